// Stand-in for the ad network's full-screen ad loader: it serves the full-screen ads put into its inventory, else reports a load error.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.List;

public class MMAdFullScreenInterstitial {
    public static final List<MMFullScreenInterstitialAd> inventory = new ArrayList<>();

    public static void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        if (inventory.isEmpty()) {
            listener.onFullScreenInterstitialAdLoadError(new MMAdError(-100, "no full-screen ad"));
            return;
        }
        MMFullScreenInterstitialAd ad = inventory.remove(0);
        ad.config = config;
        listener.onFullScreenInterstitialAdLoaded(ad);
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
