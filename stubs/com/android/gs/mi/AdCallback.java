// Stand-in for the channel ad SDK's result callback: one code per ad event.
package com.android.gs.mi;

public abstract class AdCallback {
    public abstract void result(int code);
}
