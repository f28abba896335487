/*
 * Launches GameActivity under Robolectric before each test, with empty ad inventories and media
 * info that gives every player source a 60-second length. Tests check what reaches the engine
 * player, the music, toasts and the Helper log. Timed behaviour is reached by idling the main
 * looper, so delays run without real waiting. The static helpers emptyTheNetwork, logs and find
 * are also used by AdLayerTest.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.mi.StartActivity;
import com.evlador.ads.StartTimeSource;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** The game, from the manifest's Application and the launcher activity, as a player meets it. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private ActivityController<GameActivity> controller;
    private GameActivity activity;

    @Before
    public void launch() {
        emptyTheNetwork();
        // MediaInfo(60_000, 0) means a 60000 ms duration and no preparation delay, so players can
        // start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void quit() {
        // The lifecycle test destroys the activity itself, so teardown only runs on a live one.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Clears the static inventories so each test starts with no ads queued.
     */
    static void emptyTheNetwork() {
        MMAdFeed.inventory.clear();
        MMAdTemplate.inventory.clear();
        MMAdFullScreenInterstitial.inventory.clear();
    }

    /**
     * Copies the messages into a new list, so callers can remove entries from it freely.
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        ShadowLog.getLogsForTag(tag).forEach(item -> messages.add(item.msg));
        return messages;
    }

    static View find(View view, String text) {
        // contentEquals compares the text's characters, so any CharSequence type matches equal
        // text.
        return find(view, candidate -> candidate instanceof TextView && text.contentEquals(((TextView) candidate).getText()));
    }

    /**
     * Searches depth-first, the view itself before its children in index order, and returns the
     * first match or null.
     */
    static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void idle(int seconds) {
        // Runs main-looper tasks due within the given time. idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void startsThroughTheApplicationIntoThePlayer() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        // The app's start-time callback and privacy callback have reached StartActivity by the
        // time launch finishes.
        assertSame(StartTimeSource.onlineStartTimeCallback, StartActivity.onlineStartTimeCallback);
        assertNotNull(StartActivity.sUserAgreedPrivacyCallback);
        assertSame(activity, UnityPlayer.currentActivity);
        // The engine player's view is the first child of the content area.
        assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertNotNull(find(activity.getWindow().getDecorView(), "Privacy"));
    }

    @Test
    public void musicPlaysOnceTheSplashHides() {
        BackgroundMusic music = BackgroundMusic.getInstance(activity);
        // There is no player before the splash hides, and three seconds of idling reaches the
        // music start.
        assertNull(music.player);
        idle(3);
        assertTrue(music.player.isPlaying());
    }

    @Test
    public void lifecycleAndInputReachThePlayerAndTheMusic() {
        idle(3);
        BackgroundMusic music = BackgroundMusic.getInstance(activity);
        controller.pause();
        // Pausing the activity pauses the music, and resuming it restarts the music.
        assertFalse(music.player.isPlaying());
        controller.resume();
        assertTrue(music.player.isPlaying());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        activity.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.onWindowFocusChanged(true);
        activity.onLowMemory();
        controller.pause().stop().destroy();
        // After destroy, the player has been released and cleared.
        assertNull(music.player);
        List<String> player = logs(UnityPlayer.TAG);
        // pause and resume must be logged next to each other, in that order.
        assertEquals(List.of("pause", "resume"), player.subList(player.indexOf("pause"), player.indexOf("pause") + 2));
        assertTrue(player.stream().anyMatch(message -> message.startsWith("injectEvent KeyEvent")));
        assertTrue(player.stream().anyMatch(message -> message.startsWith("injectEvent MotionEvent")));
        assertTrue(player.containsAll(List.of("windowFocusChanged true", "lowMemory", "destroy")));
    }

    @Test
    public void backKeyQuitsTheGame() {
        // The back key is not consumed (false), yet it finishes the activity.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showToastShowsOne() {
        activity.ShowToast();
        idle(0);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void rewardAdWithAVideoTellsTheGameItSucceeded() {
        MMAdFullScreenInterstitial.inventory.add(new MMFullScreenInterstitialAd("video-dsp", 8, true));
        activity.ShowRewardAd();
        idle(0);
        // A video ad leads to true. The tests below show that a missing ad, or an ad closed
        // without a video, leads to false.
        assertEquals(List.of("setADCallback true"), logs("Helper"));
        assertTrue(logs(UnityPlayer.TAG).stream().anyMatch(message -> message.startsWith("UnitySendMessage")));
        assertNotNull(find(activity.getWindow().getDecorView(), "video-dsp"));
    }

    @Test
    public void rewardAdWithoutAnAdTellsTheGameItFailed() {
        activity.ShowRewardAd();
        idle(0);
        assertEquals(List.of("setADCallback false"), logs("Helper"));
        assertTrue(logs(UnityPlayer.TAG).stream().anyMatch(message -> message.startsWith("UnitySendMessage")));
    }

    @Test
    public void rewardAdThatShowsWithoutAVideoFailsWhenClosed() {
        MMAdFullScreenInterstitial.inventory.add(new MMFullScreenInterstitialAd("image-dsp", 8, false));
        activity.ShowRewardAd();
        // No result reaches Helper while the ad is still open, and the close brings false.
        assertTrue(logs("Helper").isEmpty());
        find(activity.getWindow().getDecorView(), "Close").performClick();
        assertEquals(List.of("setADCallback false"), logs("Helper"));
    }

    @Test
    public void loadingOverlayPassesOverAPlayerItCannotFind() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int children = decor.getChildCount();
        // The 100 ms timeout lapses within the one second of idling. No player is found here, so
        // no overlay is added and the child count after hide is the starting count.
        Loading loading = Loading.getInstance().show().timeout(100);
        assertTrue(loading.observe());
        idle(1);
        loading.hide();
        assertEquals(children, decor.getChildCount());
    }

    @Test
    public void loadingShownTwiceFromTheEngineThreadLeavesOneOverlayToHide() throws Exception {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int children = decor.getChildCount();
        Loading loading = new Loading();
        // mUnityPlayer is set by reflection so this instance has a player to attach an overlay to.
        Field player = Loading.class.getDeclaredField("mUnityPlayer");
        player.setAccessible(true);
        player.set(loading, activity.mUnityPlayer);
        Thread engine = new Thread(() -> {
            loading.show();
            loading.show();
        });
        engine.start();
        engine.join();
        idle(0);
        // The two shows added exactly one overlay, and a single hide removes it.
        assertEquals(children + 1, decor.getChildCount());
        loading.hide();
        idle(0);
        assertEquals(children, decor.getChildCount());
    }
}
