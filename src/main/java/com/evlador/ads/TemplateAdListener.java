/*
 * Reports a template ad's show, click and dismiss both to the caller's callback and to the
 * manager's event log. On dismiss it also stamps the close time on the manager and has the load
 * listener release the ad.
 */
package com.evlador.ads;

import android.os.SystemClock;

import com.xiaomi.ad.mediation.template.MMTemplateAd;

/**
 * 模板广告交互监听器：上报展示、点击与关闭，关闭时移除广告。
 */
public class TemplateAdListener implements MMTemplateAd.TemplateAdInteractionListener {
    public final TemplateAdLoadListener loadListener;
    public final String adTag;
    public final boolean showClose;
    public final boolean showSkip;

    public TemplateAdListener(TemplateAdLoadListener loadListener, String adTag, boolean showClose, boolean showSkip) {
        this.loadListener = loadListener;
        this.adTag = adTag;
        this.showClose = showClose;
        this.showSkip = showSkip;
    }

    /**
     * Sends each code twice: to the callback through the static reportEvent, and with the ad's
     * position, key, id and slot to the instance reportEvent; the label argument is always empty.
     */
    private void report(int code, String detail) {
        FeedAdManager.reportEvent(loadListener.manager, loadListener.callback, code);
        loadListener.manager.reportEvent(loadListener.activity, loadListener.positionId, loadListener.adKey, loadListener.adId, "", loadListener.slotName, code, detail);
    }

    @Override
    public void onAdShow() {
        report(1, adTag);
    }

    @Override
    public void onAdClicked() {
        report(4, adTag);
    }

    @Override
    public void onAdDismissed() {
        report(2, "");
        // Stamped before the release, so the manager's last close time is set by the time the ad
        // is let go.
        loadListener.manager.lastCloseTime = SystemClock.elapsedRealtime();
        loadListener.releaseAd(true);
    }
}
