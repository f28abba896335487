/*
 * Holds one shared enabled switch, which the interstitial load reads before trying a cached show.
 */
package com.evlador.ads;

public class AdConfigHolder {
    private static final AdConfigHolder INSTANCE = new AdConfigHolder();
    public boolean enabled;

    public static AdConfigHolder getInstance() {
        return INSTANCE;
    }
}
