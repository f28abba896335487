/*
 * Shows a full-screen splash image with a spinner below centre over the Unity player view, then
 * removes both after a fixed delay. onCreate takes the player from UnityPlayerActivity, so it must
 * run after that activity's onCreate. It shows the image, adds the spinner, and schedules a
 * main-thread task three seconds later that runs the callback and then hides the splash. The image
 * and spinner live in the singleton's fields, and bgView checks make repeated show or hide calls
 * do nothing. If the drawable is missing, neither view is added.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gamejt.jjyxgdws2.mi.StringFog;
import com.unity3d.player.UnityPlayer;

public class UnitySplashSDK {
    public ImageView bgView = null;
    /**
     * Created lazily by getInstance.
     */
    public static UnitySplashSDK mInstance = null;
    public UnityPlayer mUnityPlayer = null;
    public ICreateCallback callback;
    public ProgressBar progressBar;

    private int dpToPx(int dp) {
        float density = UnityPlayer.currentActivity.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 40 dp at density 2.75 gives 110.5, cast to 110.
        return (int) (dp * density + 0.5f);
    }

    public interface ICreateCallback {
        public void created();
    }

    public static UnitySplashSDK getInstance() {
        if (mInstance == null) {
            synchronized (UnitySplashSDK.class) {
                // The second check inside the lock lets a thread that waited reuse the instance
                // created meanwhile.
                if (mInstance == null) {
                    mInstance = new UnitySplashSDK();
                }
            }
        }
        return mInstance;
    }

    public void SetProgressBar(Activity context) {
        // The spinner is added only while the splash image is showing.
        if (bgView == null) {
            return;
        }
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});
        context.getLocalClassName();
        progressBar = new ProgressBar(UnityPlayer.currentActivity, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(false);
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(dpToPx(40), dpToPx(40));
        progressParams.gravity = Gravity.CENTER;
        int orientation = context.getResources().getConfiguration().orientation;
        int bottomMarginDp = (orientation == Configuration.ORIENTATION_LANDSCAPE) ? 120 : 200;
        // With CENTER gravity, a negative bottom margin pushes the spinner down; in portrait at
        // density 2 it sits 400 px below centre, and in landscape 240 px.
        progressParams.bottomMargin = -dpToPx(bottomMarginDp);
        progressBar.setLayoutParams(progressParams);
        mUnityPlayer.addView(progressBar);
        mUnityPlayer.bringChildToFront(progressBar);
    }

    public void onCreate(final Activity context, final ICreateCallback callback) {
        // The cast requires the context to be a UnityPlayerActivity whose onCreate has already
        // run.
        mUnityPlayer = ((UnityPlayerActivity) context).mUnityPlayer;
        // The image must be shown first because SetProgressBar returns early while bgView is null.
        this.onShowSplash();
        this.SetProgressBar(context);
        this.callback = callback;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Callback exceptions are caught so the splash is still hidden afterwards.
                try {
                    if (callback != null) {
                        callback.created();
                    }
                } catch (Exception e) {
                }
                UnitySplashSDK.this.onHideSplash();
            }
        }, 3000);
    }

    public void onHideSplash() {
        try {
            if (bgView == null) {
                return;
            }
            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bgView.setVisibility(View.GONE);
                    mUnityPlayer.removeView(bgView);
                    // Clearing both fields lets a later onShowSplash add a fresh image.
                    bgView = null;
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                        mUnityPlayer.removeView(progressBar);
                        progressBar = null;
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onShowSplash() {
        if (bgView != null) {
            return;
        }
        try {
            Resources activityRes = UnityPlayer.currentActivity.getResources();
            int drawableId = activityRes.getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), UnityPlayer.currentActivity.getPackageName());
            // getIdentifier returns 0 when no such resource exists; nothing is shown then.
            if (drawableId == 0) {
                return;
            }
            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});
            bgView = new ImageView(UnityPlayer.currentActivity);
            bgView.setBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
            bgView.setBackgroundResource(drawableId);
            bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams splashParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            // MATCH_PARENT covers the whole player, and bringChildToFront draws the image above
            // the player's other children.
            mUnityPlayer.addView(bgView, splashParams);
            mUnityPlayer.bringChildToFront(bgView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
