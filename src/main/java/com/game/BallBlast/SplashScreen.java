/*
 * Reports when the Unity player's splash view appears and disappears to one SplashListener held by
 * a lazily created singleton. attach uses reflection to read a UnityPlayer field declared on the
 * activity's direct superclass, then a View field on that player, and hooks the view's attach and
 * detach events to onShow and onHide. If either field is missing or inaccessible, or the view is
 * null, it reports show at once and hide 3000 ms later instead. A listener set after an event has
 * fired does not receive that event.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.gamejt.jjyxgdws2.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Objects;

public class SplashScreen {
    private static final Object LOCKER = new Object();
    private static SplashScreen instance;
    private SplashListener splashListener;

    public static SplashScreen attach(Activity activity) {
        try {
            // Only the immediate superclass is searched, so attach needs an activity that directly
            // extends the class declaring the field.
            Field unityPlayerField = activity.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            unityPlayerField.setAccessible(true);
            UnityPlayer unityPlayer = (UnityPlayer) unityPlayerField.get(activity);
            Field splashViewField = unityPlayer.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            splashViewField.setAccessible(true);
            View splashView = (View) splashViewField.get(unityPlayer);
            if (splashView == null) {
                // A null view is turned into the same exception as a missing field, so it takes
                // the timed fallback below.
                throw new IllegalAccessException();
            }
            splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    SplashScreen.onShow();
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    SplashScreen.onHide();
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            SplashScreen.onShow();
            // The looper comes from UnityPlayer.currentActivity, not from the activity argument,
            // so that field must be non-null here.
            new Handler(UnityPlayer.currentActivity.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    SplashScreen.onHide();
                }
            }, 3000);
        }
        return getInstance();
    }

    public static SplashScreen getInstance() {
        if (Objects.isNull(instance)) {
            synchronized (LOCKER) {
                if (Objects.isNull(instance)) {
                    instance = new SplashScreen();
                }
            }
        }
        return instance;
    }

    private static void onHide(){
        // The listener is read when the event fires, so setSplashListener can be called after
        // attach as long as it comes before the event.
        SplashListener listener = getInstance().splashListener;
        if(listener != null){
            listener.onSplashHide();
        }
    }

    private static void onShow(){
        SplashListener listener = getInstance().splashListener;
        if(listener != null){
            listener.onSplashShow();
        }
    }

    public void setSplashListener(SplashListener splashListener) {
        this.splashListener = splashListener;
    }

    public interface SplashListener {
        /**
         * The empty default body lets callers implement only onSplashHide, for example as a
         * lambda.
         */
        default void onSplashShow() {
        }

        void onSplashHide();
    }
}
