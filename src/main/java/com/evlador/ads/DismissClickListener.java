package com.evlador.ads;

import android.view.View;

import com.bytedance.adsdk.p.p.p.ut;

public class DismissClickListener implements View.OnClickListener {
    public final FeedLoadListener feedLoadListener;

    public DismissClickListener(FeedLoadListener feedLoadListener) {
        this.feedLoadListener = feedLoadListener;
    }

    @Override
    public void onClick(View v) {
        feedLoadListener.manager.releaseSlot(1);
        feedLoadListener.manager.destroySlot(1);
        feedLoadListener.manager.reportEvent(feedLoadListener.activity, feedLoadListener.positionId, feedLoadListener.title, feedLoadListener.imageUrl,
                ut.oOOOOo0(new byte[]{},
                new byte[]{}), feedLoadListener.sourceTag, 2, "");
        FeedAdManager.reportEvent(feedLoadListener.manager, feedLoadListener.callback, 2);
    }
}
