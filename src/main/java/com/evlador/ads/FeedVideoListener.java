/*
 * A feed ad video listener that declares no members of its own.
 */
package com.evlador.ads;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class FeedVideoListener implements MMFeedAd.FeedAdVideoListener {
}
