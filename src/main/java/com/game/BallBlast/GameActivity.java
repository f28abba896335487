/*
 * Extends the Unity player activity with entry points the game calls to show interstitial and
 * rewarded ads, to quit, and to show a toast. Ad and quit requests go to GameSdk. A rewarded ad
 * first raises the Loading overlay; whichever callback arrives then records the result with
 * Helper.setADCallback, sends a message into Unity and hides the overlay. onCreate keeps a fixed
 * order: the no-title request, then the super call, then SDK setup, then the splash SDK.
 */
package com.game.BallBlast;

import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.gamejt.jjyxgdws2.mi.StringFog;
import com.math.test.Helper;
import com.unity3d.player.UnityPlayer;

public class GameActivity extends UnityPlayerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Kept ahead of super.onCreate so the request comes before any content the superclass sets
        // up, because Android rejects window feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        GameSdk.activityOnCreate(this);
        UnitySplashSDK.getInstance().onCreate(this, null);
    }

    @Override
    public void AD_QuitGame() {
        GameSdk.exit(this);
    }

    public void showInterstitial() {
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});
        GameSdk.showInterstitial();
    }

    public void ShowRewardAd(){
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});
        // The overlay goes up before the ad is requested, so the game is covered and paused while
        // it loads; both callbacks below take it down again.
        Loading.getInstance().show();
        GameSdk.showRewardAd(this, new MyAdCallback() {
            @Override
            public void onFailed() {
                Helper.setADCallback(false);
                // The failure and success paths differ only in the flag passed to
                // Helper.setADCallback. Each then notifies Unity and hides the overlay, which
                // resumes the player.
                UnityPlayer.UnitySendMessage(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                Loading.getInstance().hide();
            }

            @Override
            public void onSuccess() {
                Helper.setADCallback(true);
                UnityPlayer.UnitySendMessage(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                Loading.getInstance().hide();
            }
        });
    }

    public void ShowToast(){
        // The toast is posted to the UI thread, where Android toasts are created, rather than made
        // on the calling thread.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UnityPlayer.currentActivity, StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
