/*
 * Drives the ad layer end to end. Each test fills the static inventories of MMAdFeed, MMAdTemplate
 * or MMAdFullScreenInterstitial, launches GameActivity under Robolectric, finds views by their
 * text and reads the result lines the manager logs under MiAdManager.TAG. The inventories are
 * emptied before each test so no ad carries over, and the activity is torn down after each test.
 */
package com.game.BallBlast;

import static com.game.BallBlast.GameActivityTest.find;
import static com.game.BallBlast.GameActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.mi.MiAdManager;
import com.wc.qmah.AdLogoView;
import com.wc.qmah.FeedAdCardView;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The ad layer, reached from GameActivity through the channel SDK stand-in, with ads put into the network stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    private ActivityController<GameActivity> controller;
    private GameActivity activity;

    @Before
    public void emptyTheNetwork() {
        GameActivityTest.emptyTheNetwork();
    }

    @After
    public void quit() {
        // Every test here calls launch, so controller is set by the time this runs.
        controller.pause().stop().destroy();
    }

    /**
     * Runs the activity through its setup lifecycle and returns the window's root view for
     * searching.
     */
    private View launch() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        return activity.getWindow().getDecorView();
    }

    private static List<String> results() {
        List<String> results = logs(MiAdManager.TAG);
        // Keeps only lines shaped like "banner result 1": the kind of ad, the word result, then
        // the code.
        results.removeIf(message -> !message.contains(" result "));
        return results;
    }

    @Test
    public void feedBannerShowsAndItsCloseIconClosesIt() {
        MMAdFeed.inventory.add(new MMFeedAd("feed-dsp", 10, "Ball Blast Pro", "Blast every ball"));
        View window = launch();
        // The card is the close icon's grandparent, and this test depends on that nesting.
        View close = find(window, "Close");
        FeedAdCardView card = (FeedAdCardView) close.getParent().getParent();
        assertNotNull(find(card, "Ball Blast Pro"));
        assertNotNull(find(card, "Blast every ball"));
        assertNotNull(find(card.contentFrame, ""));
        assertNotNull(find(card, view -> view instanceof AdLogoView));
        assertTrue(results().contains("banner result 1"));
        close.performClick();
        assertNull(find(window, "Ball Blast Pro"));
        assertTrue(results().contains("banner result 2"));
    }

    @Test
    public void clickOnTheFeedBannerIsReportedAndReleasesIt() {
        MMAdFeed.inventory.add(new MMFeedAd("feed-dsp", 10, "Ball Blast Pro", "Blast every ball"));
        View window = launch();
        ((View) find(window, "Close").getParent().getParent()).performClick();
        assertTrue(results().contains("banner result 4"));
        assertNull(find(window, "Ball Blast Pro"));
    }

    @Test
    public void feedBannerReportsTheNetworksCloseAndError() {
        MMFeedAd ad = new MMFeedAd("feed-dsp", 10, "Ball Blast Pro", "Blast every ball");
        MMAdFeed.inventory.add(ad);
        FeedAdCardView card = (FeedAdCardView) find(launch(), "Close").getParent().getParent();
        // Calls the card's listener directly, as the network would.
        card.interactionListener.onAdClosed(ad);
        card.interactionListener.onAdError(ad, new MMAdError(5, "render"));
        // The exact order: 1 from the show, 12 and 2 from onAdClosed, then 3 from onAdError. The
        // banner then tries the template, and the empty template inventory gives template result
        // 3.
        assertEquals(List.of("banner result 1", "banner result 12", "banner result 2", "banner result 3", "template result 3"), results());
    }

    @Test
    public void withoutAFeedAdTheTemplateBannerShows() {
        MMAdTemplate.inventory.add(new MMTemplateAd("template-dsp", 5));
        View window = launch();
        // With no feed ad, the banner reports 3 and the template is shown in its place.
        assertTrue(results().containsAll(List.of("banner result 3", "template result 1")));
        find(window, "template-dsp").performClick();
        assertTrue(results().contains("template result 4"));
        find(window, "Close").performClick();
        assertTrue(results().contains("template result 2"));
        assertNull(find(window, "template-dsp"));
    }

    @Test
    public void interstitialShowsAndReportsItsClickAndClose() {
        View window = launch();
        // The interstitial is stocked after launch, and showInterstitial loads it on demand.
        MMAdFullScreenInterstitial.inventory.add(new MMFullScreenInterstitialAd("insert-dsp", 3, false));
        activity.showInterstitial();
        assertTrue(results().contains("interstitial result 1"));
        find(window, "insert-dsp").performClick();
        assertTrue(results().contains("interstitial result 4"));
        find(window, "Close").performClick();
        assertTrue(results().contains("interstitial result 2"));
        assertNull(find(window, "insert-dsp"));
    }

    @Test
    public void expiredAdsReportThreeAndShowNothing() {
        MMFeedAd feed = new MMFeedAd("feed-dsp", 10, "Ball Blast Pro", "Blast every ball");
        MMTemplateAd template = new MMTemplateAd("template-dsp", 5);
        MMFullScreenInterstitialAd insert = new MMFullScreenInterstitialAd("insert-dsp", 3, false);
        // An expireTime of 0 makes each ad count as expired, so every load takes its failure path
        // with code 3 and nothing is shown.
        feed.expireTime = template.expireTime = insert.expireTime = 0;
        MMAdFeed.inventory.add(feed);
        MMAdTemplate.inventory.add(template);
        MMAdFullScreenInterstitial.inventory.add(insert);
        View window = launch();
        activity.showInterstitial();
        assertTrue(results().containsAll(List.of("banner result 3", "template result 3", "interstitial result 3")));
        assertNull(find(window, "Ball Blast Pro"));
        assertNull(find(window, "template-dsp"));
        assertNull(find(window, "insert-dsp"));
    }

    @Test
    public void loadErrorsReportThree() {
        launch();
        activity.showInterstitial();
        // With every inventory empty, each load fails, and exactly these three results appear in
        // this order.
        assertEquals(List.of("banner result 3", "template result 3", "interstitial result 3"), results());
    }
}
