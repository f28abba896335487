// Stand-in for the channel ad SDK's start screen: it holds the two callbacks that the game hands it.
package com.android.mi;

public class StartActivity {
    public static Runnable sUserAgreedPrivacyCallback;
    public static OnlineStartTimeCallback onlineStartTimeCallback;

    public interface OnlineStartTimeCallback {
        long getOnlineStartTime();
    }
}
