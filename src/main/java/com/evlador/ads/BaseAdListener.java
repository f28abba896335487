package com.evlador.ads;

import com.xiaomi.ad.mediation.feedad.MMAdFeed;

/** Base of the feed ad load listeners: the position id that the ad manager asked the network for. */
public abstract class BaseAdListener implements MMAdFeed.FeedAdListener {
    public String defaultPositionId;
}
