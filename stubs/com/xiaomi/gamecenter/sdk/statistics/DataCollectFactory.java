// Stand-in for the Xiaomi statistics service: it logs the counter event that it would send.
package com.xiaomi.gamecenter.sdk.statistics;

import android.util.Log;

public class DataCollectFactory {
    public static void trackNum(OneTrackNumBean bean) {
        Log.i("DataCollectFactory", "trackNum " + bean.num);
    }
}
