// Stand-in for the ad network's template ad loader: it serves the template ads put into its inventory, else reports a load error.
package com.xiaomi.ad.mediation.template;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MMAdTemplate {
    public static final List<MMTemplateAd> inventory = new ArrayList<>();

    public static void load(MMAdConfig config, TemplateAdListener listener) {
        if (inventory.isEmpty()) {
            listener.onTemplateAdLoadError(new MMAdError(-100, "no template ad"));
            return;
        }
        MMTemplateAd ad = inventory.remove(0);
        ad.config = config;
        listener.onTemplateAdLoaded(Collections.singletonList(ad));
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }
}
