/*
 * Pairs the ads from one template load with the container view the network renders them into; both
 * fields are fixed when it is built.
 */
package com.evlador.ads;

import android.view.View;

import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class TemplateAdResult {
    public final List<MMTemplateAd> templates;
    public final View adView;

    public TemplateAdResult(List<MMTemplateAd> templates, View adView) {
        this.templates = templates;
        this.adView = adView;
    }
}
