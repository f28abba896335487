// Stand-in for the ad SDK's helper class: string hiding that decodes nothing, number and size helpers.
package com.bytedance.adsdk.p.p.p;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.nio.charset.StandardCharsets;

public class ut {
    private static final int BANNER_HEIGHT_DP = 60;

    public static String oOOOOo0(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static long oO0OO00(int value) {
        return value;
    }

    public static int ȷ(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // The banner's height in dp.
    public static int Ⴝ() {
        return BANNER_HEIGHT_DP;
    }

    public static void ඇ(Activity activity, int slot) {
        Log.d("ut", "banner slot " + slot + " in " + activity.getLocalClassName());
    }

    public static void ఛ(Context context) {
        Log.d("ut", "screen width " + context.getResources().getDisplayMetrics().widthPixels);
    }
}
