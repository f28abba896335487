/*
 * Seeds the stub ad loaders, starts GameActivity through Robolectric's full lifecycle, then
 * advances the paused main looper so delayed work runs before anything is read. Output follows the
 * call order: application class, activity class, music state, then the view tree.
 */
package com.game.BallBlast;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * The README's start command, not a test: it launches the app under Robolectric as Android does (the manifest's
 * Application, then the launcher activity), with one ad of each kind in the ad network stand-in, lets the splash
 * pass, and prints the log and the views that came up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        // Gives every media source a 60,000 ms duration and no preparation delay, so the shadow
        // player can prepare the game's music.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Each load removes the first ad of its kind from these lists, so one ad per kind serves
        // one request; a second request of that kind gets error -100.
        MMAdFeed.inventory.add(new MMFeedAd("feed-dsp", 10, "Ball Blast Pro", "Blast every ball in the sky"));
        MMAdTemplate.inventory.add(new MMTemplateAd("template-dsp", 5));
        MMAdFullScreenInterstitial.inventory.add(new MMFullScreenInterstitialAd("video-dsp", 8, true));
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Runs each main-looper task that falls due within four seconds of virtual time, such as
        // ones the activity posts with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        System.out.println("Activity: " + activity.getClass().getName());
        BackgroundMusic music = BackgroundMusic.getInstance(activity);
        // The null check prints false when no player was made, instead of throwing.
        System.out.println("Music playing: " + (music.player != null && music.player.isPlaying()));
        print(activity.getWindow().getDecorView(), "");
    }

    /**
     * Walks the tree depth-first, parent before children, adding two spaces of indent per level;
     * INVISIBLE and GONE views are both marked hidden.
     */
    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getName() + text + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
