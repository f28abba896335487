// Stand-in for the ad network's feed ad: the project builds its card; registering the views reports it shown, a click on them clicked.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.MMBaseAd;

import java.util.ArrayList;
import java.util.List;

public class MMFeedAd extends MMBaseAd {
    public final String title;
    public final String description;
    public String brand = "";
    public MMAdImage icon;
    public List<MMAdImage> imageList = new ArrayList<>();
    public int patternType;
    public int interactionType;

    public MMFeedAd(String dspName, int weight, String title, String description) {
        super(dspName, weight);
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getBrand() {
        return brand;
    }

    public MMAdImage getIcon() {
        return icon;
    }

    public List<MMAdImage> getImageList() {
        return imageList;
    }

    public int getPatternType() {
        return patternType;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public View getVideoView(Context context) {
        View video = new View(context);
        video.setBackgroundColor(Color.BLACK);
        return video;
    }

    public void registerView(Context context, ViewGroup adView, View contentView, List<View> clickViews, List<View> creativeViews,
                             FrameLayout.LayoutParams adChoicesParams, FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
        listener.onAdShown(this);
    }

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdClosed(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdShown(MMFeedAd ad);
    }

    public interface FeedAdVideoListener {
    }
}
