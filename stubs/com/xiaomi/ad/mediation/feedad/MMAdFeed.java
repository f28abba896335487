// Stand-in for the ad network's feed ad loader: it serves the feed ads put into its inventory, else reports a load error.
package com.xiaomi.ad.mediation.feedad;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MMAdFeed {
    public static final List<MMFeedAd> inventory = new ArrayList<>();

    public static void load(MMAdConfig config, FeedAdListener listener) {
        if (inventory.isEmpty()) {
            listener.onFeedAdLoadError(new MMAdError(-100, "no feed ad"));
            return;
        }
        MMFeedAd ad = inventory.remove(0);
        ad.config = config;
        listener.onFeedAdLoaded(Collections.singletonList(ad));
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }
}
