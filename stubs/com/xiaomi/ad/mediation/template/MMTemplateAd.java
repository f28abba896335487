// Stand-in for the ad network's template ad: showing it renders it into the container of its config and reports it shown.
package com.xiaomi.ad.mediation.template;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMBaseAd;

public class MMTemplateAd extends MMBaseAd {
    private View rendered;

    public MMTemplateAd(String dspName, int weight) {
        super(dspName, weight);
    }

    public void showAd(TemplateAdInteractionListener listener) {
        ViewGroup container = config.templateContainer;
        rendered = render(container.getContext(), v -> listener.onAdClicked(), v -> listener.onAdDismissed());
        container.addView(rendered);
        listener.onAdShow();
    }

    public void destroy() {
        if (rendered != null) {
            ((ViewGroup) rendered.getParent()).removeView(rendered);
            rendered = null;
        }
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
