package com.evlador.ads;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.wc.qmah.AdContainerLayout;
import com.wc.qmah.CloseIconView;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class TemplateAdLoadListener extends BaseAdLoadListener {

    public boolean isShown;
    public final AdCallback callback;
    public final FeedAdManager manager;
    public final Activity activity;
    public final String slotName;
    public String positionId;
    public String adKey;
    public String adId;
    public final int priority;
    // 广告容器父视图
    public final ViewGroup container;
    public FrameLayout adContainer;
    public final int adWidth;
    public int ecpm = -1;
    public boolean isBidding = false;

    public TemplateAdLoadListener(FeedAdManager manager, String positionId, Activity activity, int priority, int adWidth,
                                  AdCallback callback, String slotName, ViewGroup container) {
        this.manager = manager;
        this.activity = activity;
        this.priority = priority;
        this.adWidth = adWidth;
        this.callback = callback;
        this.slotName = slotName;
        this.container = container;
        this.positionId = positionId;
        this.isShown = false;
    }

    @Override
    public void onTemplateAdLoadError(MMAdError mmAdError) {
        final String errorCode = mmAdError == null ? "" : mmAdError.externalErrorCode;
        FeedAdManager.reportError(manager, callback, 3, errorCode);
        manager.notifyFailed(activity, defaultPositionId, ut.oOOOOo0(new byte[]{}, new byte[]{}), slotName,
                3, ViewUtils.concatError(mmAdError, ""));
        // 移除广告容器并释放广告位
        releaseAd(true);
    }

    @Override
    public void onTemplateAdLoaded(List<MMTemplateAd> list) {
        MMTemplateAd templateAd = list != null && list.size() > 0 ? list.get(0) : null;
        // 判断返回的对象是否为 null 或已过期
        if (templateAd == null || (manager.checkExpiry && templateAd.isExpired())) {
            // 返回的广告对象为 null 或已过期的情况
            if (templateAd != null) {
                templateAd.destroy();
            }
            FeedAdManager.reportEvent(manager, callback, 3);
            manager.reportEvent(activity, defaultPositionId, adKey, adId, ut.oOOOOo0(new byte[]{}, new byte[]{}), slotName, 3, "");
        } else {
            // 判断广告请求是否被动态配置了 positionId
            positionId = defaultPositionId;
            if (manager.useConfigPosition && templateAd.getConfig() != null) {
                positionId = templateAd.getConfig().adPositionId;
            }

            // 获取广告的 adKey、adId 和 ecpm
            Object wrapAd = AdBridge.wrapAd(templateAd);
            if (wrapAd != null) {
                adKey = AdBridge.getCreativeId(wrapAd);
                adId = AdBridge.getTitle(wrapAd);
                ecpm = AdBridge.getEcpm(wrapAd);
                isBidding = AdConfigUtil.resolveLocal(activity, adId);
                if (manager.isEnabled() && manager.canLoad(7)) {
                    FeedAdManager.bindAd(manager, wrapAd);
                }
            }
            if (manager.isLoadEnabled(7)) {
                if (AdRuntimeConfig.getInstance().directMode
                        && manager.tryShowCached(activity, 7, positionId, adKey, adId, ut.oO0OO00(templateAd.getWeight()), ecpm, isBidding)) {
                    isShown = true;
                }
            }
            if (!isShown && manager.isEnabled() && manager.checkPolicy(manager.bidPool, 7, true)) {
                isShown = true;
            }
            if (!isShown && manager.isEnabled()) {
                AdDeliveryPolicy policy = AdDeliveryPolicy.AdPoolHolder.instance;
                if (policy.isAllowed(manager.bidSlotKey, positionId, 7)
                        || policy.isBlocked(manager.feedSlotKey, positionId, 7)) {
                    isShown = true;
                }
            }

            boolean feedShown = manager.isSlotActive(7)
                    && manager.tryShowInSlot(activity, 7, positionId, adKey, adId, ut.oO0OO00(templateAd.getWeight()), ecpm);
            boolean showClose = manager.isCloseAllowed(7);
            boolean showSkip = !feedShown && manager.isSkipAllowed(7);
            int closeViewPriority = -1, skipPriority = -1;
            if (!feedShown && manager.isEnabled() && showSkip) {
                skipPriority = 7;
            }
            if (!feedShown && manager.isEnabled() && showClose) {
                closeViewPriority = 7;
            }
            // 逻辑判断是否展示该广告
            boolean isCacheShow = false;
            if (manager.isEnabled() && skipPriority < 0 && closeViewPriority < 0 && priority <= 0) {
                isCacheShow = manager.checkPolicy(manager.fallbackPool, 7, true);
                if (isCacheShow) {
                    isShown = true;
                }
            }

            final String adTag = templateAd.getDspName() + ut.oOOOOo0(new byte[]{}, new byte[]{}) + templateAd.getWeight();
            AdShowCallback callback = new AdShowCallback(new TemplateAdListener(this, adTag, showClose, showSkip));

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(adWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = manager.gravity;
            if (isShown && manager.isEnabled()) {
                ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
                boolean directMode = AdRuntimeConfig.getInstance().directMode;
                if (manager.isEnabled() && !directMode) {
                    parent = AdOverlayManager.getInstance().attachOverlay(activity, manager.gravity, parent);
                }

                // 移除上一个广告
                MMTemplateAd currentAd = manager.currentTemplateAd;
                if (currentAd != null) {
                    currentAd.destroy();
                }
                manager.currentTemplateAd = templateAd;
                manager.removeAdView(manager.templateView);
                manager.templateView = adContainer;
                parent.addView(manager.templateView, 0, params);

                // 广告展示
                templateAd.showAd(callback);
                if (manager.isEnabled() && isCacheShow) {
                    FeedAdManager.reportEvent(manager, this.callback, 8888);
                }
            } else {
                // 删除上一个广告
                releaseAd(true);
                FeedAdManager.CandidateListener candidate = manager.candidate;
                if (candidate != null) {
                    candidate.select(positionId, adKey, adId, ecpm, isBidding);
                }
                boolean directMode = AdRuntimeConfig.getInstance().directMode;
                ViewGroup parent = container;
                if (manager.isEnabled() && !directMode) {
                    parent = AdOverlayManager.getInstance().attachOverlay(activity, Gravity.BOTTOM, container);
                }
                adContainer.setLayoutParams(params);
                View addView = adContainer;
                if (manager.checkPolicy(manager.cachePool, 7, true)) {
                    addView = AdBridge.wrapView(adContainer, adContainer, manager.gravity, skipPriority, closeViewPriority);
                } else if (manager.checkPolicy(manager.backupPool, 7, true)) {
                    addView = AdBridge.wrapView(adContainer, null, manager.gravity, skipPriority, closeViewPriority);
                }
                manager.bidAd = templateAd;
                manager.removeAdView(manager.feedView);
                manager.feedView = addView;
                parent.addView(addView);
                // 广告展示
                templateAd.showAd(callback);
            }
        }
    }


    /**
     * 移除广告容器并释放广告位
     *
     * @param isDestroy 是否同时销毁广告位
     */
    public final void releaseAd(boolean isDestroy) {
        FrameLayout adContainer = this.adContainer;
        if (adContainer != null) {
            manager.removeAdView(adContainer);
        }
        manager.releaseSlot(7);
        if (isDestroy) {
            manager.destroySlot(7);
        }
    }

    @Override
    public void onTemplateAdResult(TemplateAdResult result) {
        List<MMTemplateAd> templates = result.templates;
        // 包裹广告容器
        // 背景父视图
        FrameLayout adView = new AdContainerLayout(activity);
        FrameLayout.LayoutParams adViewParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        adViewParams.gravity = Gravity.CENTER;
        adView.setLayoutParams(adViewParams);

        // 包裹广告
        FrameLayout renderView = new AdContainerLayout(activity);
        FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        adLayoutParams.gravity = Gravity.CENTER;
        renderView.setLayoutParams(adLayoutParams);
        adView.addView(renderView);
        renderView.setBackgroundColor(Color.WHITE);

        manager.removeAdView(adContainer);
        adContainer = adView;
        if (manager.isEnabled() && priority > 0 && manager.hasCache(priority)) {
            manager.setScale(adView, 0.1f);
            manager.setScale(renderView, 0.1f);
        } else {
            renderView.setBackgroundColor(Color.WHITE);
        }

        renderView.addView(result.adView, new ViewGroup.LayoutParams(adWidth, WRAP_CONTENT));

        // 广告角标与关闭图标
        if (manager.isEnabled() && (!manager.isSlotActive(7) || !manager.tryShowInSlot(activity, 7, positionId, adKey, adId, 0L, ecpm))
                && manager.shouldShowCloseIcon(7)) {
            Context context = renderView.getContext();
            TextView label = new TextView(context);
            label.setBackgroundColor(Color.GRAY);
            label.setText(ut.oOOOOo0(new byte[]{},
                    new byte[]{}));
            label.setTextSize(12.0F);
            label.setTextColor(Color.WHITE);
            int labelPadding = ut.ȷ(2.0F, context);
            label.setPadding(labelPadding, labelPadding, labelPadding, labelPadding);
            FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            labelParams.gravity = Gravity.TOP | Gravity.RIGHT;
            labelParams.topMargin = labelParams.rightMargin = (int) ViewUtils.toPixels(context, TypedValue.COMPLEX_UNIT_DIP, manager.getLabelMargin(7, 4));
            renderView.addView(label, labelParams);

            int iconPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, context.getResources().getDisplayMetrics());
            int iconMargin = (int) ViewUtils.toPixels(context, TypedValue.COMPLEX_UNIT_DIP, 25.0F);
            int iconSize = (int) ViewUtils.toPixels(context, TypedValue.COMPLEX_UNIT_DIP, 18.0F);
            View closeIcon = new CloseIconView(context);
            closeIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
            iconParams.rightMargin = iconMargin;
            iconParams.topMargin = iconMargin;
            iconParams.gravity = Gravity.TOP | Gravity.RIGHT;
            renderView.addView(closeIcon, iconParams);
        }

        onTemplateAdLoaded(templates);
    }
}
