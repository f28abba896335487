// Stand-in for OneTrack's log helper.
package com.xiaomi.onetrack.util;

import android.util.Log;

public class p {
    public static void b(String tag, String message) {
        Log.i(tag, message);
    }
}
