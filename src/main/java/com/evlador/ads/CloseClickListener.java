package com.evlador.ads;

import android.view.View;

import com.bytedance.adsdk.p.p.p.ut;

/**
 * 关闭按钮的点击监听器：释放广告并上报关闭事件。
 */
public class CloseClickListener implements View.OnClickListener {

    public final FeedAdLoadListener loadListener;

    public CloseClickListener(FeedAdLoadListener feedLoadListener) {
        loadListener = feedLoadListener;
    }

    @Override
    public void onClick(View v) {
        loadListener.manager.markClicked();
        loadListener.manager.releaseAd();
        FeedAdManager.reportStatus(loadListener.manager, loadListener.callback, 2);
        loadListener.manager.reportEvent(loadListener.activity, loadListener.positionId, loadListener.title, loadListener.posId, ut.oOOOOo0(new byte[]{}, new byte[]{}), loadListener.sourceTag, 2, loadListener.posId);
    }
}
