/*
 * Forwards show, click and dismiss from a template ad to the wrapped listener unchanged, so this
 * object can stand wherever the SDK wants a listener.
 */
package com.evlador.ads;

import com.xiaomi.ad.mediation.template.MMTemplateAd;

/** Hands the template ad's events on to the listener it wraps. */
public class AdShowCallback implements MMTemplateAd.TemplateAdInteractionListener {
    /**
     * Must not be null, because each event calls it without a check.
     */
    public final MMTemplateAd.TemplateAdInteractionListener listener;

    public AdShowCallback(MMTemplateAd.TemplateAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdShow() {
        listener.onAdShow();
    }

    @Override
    public void onAdClicked() {
        listener.onAdClicked();
    }

    @Override
    public void onAdDismissed() {
        listener.onAdDismissed();
    }
}
