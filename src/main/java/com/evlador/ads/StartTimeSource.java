package com.evlador.ads;

import android.os.Process;
import android.os.SystemClock;

import com.android.mi.StartActivity;

public class StartTimeSource {
    /** The game's online start time: when its process started, by the device's clock, in milliseconds. */
    public static final StartActivity.OnlineStartTimeCallback onlineStartTimeCallback =
            () -> System.currentTimeMillis() - (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime());
}
