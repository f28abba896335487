package com.evlador.prd;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;

/** Base of the full-screen ad load listeners: the position id that the ad manager asked the network for. */
public abstract class AdLoadCallbackBase implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {
    public String adSlotKey;
}
