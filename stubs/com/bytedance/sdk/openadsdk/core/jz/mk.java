// Stand-in for the ad SDK's size helper: dp to pixels.
package com.bytedance.sdk.openadsdk.core.jz;

import android.content.Context;

public class mk {
    public static int b(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
