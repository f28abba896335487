/*
 * A static switch for the compact close style, off by default.
 */
package com.evlador.ads;

public class CloseStyle {
    public static boolean compact;

    public static boolean isCompact() {
        return compact;
    }
}
