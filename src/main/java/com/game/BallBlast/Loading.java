/*
 * Process-wide overlay that covers the Unity activity with a spinner and text while an ad loads,
 * and pauses the Unity player while it is shown. The constructor finds the UnityPlayer by
 * reflection; if that fails, mUnityPlayer stays null and show does nothing. show posts view
 * creation to the UI thread and arms a 5-second timeout. hide, the timeout, or observe's hierarchy
 * listener remove the overlay and resume the player. A null loadingView means no overlay is up.
 */
package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gamejt.jjyxgdws2.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Objects;

public class Loading {

    @SuppressLint("StaticFieldLeak")
    private static Loading instance;
    private static final Object LOCKER = new Object();
    /**
     * Bound to the main looper so the timeout task runs on the UI thread, where hideLoadingView
     * changes views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout loadingView;
    private UnityPlayer mUnityPlayer;
    /**
     * A single shared Runnable, so timeout can cancel a pending run with removeCallbacks before
     * posting again.
     */
    private final Runnable delayTask = new Runnable() {
        @Override
        public void run() {
            hideLoadingView(true);
        }
    };

    public Loading() {
        // Starts from the concrete class of the current Unity activity, so
        // UnityPlayer.currentActivity must be set before the first getInstance call.
        Class<?> zClass = UnityPlayer.currentActivity.getClass();
        try {
            // Walks up the hierarchy until a class name equals the decrypted string. Reaching null
            // means no match, and the constructor returns with mUnityPlayer left null.
            while (zClass != null) {
                if (zClass.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    break;
                }
                // 上溯到父类
                zClass = zClass.getSuperclass();
            }
            if (zClass == null) {
                return;
            }
            // Only the matched class is searched, because getDeclaredField ignores inherited
            // fields. setAccessible lets a non-public field be read.
            Field unityPlayerField = zClass.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            unityPlayerField.setAccessible(true);
            mUnityPlayer = (UnityPlayer) unityPlayerField.get(UnityPlayer.currentActivity);
        } catch (NoSuchFieldException | IllegalAccessException ignore) {

        }
    }

    private void createLoadingView() {
        // The player is paused before the overlay is attached. hideLoadingView resumes it only
        // when called with true.
        mUnityPlayer.pause();
        loadingView = new FrameLayout(UnityPlayer.currentActivity);
        loadingView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        loadingView.setBackgroundColor(UnityPlayer.currentActivity.getResources().getColor(android.R.color.transparent));
        ProgressBar progressBar = new ProgressBar(UnityPlayer.currentActivity, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(true);
        // getIdentifier returns 0 when no resource matches, and in that case the default spinner
        // drawable is kept.
        int progressDrawableId = UnityPlayer.currentActivity.getResources().getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}), UnityPlayer.currentActivity.getPackageName());
        if (progressDrawableId > 0)
            progressBar.setIndeterminateDrawable(UnityPlayer.currentActivity.getResources().getDrawable(progressDrawableId));
        FrameLayout.LayoutParams texLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        texLayoutParam.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(texLayoutParam);
        loadingView.addView(progressBar);
        TextView loadingText = new TextView(UnityPlayer.currentActivity);
        loadingText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        loadingText.setTextColor(UnityPlayer.currentActivity.getResources().getColor(android.R.color.white));
        loadingText.setTextSize(18);
        FrameLayout.LayoutParams texLayoutParam2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        texLayoutParam2.gravity = Gravity.CENTER;
        // The 80-pixel top margin pushes the centred text below the centred spinner.
        texLayoutParam2.setMargins(0, 80, 0, 0);
        loadingText.setLayoutParams(texLayoutParam2);
        loadingView.addView(loadingText);
        // A clickable full-screen view consumes touches, so the game beneath cannot be tapped
        // while the overlay is up.
        loadingView.setClickable(true);
        decorView().addView(loadingView);
        loadingView.setVisibility(View.VISIBLE);
    }

    private ViewGroup decorView() {
        return (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
    }

    public static Loading getInstance() {
        if (Objects.isNull(instance)) {
            synchronized (LOCKER) {
                if (Objects.isNull(instance))
                    instance = new Loading();
            }
        }
        return instance;
    }

    /**
     * With a null mUnityPlayer the view is only hidden, not removed or resumed, but the field is
     * still cleared so later calls see no overlay.
     */
    private synchronized void hideLoadingView(boolean isResume) {
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        if (mUnityPlayer != null) {
            if (isResume) {
                mUnityPlayer.resume();
            }
            decorView().removeView(loadingView);
        }
        loadingView = null;
    }

    public void hide() {
        hide(true);
    }

    /**
     * Installs a one-shot listener on the decor view: the first child added removes the listener
     * and hides the overlay with resume. It replaces any listener already set, since a ViewGroup
     * holds only one.
     */
    public boolean observe() {
        ViewGroup rootView = (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
        if (rootView == null) {
            return false;
        }

        rootView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
                String addClass = StringFog.decrypt(new byte[]{}, new byte[]{}) + child.getClass();
                rootView.setOnHierarchyChangeListener(null);
                Loading.this.hide(true);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
                String addClass = StringFog.decrypt(new byte[]{}, new byte[]{}) + child.getClass();
            }
        });
        return true;
    }

    public Loading show() {
        if (mUnityPlayer == null) {
            return this;
        }
        // When an overlay already exists, it is rebuilt without arming a new timeout, so whatever
        // timeout is already pending still applies.
        if (loadingView != null) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingView(false);
                    createLoadingView();
                }
            });
            return this;
        }
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing with false keeps the player paused between removing the old view and
                // creating the new one.
                hideLoadingView(false);
                createLoadingView();
            }
        });
        // For example, if show is called and hide never is, delayTask fires 5000 ms later, removes
        // the overlay and resumes the player.
        timeout(5000);
        return this;
    }

    public Loading timeout(int delayed) {
        // Removing first means repeated calls restart the countdown instead of stacking several
        // hides.
        handler.removeCallbacks(delayTask);
        handler.postDelayed(delayTask, delayed);
        return this;
    }

    public void hide(boolean isResume) {
        // On a null view the call returns without cancelling the timeout, which later finds
        // nothing to hide.
        if (loadingView == null) {
            return;
        }
        handler.removeCallbacks(delayTask);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoadingView(isResume);
            }
        });
    }
}
