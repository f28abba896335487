/*
 * Builds a full-width frame that sizes to its content, adds it to a parent and returns it so the
 * caller can put an ad inside.
 */
package com.evlador.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Lays a frame over a parent view for an ad to go into. */
public class AdOverlayManager {
    private static final AdOverlayManager INSTANCE = new AdOverlayManager();

    public static AdOverlayManager getInstance() {
        return INSTANCE;
    }

    /**
     * Shorthand for attachOverlay that pins the frame to the bottom.
     */
    public ViewGroup createOverlay(Activity activity, int containerId, ViewGroup container) {
        return attachOverlay(activity, Gravity.BOTTOM, container);
    }

    /**
     * Each call adds another frame to the parent, so calling twice stacks two overlays.
     */
    public ViewGroup attachOverlay(Activity activity, int gravity, ViewGroup parent) {
        FrameLayout overlay = new FrameLayout(activity);
        parent.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return overlay;
    }
}
