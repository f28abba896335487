// Stand-in for the ad view library's ad container: a plain FrameLayout.
package com.wc.qmah;

import android.content.Context;
import android.widget.FrameLayout;

public class AdContainerLayout extends FrameLayout {
    public AdContainerLayout(Context context) {
        super(context);
    }
}
