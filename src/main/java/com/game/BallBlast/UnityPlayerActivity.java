/*
 * Hosts a Unity player view as the activity's whole content and forwards lifecycle, configuration,
 * memory, focus and input events to it. onCreate builds the player before any other method uses
 * mUnityPlayer. It also registers the activity as the splash listener, so hiding the splash starts
 * background music. It looks up two player methods by name, which onStart and onStop invoke when
 * found. Background music is paused, resumed and ended alongside the player, and the back key goes
 * through AD_QuitGame, which finishes only on a second press within two seconds.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.mi.MiActivity;
import com.gamejt.jjyxgdws2.mi.StringFog;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

public class UnityPlayerActivity extends MiActivity implements SplashScreen.SplashListener, IUnityPlayerLifecycleEvents {
    /**
     * Set by the reflective scan in onCreate; if no declared method matches, these stay null and
     * onStart/onStop skip the call.
     */
    private Method startMethod;
    private Method stopMethod;
    /**
     * Elapsed-realtime millis of the last press that did not exit; starting at 0 makes the first
     * call return false once the device has been up over two seconds.
     */
    private long exitTime = 0;
    /**
     * Public so UnitySplashSDK can reach the player; it is assigned in onCreate, and every
     * forwarding method below relies on that.
     */
    public UnityPlayer mUnityPlayer;

    public UnityPlayerActivity() {
    }

    /**
     * Hook that returns the command line unchanged; a subclass can override it to edit the
     * arguments before the player is created.
     */
    public String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    // Returns true when called again within two seconds of the previous call.
    private boolean doubleClickExit(Activity context) {
        // Example: presses at 10000 ms and 11500 ms: the first stores 10000 and returns false, and
        // the second sees 1500 ≤ 2000 and returns true; a true result leaves exitTime untouched.
        if (SystemClock.elapsedRealtime() - exitTime > 2 * 1000) {
            exitTime = SystemClock.elapsedRealtime();
            return false;
        } else {
            return true;
        }
    }

	public void AD_QuitGame(){

		try {
			// Toast and finish are posted to the UI thread, so this can be called from any thread.
			runOnUiThread(new Runnable() {
				public void run() {
					if (doubleClickExit(UnityPlayerActivity.this)) {
                        UnityPlayerActivity.this.finish();
                    } else {
                        Toast toast = Toast.makeText(UnityPlayerActivity.this, StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT);
                        toast.show();
                    }
				}
			});
		} catch (Throwable e) {
			
		}
	}

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Multi-key events go straight to the player, before the back-key check.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        // A back key on any non-UP action starts the exit check and returns false without reaching
        // super, so onKeyDown never sees it; the UP event still goes to super.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP){
			AD_QuitGame();
			return false;
		}
        return super.dispatchKeyEvent(event);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AD_QuitGame();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, hence before super.onCreate
        // and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFormat(PixelFormat.RGBX_8888);
        // The command line is passed through the hook and written back into the same intent before
        // the UnityPlayer is constructed.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{})));
        getIntent().putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), cmdLine);
        mUnityPlayer = new UnityPlayer(this, this);
        this.setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        SplashScreen mSplash = SplashScreen.attach(this);
        mSplash.setSplashListener(this);
        // Look up the player's start/stop methods by name via reflection.
        for (Method m : UnityPlayer.class.getDeclaredMethods()) {
            if (m.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
                startMethod = m;
            else if (m.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
                stopMethod = m;
            // Stops scanning as soon as both methods are found.
            if (startMethod != null && stopMethod != null)
                break;
        }
    }

    public void onDestroy() {
        // Music and the splash listener are torn down before the player; clearing the listener
        // stops SplashScreen calling back into this finished activity.
        BackgroundMusic.getInstance(this).end();
        SplashScreen.getInstance().setSplashListener(null);
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets default Activity handling; every other key goes to the player.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else {
            return mUnityPlayer.injectEvent(event);
        }
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return super.onKeyUp(keyCode, event);
        return mUnityPlayer.injectEvent(event);
    }

    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    public void onNewIntent(Intent intent) {
        setIntent(intent);
    }

    public void onPause() {
        super.onPause();
        BackgroundMusic.getInstance(this).pauseBackgroundMusic();
        mUnityPlayer.pause();
    }

    public void onResume() {
        super.onResume();
        BackgroundMusic.getInstance(this).resumeBackgroundMusic();
        mUnityPlayer.resume();
    }

    public void onStart() {
        super.onStart();
        // Any throwable from the reflective call is ignored so the start sequence continues.
        if (startMethod != null)

            try {
                startMethod.invoke(mUnityPlayer);
            } catch (Throwable e) {
            }
    }

    public void onStop() {
        super.onStop();
        if (stopMethod != null)
            try {
                stopMethod.invoke(mUnityPlayer);
            } catch (Throwable e) {
            }
    }

    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is treated as low memory; other trim levels reach only
        // super.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
            mUnityPlayer.lowMemory();
    }

    public void onUnityPlayerUnloaded() {
        // When the player unloads, the task is sent to the background instead of finishing the
        // activity.
        moveTaskToBack(true);
    }

    @Override
    public void onSplashHide() {
        BackgroundMusic.getInstance(this).play();
    }

    public void onUnityPlayerQuitted() {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    public void startActivity(Intent intent) {
        if (intent.getAction() != null) {
            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        // The intent is passed to super unchanged, whatever its action.
        super.startActivity(intent);
    }

    @Override
    public void onSplashShow() {
        SplashScreen.SplashListener.super.onSplashShow();
    }
}
