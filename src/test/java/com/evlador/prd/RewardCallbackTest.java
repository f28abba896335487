/*
 * Feeds code sequences into each wrapper around a recording AdCallback and compares the complete
 * list the game received. JUnit makes a new instance for each test, so the received list starts
 * empty every time.
 */
package com.evlador.prd;

import static org.junit.Assert.assertEquals;

import com.android.gs.mi.AdCallback;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** How RewardCallback and RewardOnShowCallback turn the full-screen video's codes into the reward's 6 or 8. */
public class RewardCallbackTest {
    private final List<Integer> received = new ArrayList<>();
    private final AdCallback game = new AdCallback() {
        @Override
        public void result(int code) {
            received.add(code);
        }
    };

    /**
     * Returns the shared list itself, so results from earlier calls in the same test stay in it.
     */
    private List<Integer> send(AdCallback callback, int... codes) {
        for (int code : codes) {
            callback.result(code);
        }
        return received;
    }

    @Test
    public void rewardWithTheVideosEndComesOnceAndNoFailureAfterIt() {
        // The second 6 is dropped, and the 2 that comes after the reward adds no 8.
        assertEquals(List.of(1, 5, 6, 2), send(new RewardCallback(game), 1, 5, 6, 6, 2));
    }

    @Test
    public void adEndingBeforeTheVideoEndsFailsOnce() {
        // 2 arrives before any 6, so one 8 follows it. 3 and 7 then add nothing.
        assertEquals(List.of(1, 2, 8, 3, 7), send(new RewardCallback(game), 1, 2, 3, 7));
    }

    @Test
    public void rewardOnShowTurnsTheShowIntoOneReward() {
        // The real 6 after 5 is dropped because 1 already produced one.
        assertEquals(List.of(1, 6, 4, 5, 2), send(new RewardOnShowCallback(game), 1, 4, 5, 6, 2));
    }

    @Test
    public void rewardOnShowFailsOnAnErrorBeforeTheShowButNotOnAClose() {
        // 2 adds no 8 in this wrapper, but the 3 that comes before any 6 does.
        assertEquals(List.of(2, 3, 8, 7), send(new RewardOnShowCallback(game), 2, 3, 7));
    }

    @Test
    public void noCallbackToWrapIsPassedOver() {
        // A null wrapped callback turns every call into a no-op, so nothing is recorded and
        // nothing throws.
        send(new RewardCallback(null), 6, 3);
        send(new RewardOnShowCallback(null), 1, 3);
        assertEquals(List.of(), received);
    }
}
