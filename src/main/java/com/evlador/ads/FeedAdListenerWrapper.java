/*
 * Passes each feed ad event (clicked, closed, error and shown) to the wrapped listener with the
 * same ad and error.
 */
package com.evlador.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/** Hands the feed ad's events on to the listener it wraps. */
public class FeedAdListenerWrapper implements MMFeedAd.FeedAdInteractionListener {
    /**
     * Called with no null check, so the wrapper needs a non-null listener.
     */
    public final MMFeedAd.FeedAdInteractionListener listener;

    public FeedAdListenerWrapper(MMFeedAd.FeedAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked(MMFeedAd ad) {
        listener.onAdClicked(ad);
    }

    @Override
    public void onAdClosed(MMFeedAd ad) {
        listener.onAdClosed(ad);
    }

    @Override
    public void onAdError(MMFeedAd ad, MMAdError error) {
        listener.onAdError(ad, error);
    }

    @Override
    public void onAdShown(MMFeedAd ad) {
        listener.onAdShown(ad);
    }
}
