package com.evlador.ads;

import com.xiaomi.ad.mediation.template.MMAdTemplate;

/** Base of the template ad load listeners: the position id that the ad manager asked the network for. */
public abstract class BaseAdLoadListener implements MMAdTemplate.TemplateAdListener {
    public String defaultPositionId;

    /** The loaded ads, with the view the network renders them into. */
    public abstract void onTemplateAdResult(TemplateAdResult result);
}
