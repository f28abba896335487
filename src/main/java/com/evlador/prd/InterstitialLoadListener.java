/*
 * Handles the result of one interstitial load and then shows the ad. On success it drops a null or
 * expired ad and reads the creative id, title and ecpm. It then asks the manager's switches and
 * the delivery policy whether policy handled the ad. The ad becomes the manager's current ad in
 * place of the old one, gets an interaction listener, and is shown. A load error reports code 3.
 * Its fields are shared with InterstitialInteractionListener, which reads them later and sets the
 * click and delay flags.
 */
package com.evlador.prd;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.evlador.ads.AdBridge;
import com.evlador.ads.AdConfigHolder;
import com.evlador.ads.AdConfigUtil;
import com.evlador.ads.AdDeliveryPolicy;
import com.evlador.ads.FeedAdManager;
import com.evlador.ads.ViewUtils;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.Objects;

import org.json.JSONObject;

public class InterstitialLoadListener extends AdLoadCallbackBase {
        /**
         * Starts as the requested position, is replaced by adSlotKey on load, and, where
         * configured, by the position in the ad's own config.
         */
        public String positionId;
        /**
         * -1 means no ecpm is known; only the path that reads creative info from the ad itself
         * sets it.
         */
        public int adEcpm = -1;
        public boolean clickReported = false;
        public boolean delayReported = false;
        /**
         * Set once the cached show, the load policy or a pool block takes the ad; each later check
         * is skipped while it is true.
         */
        public boolean handledByOther;
        /**
         * True when the title names an installed package; it stops the reload that the first click
         * would schedule.
         */
        public boolean hasPriority = false;
        public final FeedAdManager manager;
        public Object loadedAd;
        public final AdCallback callback;
        public String adCreativeId;
        public final Activity activity;
        public String adTitle;
        public final boolean verbose;
        public final int slotIndex;
        public final String codeId;
        public InterstitialLoadListener(FeedAdManager manager, String positionId, AdCallback callback, Activity activity, String codeId, boolean verbose, int slotIndex) {
            this.manager = manager;
            this.callback = callback;
            this.activity = activity;
            this.codeId = codeId;
            this.verbose = verbose;
            this.slotIndex = slotIndex;
            this.positionId = positionId;
            this.handledByOther = false;
        }
        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
            // A null ad, or with checkExpiry an expired one, is released and reported as failure
            // code 3. releaseAd ignores null because null fails its instanceof check.
            if (ad == null || (this.manager.checkExpiry && ad.isExpired())) {
                AdBridge.releaseAd(ad);
                FeedAdManager.reportEvent(this.manager, this.callback, 3);
                // Notifies with adSlotKey because positionId has not been resolved yet at this
                // point.
                this.manager.notifyFailed(this.activity, this.adSlotKey, ut.oOOOOo0(new byte[0], new byte[0]), this.codeId, 3, ut.oOOOOo0(new byte[0], new byte[0]));
                return;
            }
            if (this.manager.candidate != null) {
                this.manager.candidate.reset();
            }
            this.manager.resetState();
            // adSlotKey takes precedence over the position given to the constructor; FeedAdManager
            // sets both to the same id.
            this.positionId = this.adSlotKey;
            if (this.manager.useConfigPosition && ad.getConfig() != null) {
                this.positionId = ad.getConfig().adPositionId;
            }
            // First asks the ad itself for creative info by reflection; null means the ad answered
            // nothing, or has no such public method.
            this.loadedAd = AdBridge.wrapAd(ad);
            if (this.loadedAd != null) {
                this.adCreativeId = AdBridge.getCreativeId(this.loadedAd);
                this.adTitle = AdBridge.getTitle(this.loadedAd);
                this.adEcpm = AdBridge.getEcpm(this.loadedAd);
                // Treats the title as a package name: hasPriority is true only when that app is
                // installed, and an empty title gives false.
                this.hasPriority = AdConfigUtil.resolveLocal(this.activity, this.adTitle);
                if (this.manager.isEnabled() && this.manager.canLoad(2)) {
                    FeedAdManager.bindAd(this.manager, this.loadedAd);
                }
            } else {
                // Fallback: asks the SDK bridge's target, with the ad as argument, when a target
                // is set, and only a JSONObject answer counts. On this path ecpm stays -1 and
                // hasPriority stays false.
                JSONObject creativeInfo = null;
                if (AdSdkBridge.getInstance().isAvailable()) {
                    Object result = AdSdkBridge.invoke(AdSdkBridge.getInstance().target, AdBridge.methodName, ut.oOOOOo0(new byte[0], new byte[0]), new Class[]{MMFullScreenInterstitialAd.class}, new Object[]{ad});
                    if (result instanceof JSONObject) {
                        creativeInfo = (JSONObject) result;
                    }
                }
                if (creativeInfo != null) {
                    this.adCreativeId = AdBridge.getCreativeId(creativeInfo);
                    this.adTitle = AdBridge.getTitle(creativeInfo);
                }
            }
            // The three handled checks run in order: the cached show, then the load policy, then
            // the pool blocks for type 2. Once one of them hits, the later ones are skipped.
            if (this.manager.isLoadEnabled(2)) {
                if (AdConfigHolder.getInstance().enabled && this.manager.tryShowCached(this.activity, 2, this.positionId, this.adCreativeId, this.adTitle, ut.oO0OO00(ad.getWeight()), this.adEcpm, this.hasPriority)) {
                    this.handledByOther = true;
                }
            }
            if (!this.handledByOther && this.manager.isEnabled() && this.manager.checkPolicy(this.manager.loadPolicyKey, 2, true)) {
                this.handledByOther = true;
            }
            if (!this.handledByOther && this.manager.isEnabled() && (AdDeliveryPolicy.AdPoolHolder.instance.isBlocked(this.manager.poolKeyA, this.positionId, 2) || AdDeliveryPolicy.AdPoolHolder.instance.isBlockedByPool(this.manager.poolKeyB, this.positionId, 2))) {
                this.handledByOther = true;
            }
            // The previous current ad is destroyed before it is replaced, so the manager holds one
            // interstitial at a time.
            if (this.manager.currentAd != null) {
                this.manager.currentAd.onDestroy();
            }
            this.manager.currentAd = ad;
            if (this.manager.candidate != null) {
                this.manager.candidate.update(this.positionId, this.adCreativeId, this.adTitle, this.adEcpm, this.hasPriority);
            }
            if (this.manager.pendingReset) {
                if (this.manager.isEnabled()) {
                    // When enabled, the index is reset only if the current candidate equals this
                    // load's candidate; Objects.equals counts two nulls as equal.
                    if (Objects.equals(this.manager.currentCandidate, this.manager.candidate)) {
                        this.manager.setCurrentIndex(0);
                    }
                } else {
                    this.manager.setCurrentIndex(0);
                }
            }
            // The network name and weight joined by a fixed string; this label goes out with the
            // show report.
            String dspLabel = ad.getDspName() + ut.oOOOOo0(new byte[0], new byte[0]) + ad.getWeight();
            // tryShowInSlot runs only when the type 2 slot is active; a direct show turns off
            // flags B and C but not flag A.
            boolean directShown = this.manager.isSlotActive(2) && this.manager.tryShowInSlot(this.activity, 2, this.positionId, this.adCreativeId, this.adTitle, ut.oO0OO00(ad.getWeight()), this.adEcpm);
            boolean flagA = this.manager.hasFlagA(2);
            boolean flagB = !directShown && this.manager.hasFlagB(2);
            boolean flagC = !directShown && this.manager.hasFlagC(2);
            // Wrapped so the SDK sees a CallbackWrapper; the interaction listener keeps this load
            // listener so that it can share its fields.
            ad.setInteractionListener(new CallbackWrapper(new InterstitialInteractionListener(this, dspLabel, flagA, flagB, flagC)));
            FeedAdManager.recordShow(this.manager, this.handledByOther, this.slotIndex, flagC, flagA, 2);
            if (this.manager.checkPolicy(this.manager.reportKey, 2, true)) {
                AdBridge.configureAd(ad, true);
            }
            // The ad is shown even when handledByOther is true; that flag only changes what is
            // recorded and reset.
            ad.showAd(this.activity);
        }
        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError error) {
            // Reports code 3 with the network's external error code, then notifies the manager
            // with the text ViewUtils builds from the error.
            FeedAdManager.reportError(this.manager, this.callback, 3, error.externalErrorCode);
            this.manager.notifyFailed(this.activity, this.adSlotKey, ut.oOOOOo0(new byte[0], new byte[0]), this.codeId, 3, ViewUtils.concatError(error, ""));
        }
    }
