package com.evlador.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.wc.qmah.AdLogoView;
import com.wc.qmah.FeedAdCardView;
import com.wc.qmah.AdContainerLayout;
import com.wc.qmah.CloseIconView;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流广告加载监听器：加载成功后构建卡片视图并加入容器，失败时上报。
 */
public class FeedLoadListener extends BaseAdListener {

    public final FeedAdManager manager;
    public final String initialPositionId;
    public final AdCallback callback;
    public final Activity activity;
    public final String sourceTag;
    public final int adSlot;
    public final int stage;
    public final int containerId;
    public final ViewGroup container;

    public String positionId;
    public int price = -1;
    public boolean hasLocalCache = false;

    public String title;
    public String imageUrl;

    public FeedLoadListener(FeedAdManager manager, String initialId, AdCallback callback, Activity activity, String adProvider, int pos, int stage, int id, ViewGroup container) {
        this.manager = manager;
        initialPositionId = initialId;
        this.callback = callback;
        this.activity = activity;
        sourceTag = adProvider;
        adSlot = pos;
        this.stage = stage;
        containerId = id;
        this.container = container;
        positionId = initialId;
    }

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> ads) {
        MMFeedAd ad = ads != null && ads.size() > 0 ? ads.get(0) : null;
        if (ad == null || (manager.checkExpiry && ad.isExpired())) {
            FeedAdManager.reportEvent(manager, callback, 3);
            manager.reportEvent(activity, defaultPositionId, title, imageUrl, ut.oOOOOo0(new byte[]{}, new byte[]{}), sourceTag, 3, "");
            return;
        }
        positionId = defaultPositionId;
        if (manager.useConfigPosition && ad.getConfig() != null) {
            positionId = ad.getConfig().adPositionId;
        }
        Object ksAd = AdBridge.wrapAd(ad);
        if (ksAd != null) {
            title = AdBridge.getCreativeId(ksAd);
            imageUrl = AdBridge.getTitle(ksAd);
            price = AdBridge.getEcpm(ksAd);
            hasLocalCache = AdConfigUtil.resolveLocal(activity, imageUrl);
            if (manager.isEnabled() && manager.canLoad(1)) {
                FeedAdManager.bindAd(manager, ksAd);
            }
        }
        String dspInfo = ad.getDspName() + ut.oOOOOo0(new byte[]{}, new byte[]{}) + ad.getWeight();
        int interactionType = ad.getInteractionType();

        if (TextUtils.isEmpty(title)) title = ad.getTitle();

        if (manager.isLoadEnabled(1)) {
            if (AdConfigHolder.getInstance().enabled && manager.tryShowCached(activity, 1, positionId, title, imageUrl, ut.oO0OO00(ad.getWeight()), price, hasLocalCache) && manager.currentView != null && manager.currentView.getParent() != null) {
                manager.bindCachedAd(activity, defaultPositionId, callback, sourceTag, ad);
                manager.reportEvent(activity, positionId, title, imageUrl, ut.oOOOOo0(new byte[]{}, new byte[]{}), sourceTag, 3, ut.oOOOOo0(new byte[]{}, new byte[]{}) + hasLocalCache);
                return;
            }
        }
        manager.markLoading(1);
        manager.markPending(1);
        ut.ඇ(activity, adSlot);
        FeedAdCardView adView = new FeedAdCardView(activity, new DismissClickListener(this));
        FeedAdListenerWrapper listenerWrapper = new FeedAdListenerWrapper(new FeedAdInteractionHandler(this, dspInfo, interactionType));
        adView.feedAd = ad;
        adView.interactionListener = listenerWrapper;
        adView.dpToPx(2.0F);
        Context context = adView.getContext();
        int layoutMode = ut.Ⴝ();
        adView.contentFrame = new FrameLayout(context);
        adView.contentFrame.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adView.dpToPx(layoutMode));
        frameParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        frameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.addView(adView.contentFrame, frameParams);
        LinearLayout rowLayout = new LinearLayout(context);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int rowMargin = adView.dpToPx(6.0F);
        rowParams.setMargins(rowMargin, rowMargin, rowMargin, rowMargin);
        adView.contentFrame.addView(rowLayout, rowParams);
        ImageView imageView = new ImageView(context);
        float imageSize = layoutMode - 10;
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(adView.dpToPx(imageSize), adView.dpToPx(imageSize));
        imageView.setLayoutParams(imageParams);
        imageView.setBackgroundColor(Color.WHITE);
        rowLayout.addView(imageView);
        // patternType 为 5 时展示视频视图，否则展示图片或图标
        if (5 == adView.feedAd.getPatternType()) {
            View videoView = adView.feedAd.getVideoView(context);
            int videoHeight = adView.dpToPx(layoutMode - 6);
            int videoWidth = videoHeight * 960 / 540;
            videoView.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth, videoHeight));
            rowLayout.addView(videoView);
            imageView.setVisibility(View.GONE);
        } else {
            adView.feedAd.getIcon();
            if (adView.feedAd.getImageList() != null && adView.feedAd.getImageList().size() > 0) {
                MMAdImage image = adView.feedAd.getImageList().get(0);
                ImageLoader.with(context).load(imageView, image.getUrl());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                int imageHeight = adView.dpToPx(imageSize);
                imageParams.width = imageHeight * 480 / 320;
                imageParams.height = imageHeight;
            } else {
                MMAdImage icon = adView.feedAd.getIcon();
                if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
                    ImageLoader.with(context).load(imageView, adView.feedAd.getIcon().getUrl());
                }
            }
        }
        LinearLayout infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.addView(infoLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textParams.setMargins(adView.dpToPx(6.0F), 0, 0, 0);
        textParams.weight = 1.0F;
        infoLayout.addView(textLayout, textParams);
        boolean hasTitle = !TextUtils.isEmpty(adView.feedAd.getTitle());
        TextView titleView = new TextView(context);
        titleView.setTextSize(13.0F);
        titleView.setTextColor(Color.BLACK);
        titleView.setMaxLines(2);
        MMFeedAd cardAd = adView.feedAd;
        titleView.setText(hasTitle ? cardAd.getTitle() : cardAd.getDescription());
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = adView.dpToPx(3.0F);
        titleView.setLayoutParams(titleParams);
        textLayout.addView(titleView);
        if (hasTitle) {
            TextView descView = new TextView(context);
            descView.setTextSize(10.0F);
            descView.setTextColor(Color.GRAY);
            descView.setText(adView.feedAd.getDescription());
            LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            descParams.topMargin = adView.dpToPx(3.0F);
            descView.setLayoutParams(descParams);
            textLayout.addView(descView);
        }
        int logoSize = adView.dpToPx((layoutMode > 80 ? 80 : layoutMode) / 2);
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(logoSize, logoSize);
        logoParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        logoParams.rightMargin = adView.dpToPx(10.0F);
        infoLayout.addView(new AdLogoView(context), logoParams);
        adView.feedAd.getBrand();
        TextView labelView = new TextView(context);
        labelView.setTextSize(8.0F);
        labelView.setTextColor(Color.GRAY);
        labelView.setSingleLine(true);
        labelView.setText(ut.oOOOOo0(new byte[]{}, new byte[]{}));
        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        labelParams.rightMargin = adView.dpToPx(15.0F);
        labelParams.bottomMargin = adView.dpToPx(5.0F);
        labelView.setLayoutParams(labelParams);
        adView.contentFrame.addView(labelView);
        ArrayList<View> clickViews = new ArrayList<>();
        clickViews.add(adView);
        ArrayList<View> creativeViews = new ArrayList<>();
        FrameLayout.LayoutParams adChoicesParams = new FrameLayout.LayoutParams(0, 0);
        adView.feedAd.registerView(context, adView, rowLayout, clickViews, creativeViews, adChoicesParams, adView.interactionListener, new FeedVideoListener());
        FeedAdManager sharedManager;
        if (CloseStyle.isCompact() && !(sharedManager = FeedAdManager.Holder.instance).closeDisabled) {
            ViewGroup frame = adView.contentFrame;
            int padding = adView.dpToPx(3.0F);
            int iconSize = adView.dpToPx(12.0F);
            View closeView = new CloseIconView(adView.getContext());
            closeView.setPadding(padding, padding, padding, padding);
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(iconSize, iconSize);
            closeParams.rightMargin = closeParams.topMargin = adView.dpToPx(9.0F);
            closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
            if (adView.closeListener == null) {
                adView.closeListener = new FeedCloseListener();
            }
            if (!sharedManager.isEnabled() || !sharedManager.shouldBlockClose(1)) {
                closeView.setOnClickListener(adView.closeListener);
            }
            frame.addView(closeView, closeParams);
        } else {
            ViewGroup frame = adView.contentFrame;
            int padding = adView.dpToPx(4.0F);
            int iconSize = adView.dpToPx(16.0F);
            View closeView = new CloseIconView(adView.getContext());
            closeView.setPadding(padding, padding, padding, padding);
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(iconSize, iconSize);
            closeParams.topMargin = closeParams.rightMargin = adView.dpToPx(9.0F);
            closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
            if (adView.closeListener == null) {
                adView.closeListener = new CardCloseListener();
            }
            closeView.setOnClickListener(adView.closeListener);
            frame.addView(closeView, closeParams);
        }
        Context cardContext = adView.getContext();
        try {
            ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adView.setLayoutParams(layoutParams);
            }
            ut.ఛ(cardContext);
            layoutParams.height = FeedAdManager.Holder.instance.sizeHelper.getHeight(cardContext, adSlot);
        } catch (Throwable e) {
            // 尺寸计算失败时保留原有布局参数
        }
        FrameLayout containerWrapper = new AdContainerLayout(activity);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayoutParams.gravity = Gravity.CENTER;
        containerWrapper.setLayoutParams(frameLayoutParams);
        FrameLayout adTypeWrapper = new AdContainerLayout(activity);
        FrameLayout.LayoutParams adTypeWrapperParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adTypeWrapperParams.gravity = Gravity.CENTER;
        adTypeWrapper.setLayoutParams(adTypeWrapperParams);
        containerWrapper.addView(adTypeWrapper);

        if (manager.isEnabled() && stage > 0 && manager.hasCache(stage)) {
            manager.setScale(containerWrapper, 0.1f);
            manager.setScale(adTypeWrapper, 0.1f);
        } else {
            adTypeWrapper.setBackgroundColor(Color.WHITE);
        }
        adTypeWrapper.addView(adView);

        boolean configEnabled = AdConfigHolder.getInstance().enabled;
        ViewGroup target = container;
        if (manager.isEnabled() && !configEnabled) {
            target = AdOverlayManager.getInstance().createOverlay(activity, containerId, container);
        }
        manager.currentFeedAd = ad;
        manager.bindView(manager.currentView);
        target.addView(containerWrapper);

        manager.currentView = containerWrapper;

    }

    @Override
    public void onFeedAdLoadError(MMAdError error) {
        FeedAdManager.reportError(manager, callback, 3, error.externalErrorCode);
        manager.notifyFailed(activity, initialPositionId, ut.oOOOOo0(new byte[]{}, new byte[]{}), sourceTag, 3, ViewUtils.concatError(error, ""));
    }
}
