// Stand-in for the ad view library's feed ad card: a RelativeLayout whose close listener is the one it is given.
package com.wc.qmah;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class FeedAdCardView extends RelativeLayout {
    public MMFeedAd feedAd;
    public MMFeedAd.FeedAdInteractionListener interactionListener;
    public FrameLayout contentFrame;
    public View.OnClickListener closeListener;

    public FeedAdCardView(Context context, View.OnClickListener closeListener) {
        super(context);
        this.closeListener = closeListener;
    }

    public int dpToPx(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
