package com.evlador.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * 信息流广告交互监听器：负责点击、关闭、错误与展示的上报。
 */
public class FeedAdInteractionAdapter implements MMFeedAd.FeedAdInteractionListener {

    public final FeedLoadListener loadListener;
    public final String dspName;
    public final int adWeight;

    public boolean closeScheduled;
    public boolean clickHandled;
    public boolean shownReported;
    public boolean durationHandled;

    public FeedAdInteractionAdapter(FeedLoadListener loadListener, String source, int weight) {
        this.loadListener = loadListener;
        dspName = source;
        adWeight = weight;
        closeScheduled = false;
        clickHandled = false;
        shownReported = false;
        durationHandled = false;
    }

    @Override
    public void onAdClicked(MMFeedAd data) {
        FeedAdManager.reportEvent(loadListener.manager, loadListener.callback, 4);

        // 仅首次点击时上报，并视情况安排延迟处理与关闭。
        if (!clickHandled) {
            clickHandled = true;
            loadListener.manager.reportEvent(loadListener.activity, loadListener.positionId, loadListener.title, loadListener.imageUrl, ut.oOOOOo0(new byte[]{}, new byte[]{}), loadListener.sourceTag, 4, loadListener.imageUrl);
            if (!durationHandled && loadListener.manager.isEnabled() && loadListener.manager.delayMillis > 2000) {
                durationHandled = true;
                loadListener.manager.waitDelay(loadListener.activity, loadListener.manager.delayMillis);
            }
            if (!closeScheduled && !loadListener.hasLocalCache && loadListener.manager.isEnabled()) {
                closeScheduled = true;
                loadListener.manager.scheduleReload(loadListener.activity, loadListener.positionId, ut.oOOOOo0(new byte[]{}, new byte[]{}), loadListener.imageUrl, loadListener.title, loadListener.sourceTag, 10000);
            }
            AdStats.Holder.INSTANCE.recordEvent(loadListener.activity, 3, 4);
        }
        loadListener.manager.markClicked();
    }

    @Override
    public void onAdClosed(MMFeedAd data) {
        FeedAdManager.reportEvent(loadListener.manager, loadListener.callback, 2);
        loadListener.manager.lastCloseTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdError(MMFeedAd data, MMAdError error) {
        String errorCode = error != null ? error.externalErrorCode : "";
        FeedAdManager.reportError(loadListener.manager, loadListener.callback, 3, errorCode);
        loadListener.manager.reportEvent(loadListener.activity, loadListener.positionId, loadListener.title, loadListener.imageUrl, ut.oOOOOo0(new byte[]{}, new byte[]{}), loadListener.sourceTag, 3, ViewUtils.concatError(error, ""));
    }

    @Override
    public void onAdShown(MMFeedAd data) {
        // 展示只上报一次，附带 DSP 名称与权重。
        if (!shownReported) {
            shownReported = true;
            FeedAdManager.reportEvent(loadListener.manager, loadListener.callback, 1);
            loadListener.manager.reportEvent(loadListener.activity, loadListener.positionId, loadListener.title, loadListener.imageUrl, ut.oOOOOo0(new byte[]{}, new byte[]{}), loadListener.sourceTag, 1, dspName + ut.oOOOOo0(new byte[]{}, new byte[]{}) + adWeight + ut.oOOOOo0(new byte[]{}, new byte[]{}) + loadListener.hasLocalCache);
        }
    }
}
