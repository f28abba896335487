// Stand-in for the ad view library's ad logo: a plain placeholder square.
package com.wc.qmah;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdLogoView extends View {
    public AdLogoView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 152, 0));
    }
}
