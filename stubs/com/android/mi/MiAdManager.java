// Stand-in for the channel ad SDK's ad manager: it does its work through the game's own ad manager.
package com.android.mi;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.evlador.ads.FeedAdManager;

public class MiAdManager {
    public static final String TAG = "MiAdManager";
    private static final MiAdManager INSTANCE = new MiAdManager();
    private Activity activity;

    public static MiAdManager getInstance() {
        return INSTANCE;
    }

    public void initApp(Application application, String appId, String appKey, String appName, String channel) {
        Log.i(TAG, "initApp " + application.getPackageName());
    }

    // Shows the banner at the bottom: a feed ad, or a template ad, widthPercent of the screen wide, where the feed ad fails.
    public void init(Activity activity, int widthPercent, int heightPercent) {
        this.activity = activity;
        FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        int adWidth = activity.getResources().getDisplayMetrics().widthPixels * widthPercent / 100;
        FeedAdManager manager = FeedAdManager.Holder.instance;
        manager.loadFeedAd(activity, Constans.DEFAULT_BANNER_POSITION_ID, new AdCallback() {
            @Override
            public void result(int code) {
                Log.i(TAG, "banner result " + code);
                if (code == 3) {
                    manager.loadTemplateAd(activity, Constans.SUPPLY_BANNER_POSITION_ID, logged("template"), container, adWidth);
                }
            }
        }, container);
    }

    public void showAdSplash(Activity activity) {
        Log.i(TAG, "showAdSplash: the game has no splash ad of its own");
    }

    public void showInsert() {
        FeedAdManager.Holder.instance.loadInterstitialAd(activity, Constans.DEFAULT_INTERSTIAL_POSITION_ID, logged("interstitial"));
    }

    public void displayRewardVideoAd(Activity activity, MiAdCallback callback) {
        FeedAdManager.Holder.instance.loadRewardVideoAd(activity, Constans.DEFAULT_RewardVideo_POSITION_ID, new AdCallback() {
            @Override
            public void result(int code) {
                Log.i(TAG, "reward result " + code);
                if (code == 6) {
                    callback.onSuccess();
                } else if (code == 8) {
                    callback.onFailed();
                }
            }
        });
    }

    public void exit(Activity activity) {
        activity.finish();
    }

    private static AdCallback logged(String name) {
        return new AdCallback() {
            @Override
            public void result(int code) {
                Log.i(TAG, name + " result " + code);
            }
        };
    }
}
