/*
 * Static bridge between the game's activity and the MiAdManager ad library. initialization runs
 * against the Application: it wires the privacy-agreement and start-time callbacks into
 * StartActivity and fills the com.android.mi.Constans position-ID fields, all before initApp is
 * called. activityOnCreate then shows the privacy float, initialises the manager for the activity
 * and shows the splash ad. The remaining methods forward single ad or exit requests, with
 * showRewardAd adapting MiAdCallback to the game's MyAdCallback.
 */
package com.game.BallBlast;

import android.app.Application;

import com.android.mi.MiAdCallback;
import com.android.mi.MiAdManager;
import com.android.mi.StartActivity;
import com.game.privacy.PrivacyManager;
import com.gamejt.jjyxgdws2.mi.StringFog;
import com.evlador.ads.StartTimeSource;

public class GameSdk {

    public static void initialization(Application application, Runnable agreePrivcyRunable) {
        // The lambda captures agreePrivcyRunable and runs it each time StartActivity fires the
        // callback, so a null runnable would only fail at that point, not here.
        StartActivity.sUserAgreedPrivacyCallback = () -> agreePrivcyRunable.run();
        StartActivity.onlineStartTimeCallback = StartTimeSource.onlineStartTimeCallback;
        // Copies this package's Constans value into the same-named field of the library's
        // Constans. They are two distinct classes that share a simple name.
        com.android.mi.Constans.SPLASH_POSITION_ID=Constans.SPLASH_POSITION_ID;
        com.android.mi.Constans.DEFAULT_BANNER_POSITION_ID= StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.SUPPLY_BANNER_POSITION_ID=StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.DEFAULT_INTERSTIAL_POSITION_ID= StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.SUPPLY_INTERSTIAL_POSITION_ID=StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.DEFAULT_RewardVideo_POSITION_ID=StringFog.decrypt(new byte[]{}, new byte[]{});
        MiAdManager.getInstance().initApp(application, Constans.AppId, Constans.AppKey, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static void activityOnCreate(GameActivity context){
        // The order is privacy float, then init, then splash, so showAdSplash is called on a
        // manager already initialised for this activity.
        PrivacyManager.getInstance().showFloatPrivacy(context);
        MiAdManager.getInstance().init(context,80, 75);
        MiAdManager.getInstance().showAdSplash(context);
    }

    public static void showInterstitial(){
        MiAdManager.getInstance().showInsert();
    }

    public static void showRewardAd(GameActivity activity, MyAdCallback myAdCallback){
        // Each MiAdCallback event is forwarded one-to-one to the caller's MyAdCallback, so
        // GameActivity never depends on the library's callback type.
        MiAdManager.getInstance().displayRewardVideoAd(activity, new MiAdCallback() {
            @Override
            public void onSuccess() {
                myAdCallback.onSuccess();
            }

            @Override
            public void onFailed() {
                myAdCallback.onFailed();
            }
        });
    }

    public static void exit(GameActivity activity){
        MiAdManager.getInstance().exit(activity);
    }
}
