package com.evlador.ads;

import android.os.SystemClock;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class FeedAdInteractionHandler implements MMFeedAd.FeedAdInteractionListener {

    public final FeedLoadListener feedLoadListener;
    public final String dspName;
    public final int adWeight;
    public boolean clicked;
    public boolean shown;
    public boolean closeScheduled;
    public boolean delayReported;

    public FeedAdInteractionHandler(FeedLoadListener feedLoadListener, String dspName, int adWeight) {
        this.feedLoadListener = feedLoadListener;
        this.dspName = dspName;
        this.adWeight = adWeight;
        this.clicked = false;
        this.shown = false;
        this.closeScheduled = false;
        this.delayReported = false;
    }

    @Override
    public void onAdClicked(MMFeedAd feedAd) {
        FeedAdManager.reportEvent(feedLoadListener.manager, feedLoadListener.callback, 4);
        if (!clicked) {
            clicked = true;
            // 上报点击
            feedLoadListener.manager.reportEvent(feedLoadListener.activity, feedLoadListener.positionId, feedLoadListener.title, feedLoadListener.imageUrl,
                    ut.oOOOOo0(new byte[]{},
                    new byte[]{}), feedLoadListener.sourceTag, 4, feedLoadListener.imageUrl);

            // 上报点击延迟
            if (!delayReported && feedLoadListener.manager.isEnabled() && feedLoadListener.manager.delayMillis > 2000) {
                delayReported = true;
                feedLoadListener.manager.waitDelay(feedLoadListener.activity, feedLoadListener.manager.delayMillis);
            }
            if (!closeScheduled && !feedLoadListener.hasLocalCache && feedLoadListener.manager.isEnabled()) {
                closeScheduled = true;
                feedLoadListener.manager.scheduleReload(feedLoadListener.activity, feedLoadListener.positionId,
                        ut.oOOOOo0(new byte[]{},
                        new byte[]{}), feedLoadListener.imageUrl, feedLoadListener.title, feedLoadListener.sourceTag, 10000);
            }
            // 计数广告点击量
            AdStats.Holder.INSTANCE.recordEvent(feedLoadListener.activity, 1, 4);
        }

        if (!feedLoadListener.manager.keepVisible) {
            // 点击时释放广告资源
            feedLoadListener.manager.releaseSlot(1);
        }
    }

    @Override
    public void onAdClosed(MMFeedAd feedAd) {
        FeedAdManager.reportEvent(feedLoadListener.manager, feedLoadListener.callback, 2);
        // 记录广告关闭时间
        feedLoadListener.manager.lastCloseTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdError(MMFeedAd feedAd, MMAdError mmAdError) {
        final String errorCode = mmAdError == null ? "" : mmAdError.externalErrorCode;
        FeedAdManager.reportError(feedLoadListener.manager, feedLoadListener.callback, 3, errorCode);
        feedLoadListener.manager.reportEvent(feedLoadListener.activity, feedLoadListener.positionId, feedLoadListener.title, feedLoadListener.imageUrl,
                ut.oOOOOo0(new byte[]{},
                new byte[]{}), feedLoadListener.sourceTag, 3, ViewUtils.concatError(mmAdError, ""));
    }

    @Override
    public void onAdShown(MMFeedAd feedAd) {
        if (!shown) {
            shown = true;
            FeedAdManager.reportEvent(feedLoadListener.manager, feedLoadListener.callback, 1);
            AdCallback callback = feedLoadListener.callback;
            if (callback != null) {
                callback.result(12);
            }
            feedLoadListener.manager.reportEvent(feedLoadListener.activity, feedLoadListener.positionId, feedLoadListener.title, feedLoadListener.imageUrl,
                    ut.oOOOOo0(new byte[]{},
                    new byte[]{}), feedLoadListener.sourceTag, 1,
                    dspName + ut.oOOOOo0(new byte[]{}, new byte[]{}) + adWeight
                    + ut.oOOOOo0(new byte[]{}, new byte[]{}) + feedLoadListener.hasLocalCache);
        }
    }

}
