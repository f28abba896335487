package com.evlador.ads;

import android.content.Context;
import android.content.SharedPreferences;

/** Counts ad events, by kind of ad and event code, in the app's preferences. */
public class AdStats {
    public static final String TAG = "AdStats";

    public static class Holder {
        public static final AdStats INSTANCE = new AdStats();
    }

    public void recordEvent(Context context, int kind, int code) {
        SharedPreferences preferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String key = kind + ":" + code;
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
    }
}
