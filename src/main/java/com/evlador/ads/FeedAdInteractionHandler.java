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
    public boolean delayReported;
    public boolean closeReported;

    public FeedAdInteractionHandler(FeedLoadListener feedLoadListener, String dspName, int adWeight) {
        this.feedLoadListener = feedLoadListener;
        this.dspName = dspName;
        this.adWeight = adWeight;
        this.clicked = false;
        this.shown = false;
        this.delayReported = false;
        this.closeReported = false;
    }

    @Override
    public void onAdClicked(MMFeedAd feedAd) {
        FeedAdManager.reportCallback(feedLoadListener.manager, feedLoadListener.callback, 4);
        if (!clicked) {
            clicked = true;
            // 上报点击
            feedLoadListener.manager.reportAdEvent(feedLoadListener.activity, feedLoadListener.positionId, feedLoadListener.title, feedLoadListener.imageUrl,
                    ut.oOOOOo0(new byte[]{},
                    new byte[]{}), feedLoadListener.priority, 4, feedLoadListener.imageUrl);

            // 上报点击延迟
            if (!closeReported && feedLoadListener.manager.isEnabled() && feedLoadListener.manager.clickDelay > 2000) {
                closeReported = true;
                feedLoadListener.manager.reportClickDelay(feedLoadListener.activity, feedLoadListener.manager.clickDelay);
            }
            if (!delayReported && !feedLoadListener.appInstalled && feedLoadListener.manager.isEnabled()) {
                delayReported = true;
                feedLoadListener.manager.reportDelay(feedLoadListener.activity, feedLoadListener.positionId,
                        ut.oOOOOo0(new byte[]{},
                        new byte[]{}), feedLoadListener.imageUrl, feedLoadListener.title, feedLoadListener.priority, 10000);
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
        FeedAdManager.reportCallback(feedLoadListener.manager, feedLoadListener.callback, 2);
        // 记录广告关闭时间
        feedLoadListener.manager.lastShownTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdError(MMFeedAd feedAd, MMAdError mmAdError) {
        final String errorCode = mmAdError == null ? "" : mmAdError.externalErrorCode;
        FeedAdManager.reportFailure(feedLoadListener.manager, feedLoadListener.callback, 3, errorCode);
        feedLoadListener.manager.reportAdEvent(feedLoadListener.activity, feedLoadListener.positionId, feedLoadListener.title, feedLoadListener.imageUrl,
                ut.oOOOOo0(new byte[]{},
                new byte[]{}), feedLoadListener.priority, 3, ViewUtils.concatError(mmAdError, ""));
    }

    @Override
    public void onAdShown(MMFeedAd feedAd) {
        if (!shown) {
            shown = true;
            FeedAdManager.reportCallback(feedLoadListener.manager, feedLoadListener.callback, 1);
            AdCallback callback = feedLoadListener.callback;
            if (callback != null) {
                callback.result(12);
            }
            feedLoadListener.manager.reportAdEvent(feedLoadListener.activity, feedLoadListener.positionId, feedLoadListener.title, feedLoadListener.imageUrl,
                    ut.oOOOOo0(new byte[]{},
                    new byte[]{}), feedLoadListener.priority, 1,
                    dspName + ut.oOOOOo0(new byte[]{}, new byte[]{}) + adWeight
                    + ut.oOOOOo0(new byte[]{}, new byte[]{}) + feedLoadListener.appInstalled);
        }
    }

}
