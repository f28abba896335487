/*
 * Turns a full-screen ad's interaction events into codes for the owning load listener's callback:
 * 1 shown, 4 clicked, 5 then 6 on video completion, 2 closed, 3 render failure. Shows, clicks and
 * failures are also reported to the FeedAdManager. State is shared through fields on the owner
 * RewardVideoLoadListener. clickHandled and shownHandled make the extra click and show work run
 * only once per load, and delayReported and clickReported guard the one-time delay and reload.
 */
package com.evlador.prd;

import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.evlador.ads.AdBridge;
import com.evlador.ads.AdDeliveryPolicy;
import com.evlador.ads.FeedAdManager;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class RewardVideoInteractionListener implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
        public final RewardVideoLoadListener owner;
        public final String dspLabel;
        /**
         * The three flags are decided by the load listener at load time and are only used in
         * onAdShown.
         */
        public final boolean flagA;
        public final boolean flagB;
        public final boolean flagC;
        public RewardVideoInteractionListener(RewardVideoLoadListener owner, String dspLabel, boolean flagA, boolean flagB, boolean flagC) {
            this.owner = owner;
            this.dspLabel = dspLabel;
            this.flagA = flagA;
            this.flagB = flagB;
            this.flagC = flagC;
        }
        @Override
        public void onAdClicked(MMFullScreenInterstitialAd ad) {
            // This is sent on every click, before the first-click guard, so repeated clicks each
            // reach the callback as 4.
            FeedAdManager.reportEvent(owner.manager, owner.callback, 4);
            if (!owner.clickHandled) {
                owner.clickHandled = true;
            owner.manager.reportEvent(owner.activity, owner.positionId, owner.adCreativeId, owner.dspPlacementId, ut.oOOOOo0(new byte[0], new byte[0]), owner.codeId, 4, owner.dspPlacementId);
            if (!owner.delayReported && owner.manager.isEnabled()) {
                // Only delays above 2000 ms are waited on. At 2000 or less nothing happens, and no
                // later click retries, because the whole block sits under clickHandled.
                if (owner.manager.delayMillis > 2000) {
                    owner.delayReported = true;
                    owner.manager.waitDelay(owner.activity, owner.manager.delayMillis);
                }
            }
            // Skipped when the load listener resolved the placement locally (hasPriority).
            // Otherwise a reload is scheduled with 10000, at most once per listener.
            if (!owner.clickReported && !owner.hasPriority && owner.manager.isEnabled()) {
                owner.clickReported = true;
                owner.manager.scheduleReload(owner.activity, owner.positionId, ut.oOOOOo0(new byte[0], new byte[0]), owner.dspPlacementId, owner.adCreativeId, owner.codeId, 10000);
            }
            // The manager's current secondaryAd is released only when the manager is enabled and
            // the showPolicyKey check for type 5 passes.
            if (!owner.manager.isEnabled() || !owner.manager.checkPolicy(owner.manager.showPolicyKey, 5, true)) {
                return;
            }
            AdBridge.releaseAd(owner.manager.secondaryAd);
            return;
            }
        }
        @Override
        public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
            // Completion sends 5 and then 6 in that order. A wrapper such as RewardCallback passes
            // on only the first 6.
            FeedAdManager.reportEvent(owner.manager, owner.callback, 5);
            FeedAdManager.reportEvent(owner.manager, owner.callback, 6);
        }
        /**
         * A skip sends no code of its own.
         */
        @Override
        public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
        }
        @Override
        public void onAdClosed(MMFullScreenInterstitialAd ad) {
            FeedAdManager.reportEvent(owner.manager, owner.callback, 2);
            // Uses the monotonic clock, which keeps counting through device sleep and is not
            // changed by wall-clock adjustments.
            owner.manager.lastCloseTime = SystemClock.elapsedRealtime();
        }
        @Override
        public void onAdShown(MMFullScreenInterstitialAd ad) {
            // The whole body runs only on the first show, including the code 1 sent to the
            // callback.
            if (!owner.shownHandled) {
                owner.shownHandled = true;
                FeedAdManager.reportEvent(owner.manager, owner.callback, 1);
                owner.manager.reportEvent(owner.activity, owner.positionId, owner.adCreativeId, owner.dspPlacementId, ut.oOOOOo0(new byte[0], new byte[0]), owner.codeId, 1, this.dspLabel);
            // Flags are applied only if the manager is enabled, the pool does not block this
            // position for type 5, and at least one flag is true.
            if (owner.manager.isEnabled() && !AdDeliveryPolicy.AdPoolHolder.instance.isBlocked(owner.manager.poolKeyA, owner.positionId, 5) && (this.flagA || this.flagB || this.flagC)) {
                AdBridge.applyFlags(ad, this.flagA, this.flagB, this.flagC);
            }
            // The secondary ad is reset when the load policy took over (handledByOther),
            // forceReport was set, or the slot is busy.
            if (owner.manager.isEnabled() && (owner.handledByOther || owner.forceReport || owner.manager.isSlotBusy(owner.slotIndex))) {
                owner.manager.resetSecondary();
            }
            }
        }
        @Override
        public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message) {
            FeedAdManager.reportEvent(owner.manager, owner.callback, 3);
            // The detail text puts the numeric code and the message around a fixed separator.
            owner.manager.notifyFailed(owner.activity, owner.positionId, ut.oOOOOo0(new byte[0], new byte[0]), owner.codeId, 3, code + ut.oOOOOo0(new byte[0], new byte[0]) + message);
        }
    }
