// Stand-in for the privacy library: its float is a plain "Privacy" word in the top corner of the activity.
package com.game.privacy;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PrivacyManager {
    private static final PrivacyManager INSTANCE = new PrivacyManager();

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    public void showFloatPrivacy(Activity activity) {
        TextView privacy = new TextView(activity);
        privacy.setText("Privacy");
        privacy.setTextColor(Color.WHITE);
        privacy.setBackgroundColor(Color.GRAY);
        activity.addContentView(privacy, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }
}
