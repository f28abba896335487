/*
 * Holds the shared state for the app's ads. Each load method builds an ad config with the position
 * id, attaches a listener that keeps this manager, and asks the network. The listeners later read
 * the manager's switches and keys, and store the current ad and views back on it. Every switch
 * query answers from one string set keyed by question and type. The reporting methods either pass
 * a result code to the caller's callback or only log. The release methods detach banner views from
 * their parents and drop or destroy held ads.
 */
package com.evlador.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.evlador.prd.InterstitialLoadListener;
import com.evlador.prd.RewardCallback;
import com.evlador.prd.RewardOnShowCallback;
import com.evlador.prd.RewardVideoLoadListener;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Asks the ad network for feed, template, interstitial and full-screen video ads, hands each to its listener to
 * show, and reports the results. Ad types: 1 feed, 2 interstitial, 5 full-screen video, 7 template.
 */
public class FeedAdManager {
    public static final String TAG = "FeedAdManager";
    public static final String SOURCE = "mediation";

    /**
     * Lazy holder: the shared manager is built the first time Holder.instance is accessed.
     */
    public static class Holder {
        public static final FeedAdManager instance = new FeedAdManager();
    }

    /** Hears which ad a load picked. */
    public interface CandidateListener {
        /**
         * Called on each successful interstitial load, before its creative info is read.
         */
        void reset();

        /**
         * Called after the ad becomes current, with its position, creative id, title, ecpm (-1
         * when unknown) and priority.
         */
        void update(String positionId, String creativeId, String title, int ecpm, boolean priority);

        void select(String positionId, String creativeId, String title, int ecpm, boolean priority);
    }

    public static class SizeHelper {
        /** The banner card's height in pixels. */
        public int getHeight(Context context, int slot) {
            return ut.ȷ(ut.Ⴝ(), context);
        }
    }

    public final SizeHelper sizeHelper = new SizeHelper();
    /**
     * Receives the reset and update calls from interstitial loads; currentCandidate is only
     * compared with it to decide whether the index goes back to 0.
     */
    public CandidateListener candidate;
    public CandidateListener currentCandidate;

    // Policy switches, "question:type" for each one that is on; nothing loads them, so all are off.
    public final Set<String> switches = new HashSet<>();
    public String showPolicyKey = "show";
    public String loadPolicyKey = "load";
    public String reportKey = "report";
    public String bidPool = "bid";
    public String fallbackPool = "fallback";
    public String cachePool = "cache";
    public String backupPool = "backup";
    public String poolKeyA = "poolA";
    public String poolKeyB = "poolB";
    public String bidSlotKey = "bidSlot";
    public String feedSlotKey = "feedSlot";
    /**
     * On by default, so an interstitial that is already expired when it loads is released and
     * reported as failed.
     */
    public boolean checkExpiry = true;
    /**
     * When set, the interstitial takes its position id from the loaded ad's own config instead of
     * the requested id.
     */
    public boolean useConfigPosition;
    public boolean closeDisabled;
    public boolean keepVisible;
    /**
     * Cleared by resetState; the interstitial load reads it to decide whether to reset the current
     * index.
     */
    public boolean pendingReset;
    public boolean rewardOnShow;
    /**
     * Click handling waits only when this is over 2000 ms.
     */
    public long delayMillis;
    public int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    public int currentIndex;

    /**
     * Set from elapsed realtime when an interstitial or template ad closes, so changes to the wall
     * clock do not move it.
     */
    public long lastCloseTime;
    public boolean clicked;
    public MMFeedAd currentFeedAd;
    public MMTemplateAd currentTemplateAd;
    public MMTemplateAd bidAd;
    /**
     * The interstitial held now; each new load destroys the previous one before replacing it.
     */
    public MMFullScreenInterstitialAd currentAd;
    public MMFullScreenInterstitialAd secondaryAd;
    public View currentView;
    public View feedView;
    public View templateView;

