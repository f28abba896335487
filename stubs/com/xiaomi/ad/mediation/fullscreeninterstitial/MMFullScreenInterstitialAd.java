// Stand-in for the ad network's full-screen ad: showing it covers the activity and reports it shown (a video ad, having no length here, ended too).
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMBaseAd;

public class MMFullScreenInterstitialAd extends MMBaseAd {
    public final boolean video;
    private FullScreenInterstitialAdInteractionListener listener;
    private View rendered;

    public MMFullScreenInterstitialAd(String dspName, int weight, boolean video) {
        super(dspName, weight);
        this.video = video;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        rendered = render(activity, v -> listener.onAdClicked(this), v -> {
            onDestroy();
            listener.onAdClosed(this);
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(rendered);
        listener.onAdShown(this);
        if (video) {
            listener.onAdVideoComplete(this);
        }
    }

    public void onDestroy() {
        if (rendered != null) {
            ((ViewGroup) rendered.getParent()).removeView(rendered);
            rendered = null;
        }
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);
    }
}
