// Stand-in for the ad view library's close icon: the word "Close" in place of its art.
package com.wc.qmah;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class CloseIconView extends TextView {
    public CloseIconView(Context context) {
        super(context);
        setText("Close");
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
    }
}
