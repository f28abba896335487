/*
 * Wraps a game's AdCallback so the reward is granted as soon as the ad shows. Code 1 is forwarded
 * and then followed by one made-up 6, and any real 6 after that is dropped because terminated is
 * already set. Codes 3 and 7 add an 8 only if no 6 has gone out, so input 2, 3, 7 gives 2, 3, 8,
 * 7.
 */
package com.evlador.prd;

import com.android.gs.mi.AdCallback;

// Like RewardCallback, but also turns code 1 into a single 6.
public class RewardOnShowCallback extends AdCallback {
    public final AdCallback wrapped;
    public boolean terminated;
    public boolean fallbackSent;
    public RewardOnShowCallback(AdCallback callback) {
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
                // This runs after the forward, so the game sees 1 before the 6 it causes.
                if (1 == resultCode) {
                    if (!this.terminated) {
                        this.terminated = true;
                        this.fallbackSent = true;
                        this.wrapped.result(6);
                    }
                } else if (4 == resultCode) {
                    // no fallback for code 4
                } else if (3 == resultCode || 7 == resultCode) {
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
