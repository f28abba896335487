/*
 * Wraps a game's AdCallback so that at most one reward outcome reaches it. The first 6 or the
 * made-up 8, whichever comes first, sets both flags and blocks the other. Every other code passes
 * straight through, and any exception from the wrapped callback is swallowed.
 */
package com.evlador.prd;

import com.android.gs.mi.AdCallback;

// Forwards results once per code 6 and sends 8 when the ad ends (3, 2 or 7) before that.
public class RewardCallback extends AdCallback {
    public final AdCallback wrapped;
    public boolean terminated;
    public boolean fallbackSent;
    public RewardCallback(AdCallback callback) {
        this.terminated = false;
        this.fallbackSent = false;
        this.wrapped = callback;
    }
    @Override
    public void result(int resultCode) {
        try {
            if (this.wrapped != null) {
                if (6 == resultCode) {
                    if (!this.terminated) {
                        this.terminated = true;
                        this.fallbackSent = true;
                        this.wrapped.result(resultCode);
                    }
                } else {
                    this.wrapped.result(resultCode);
                }
                // This check runs after the code is forwarded, so the ending code reaches the game
                // before its 8: input 1, 2, 3, 7 gives 1, 2, 8, 3, 7.
                if (3 == resultCode || 2 == resultCode || 7 == resultCode) {
                    if (!this.fallbackSent) {
                        this.terminated = true;
                        this.fallbackSent = true;
                        this.wrapped.result(8);
                    }
                }
            }
        } catch (Throwable ignore) {
        }
    }
}
