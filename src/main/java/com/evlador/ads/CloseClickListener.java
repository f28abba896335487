package com.evlador.ads;

import android.view.View;

import com.bytedance.adsdk.p.p.p.ut;

/**
 * 关闭按钮的点击监听器：释放广告并上报关闭事件。
 */
public class CloseClickListener implements View.OnClickListener {

    public final FeedLoadListener loadListener;

    public CloseClickListener(FeedLoadListener feedLoadListener) {
        loadListener = feedLoadListener;
    }

    @Override
    public void onClick(View v) {
        loadListener.manager.markClicked();
        loadListener.manager.releaseAd();
        FeedAdManager.reportEvent(loadListener.manager, loadListener.callback, 2);
        loadListener.manager.reportEvent(loadListener.activity, loadListener.positionId, loadListener.title, loadListener.imageUrl, ut.oOOOOo0(new byte[]{}, new byte[]{}), loadListener.sourceTag, 2, loadListener.imageUrl);
    }
}