    public void loadFeedAd(Activity activity, String positionId, AdCallback callback, ViewGroup container) {
        // The container's id is read here at once, so the container must not be null.
        FeedLoadListener listener = new FeedLoadListener(this, positionId, callback, activity, SOURCE, 0, 0, container.getId(), container);
        listener.defaultPositionId = positionId;
        MMAdFeed.load(config(positionId), listener);
    }

    /** The network renders the template ad into a container of ours, which the listener then places. */
    public void loadTemplateAd(Activity activity, String positionId, AdCallback callback, ViewGroup container, int adWidth) {
        TemplateAdLoadListener listener = new TemplateAdLoadListener(this, positionId, activity, 0, adWidth, callback, SOURCE, container);
        listener.defaultPositionId = positionId;
        MMAdConfig config = config(positionId);
        // The container must exist before the load, because the result handler reads
        // config.templateContainer back and hands it to the listener.
        config.templateContainer = new FrameLayout(activity);
        // An adapter packs the loaded list and the container into a TemplateAdResult; errors pass
        // through unchanged.
        MMAdTemplate.load(config, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                listener.onTemplateAdResult(new TemplateAdResult(ads, config.templateContainer));
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                listener.onTemplateAdLoadError(error);
            }
        });
    }

    public void loadInterstitialAd(Activity activity, String positionId, AdCallback callback) {
        // The position id also serves as codeId and adSlotKey, so the listener's position, slot
        // key and code all start equal.
        InterstitialLoadListener listener = new InterstitialLoadListener(this, positionId, callback, activity, positionId, false, 0);
        listener.adSlotKey = positionId;
        MMAdFullScreenInterstitial.load(config(positionId), listener);
    }

    /** The reward comes with the video's end, or, with rewardOnShow, as soon as the ad shows. */
    public void loadRewardVideoAd(Activity activity, String positionId, AdCallback callback) {
        // rewardOnShow is read when the load starts; changing it later does not affect an ad that
        // is already loading.
        AdCallback reward = rewardOnShow ? new RewardOnShowCallback(callback) : new RewardCallback(callback);
        RewardVideoLoadListener listener = new RewardVideoLoadListener(this, positionId, reward, activity, positionId, false, 0);
        listener.adSlotKey = positionId;
        MMAdFullScreenInterstitial.load(config(positionId), listener);
    }

    /**
     * Only the position id is set; every other config field keeps its default.
     */
    private static MMAdConfig config(String positionId) {
        MMAdConfig config = new MMAdConfig();
        config.adPositionId = positionId;
        return config;
    }

    /**
     * A null callback means the code is silently dropped.
     */
    public static void reportEvent(FeedAdManager manager, AdCallback callback, int code) {
        if (callback != null) {
            callback.result(code);
        }
    }

    /**
     * Logs the network's error code, then passes the result code on the same way reportEvent does.
     */
    public static void reportError(FeedAdManager manager, AdCallback callback, int code, String errorCode) {
        Log.w(TAG, "ad error " + errorCode);
        reportEvent(manager, callback, code);
    }

    public void reportEvent(Activity activity, String positionId, String adKey, String adName, String label, String source, int code, String detail) {
        Log.i(TAG, "event " + code + " at " + positionId + " from " + source + ": " + adKey + " " + adName + " " + detail);
    }

    public void notifyFailed(Activity activity, String positionId, String label, String source, int code, String detail) {
        Log.w(TAG, "failed " + code + " at " + positionId + " from " + source + ": " + detail);
    }

    public static void bindAd(FeedAdManager manager, Object ad) {
        Log.i(TAG, "ad ready " + ad);
    }

    public static void recordShow(FeedAdManager manager, boolean handledByOther, int slotIndex, boolean flagC, boolean flagA, int type) {
        Log.i(TAG, "show type " + type + " in slot " + slotIndex + (handledByOther ? " handled by policy" : ""));
    }

    /**
     * The key is the question and the type joined by a colon, so hasFlagA for type 2 looks up
     * hasFlagA:2.
     */
    private boolean on(String question, int type) {
        return switches.contains(question + ":" + type);
    }

    /**
     * Checked without a type, so the set must hold exactly the string enabled.
     */
    public boolean isEnabled() {
        return switches.contains("enabled");
    }

    public boolean hasCache(int type) {
        return on("hasCache", type);
    }

    public boolean shouldBlockClose(int type) {
        return on("shouldBlockClose", type);
    }

    public boolean hasFlagA(int type) {
        return on("hasFlagA", type);
    }

    public boolean hasFlagB(int type) {
        return on("hasFlagB", type);
    }

    public boolean hasFlagC(int type) {
        return on("hasFlagC", type);
    }

    public boolean isLoadEnabled(int type) {
        return on("isLoadEnabled", type);
    }

    public boolean canLoad(int type) {
        return on("canLoad", type);
    }

    public boolean isSlotActive(int type) {
        return on("isSlotActive", type);
    }

    /**
     * The key uses the slot number, not an ad type: slot 0 looks up isSlotBusy:0.
     */
    public boolean isSlotBusy(int slot) {
        return on("isSlotBusy", slot);
    }

    public boolean isCloseAllowed(int type) {
        return on("isCloseAllowed", type);
    }

    public boolean isSkipAllowed(int type) {
        return on("isSkipAllowed", type);
    }

    public boolean shouldShowCloseIcon(int type) {
        return on("shouldShowCloseIcon", type);
    }

    /**
     * The policy key becomes the question, so with the default keys checkPolicy(showPolicyKey, 2,
     * true) looks up show:2.
     */
    public boolean checkPolicy(String key, int type, boolean consume) {
        return on(key, type);
    }

    /**
     * The answer depends only on the type, for example tryShowCached:2, so the same type gives the
     * same answer while the set is unchanged.
     */
    public boolean tryShowCached(Activity activity, int type, String positionId, String creativeId, String title, long weight, int ecpm, boolean priority) {
        return on("tryShowCached", type);
    }

    public boolean tryShowInSlot(Activity activity, int type, String positionId, String creativeId, String title, long weight, int ecpm) {
        return on("tryShowInSlot", type);
    }

    public float getLabelMargin(int type, float defaultMargin) {
        return defaultMargin;
    }

    public void waitDelay(Activity activity, long delay) {
        Log.i(TAG, "wait " + delay + " ms");
    }

    public void scheduleReload(Activity activity, String positionId, String label, String title, String creativeId, String source, int delay) {
        Log.i(TAG, "reload " + positionId + " in " + delay + " ms");
    }

    /**
     * Latches the click flag; no method here clears it.
     */
    public void markClicked() {
        clicked = true;
    }

    public void markLoading(int type) {
        Log.i(TAG, "loading type " + type);
    }

    public void markPending(int type) {
        Log.i(TAG, "pending type " + type);
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    /**
     * Clears pendingReset; resetSecondary does the same.
     */
    public void resetState() {
        pendingReset = false;
    }

    public void resetSecondary() {
        resetState();
    }

    public void bindCachedAd(Activity activity, String positionId, AdCallback callback, String source, MMFeedAd ad) {
        currentFeedAd = ad;
    }

    public void setScale(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    /** The new banner takes the place of the given one. */
    public void bindView(View previous) {
        removeAdView(previous);
    }

    public void removeAdView(View view) {
        // Detaches only a view whose parent is a ViewGroup; a null or unattached view is ignored.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Takes the banner of the type (1 feed, else template) off the screen. */
    public void releaseSlot(int type) {
        // Any type other than 1, including 2, takes the template path and clears both feedView and
        // templateView.
        if (type == 1) {
            removeAdView(currentView);
            currentView = null;
        } else {
            removeAdView(feedView);
            removeAdView(templateView);
            feedView = null;
            templateView = null;
        }
    }

    /**
     * Type 1 only forgets the feed ad; other types destroy the bid template ad if one is held, and
     * nulling it afterwards keeps a second call from destroying it again.
     */
    public void destroySlot(int type) {
        if (type == 1) {
            currentFeedAd = null;
        } else if (bidAd != null) {
            bidAd.destroy();
            bidAd = null;
        }
    }

    /**
     * Releases the feed type: its view first, then its ad reference.
     */
    public void releaseAd() {
        releaseSlot(1);
        destroySlot(1);
    }
}
