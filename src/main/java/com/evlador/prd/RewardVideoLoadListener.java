/*
 * Handles one load of the full-screen ad. On success it fills the fields that
 * RewardVideoInteractionListener reads later (position, creative, placement, hasPriority,
 * handledByOther), makes the ad the manager's secondaryAd, chooses the three display flags and
 * shows the ad. A null ad, an expired ad or a load error is reported to the callback as 3, and the
 * manager is notified. The mutable boolean fields are shared with the one interaction listener
 * made per load.
 */
package com.evlador.prd;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.evlador.ads.AdBridge;
import com.evlador.ads.AdConfigUtil;
import com.evlador.ads.FeedAdManager;
import com.evlador.ads.ViewUtils;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

// Loads the full-screen video ad (type 5) and shows it with RewardVideoInteractionListener, as InterstitialLoadListener does the interstitial.
public class RewardVideoLoadListener extends AdLoadCallbackBase {
        /**
         * Starts as the constructor's value. On load it is replaced by adSlotKey, or by the ad
         * config's position.
         */
        public String positionId;
        public String adCreativeId;
        public String dspPlacementId;
        /**
         * These four are set by the interaction listener, so its first-click and first-show work
         * happens once per load.
         */
        public boolean clickHandled = false;
        public boolean delayReported = false;
        public boolean clickReported = false;
        public boolean shownHandled = false;
        public boolean hasPriority = false;
        public boolean handledByOther = false;
        public final FeedAdManager manager;
        public final AdCallback callback;
        public final Activity activity;
        public final String codeId;
        public final boolean forceReport;
        public final int slotIndex;
        public RewardVideoLoadListener(FeedAdManager manager, String positionId, AdCallback callback, Activity activity, String codeId, boolean forceReport, int slotIndex) {
            this.manager = manager;
            this.positionId = positionId;
            this.callback = callback;
            this.activity = activity;
            this.codeId = codeId;
            this.forceReport = forceReport;
            this.slotIndex = slotIndex;
        }
        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
            // Expiry is checked only when the manager's checkExpiry is on. A null ad is also
            // passed to releaseAd before being reported as 3 with empty texts.
            if (ad == null || (this.manager.checkExpiry && ad.isExpired())) {
                AdBridge.releaseAd(ad);
                FeedAdManager.reportEvent(this.manager, this.callback, 3);
                this.manager.notifyFailed(this.activity, this.adSlotKey, "", this.codeId, 3, "");
                return;
            }
            this.positionId = this.adSlotKey;
            // The config position wins only when useConfigPosition is on and the ad carries a
            // config.
            if (this.manager.useConfigPosition && ad.getConfig() != null) {
                this.positionId = ad.getConfig().adPositionId;
            }
            Object creativeInfo = AdBridge.wrapAd(ad);
            // When wrapAd gives null, the creative id, placement and hasPriority keep their
            // earlier values, which are null and false on a first load.
            if (creativeInfo != null) {
                this.adCreativeId = AdBridge.getCreativeId(creativeInfo);
                this.dspPlacementId = AdBridge.getTitle(creativeInfo);
                this.hasPriority = AdConfigUtil.resolveLocal(this.activity, this.dspPlacementId);
            }
            this.handledByOther = this.manager.isEnabled() && this.manager.checkPolicy(this.manager.loadPolicyKey, 5, true);
            // The previous secondaryAd is destroyed before it is replaced, so only the newest one
            // stays referenced.
            if (this.manager.secondaryAd != null) {
                this.manager.secondaryAd.onDestroy();
            }
            this.manager.secondaryAd = ad;
            // Builds the label as name:weight, for example video-dsp with weight 8 gives
            // video-dsp:8.
            String dspLabel = ad.getDspName() + ":" + ad.getWeight();
            // tryShowInSlot is called only when slot 5 is active. A direct show forces flags B and
            // C to false but leaves A as it is.
            boolean directShown = this.manager.isSlotActive(5) && this.manager.tryShowInSlot(this.activity, 5, this.positionId, this.adCreativeId, this.dspPlacementId, ad.getWeight(), AdBridge.getEcpm(creativeInfo));
            boolean flagA = this.manager.hasFlagA(5);
            boolean flagB = !directShown && this.manager.hasFlagB(5);
            boolean flagC = !directShown && this.manager.hasFlagC(5);
            // The listener is attached before showAd, so the show's first events reach it.
            ad.setInteractionListener(new CallbackWrapper(new RewardVideoInteractionListener(this, dspLabel, flagA, flagB, flagC)));
            // recordShow takes flagC before flagA, which is a different order from the listener's
            // constructor.
            FeedAdManager.recordShow(this.manager, this.handledByOther, this.slotIndex, flagC, flagA, 5);
            ad.showAd(this.activity);
        }
        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError error) {
            // Reports 3 with the SDK's external error code to the callback, then gives the manager
            // the error text built by concatError.
            FeedAdManager.reportError(this.manager, this.callback, 3, error.externalErrorCode);
            this.manager.notifyFailed(this.activity, this.adSlotKey, "", this.codeId, 3, ViewUtils.concatError(error, ""));
        }
    }
