// Stand-in for the game's script helper: it logs the ad result that it would hand to the game.
package com.math.test;

import android.util.Log;

public class Helper {
    public static void setADCallback(boolean success) {
        Log.i("Helper", "setADCallback " + success);
    }
}
