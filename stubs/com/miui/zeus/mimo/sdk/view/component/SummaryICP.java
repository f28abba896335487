// Stand-in for the mimo SDK's ICP summary text: a plain TextView.
package com.miui.zeus.mimo.sdk.view.component;

import android.content.Context;
import android.widget.TextView;

public class SummaryICP extends TextView {
    public SummaryICP(Context context) {
        super(context);
    }
}
