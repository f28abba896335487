/*
 * Forwards each full-screen ad event (clicked, video complete, skipped, closed, shown and render
 * fail) with the same arguments to the wrapped listener. The interstitial load listener places it
 * between the SDK and its own interaction listener.
 */
package com.evlador.prd;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/** Hands the full-screen ad's events on to the listener it wraps. */
public class CallbackWrapper implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    /**
     * Must not be null, because no event checks it.
     */
    public final MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener;

    public CallbackWrapper(MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        listener.onAdClicked(ad);
    }

    @Override
    public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
        listener.onAdVideoComplete(ad);
    }

    @Override
    public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
        listener.onAdVideoSkipped(ad);
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        listener.onAdClosed(ad);
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        listener.onAdShown(ad);
    }

    /**
     * The SDK's failure code and message pass through exactly as given.
     */
    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message) {
        listener.onAdRenderFail(ad, code, message);
    }
}
