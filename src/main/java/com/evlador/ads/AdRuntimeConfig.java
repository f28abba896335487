/*
 * One shared directMode switch, false until a caller sets it.
 */
package com.evlador.ads;

public class AdRuntimeConfig {
    private static final AdRuntimeConfig INSTANCE = new AdRuntimeConfig();
    public boolean directMode;

    public static AdRuntimeConfig getInstance() {
        return INSTANCE;
    }
}
