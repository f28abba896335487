package com.evlador.ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evlador.prd.AdSdkBridge;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.json.JSONObject;

/**
 * Reads an ad's creative info (a JSONObject with its creative id, title and ecpm), where the ad or the ad SDK gives one.
 */
public class AdBridge {
    public static final String TAG = "AdBridge";
    public static String methodName = "getCreativeInfo";

    /** The creative info that the ad itself gives, or null where it gives none. */
    public static Object wrapAd(Object ad) {
        return AdSdkBridge.invoke(ad, methodName, TAG, new Class[0], new Object[0]);
    }

    public static String getCreativeId(Object info) {
        return info instanceof JSONObject ? ((JSONObject) info).optString("creativeId") : null;
    }

    public static String getTitle(Object info) {
        return info instanceof JSONObject ? ((JSONObject) info).optString("title") : null;
    }

    public static int getEcpm(Object info) {
        return info instanceof JSONObject ? ((JSONObject) info).optInt("ecpm", -1) : -1;
    }

    public static void releaseAd(Object ad) {
        if (ad instanceof MMFullScreenInterstitialAd) {
            ((MMFullScreenInterstitialAd) ad).onDestroy();
        }
    }

    public static void applyFlags(Object ad, boolean flagA, boolean flagB, boolean flagC) {
        Log.i(TAG, "flags " + flagA + " " + flagB + " " + flagC + " on " + ad);
    }

    public static void configureAd(Object ad, boolean report) {
        Log.i(TAG, "report " + report + " on " + ad);
    }

    /** Wraps the ad view in a frame that places it by gravity. */
    public static View wrapView(View adView, View clickView, int gravity, int skipPriority, int closePriority) {
        FrameLayout frame = new FrameLayout(adView.getContext());
        frame.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return frame;
    }
}
