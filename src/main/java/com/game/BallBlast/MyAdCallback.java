/*
 * Two-method outcome interface for an ad: success or failure, with no data passed.
 */
package com.game.BallBlast;

public interface MyAdCallback {
    void onSuccess();

    void onFailed();
}
