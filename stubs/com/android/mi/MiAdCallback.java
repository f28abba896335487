// Stand-in for the channel ad SDK's reward callback.
package com.android.mi;

public interface MiAdCallback {
    void onSuccess();

    void onFailed();
}
