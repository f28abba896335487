// Stand-in for what every ad of the ad network has: its DSP, weight, expiry and the config it was served with.
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class MMBaseAd {
    public final String dspName;
    public final int weight;
    public long expireTime = Long.MAX_VALUE;
    public MMAdConfig config;

    protected MMBaseAd(String dspName, int weight) {
        this.dspName = dspName;
        this.weight = weight;
    }

    public String getDspName() {
        return dspName;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() > expireTime;
    }

    public MMAdConfig getConfig() {
        return config;
    }

    // The network's own rendering of an ad: its DSP's name, which takes clicks, and a close word.
    protected ViewGroup render(Context context, View.OnClickListener onClick, View.OnClickListener onClose) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.DKGRAY);
        TextView content = new TextView(context);
        content.setText(dspName);
        content.setTextColor(Color.WHITE);
        content.setGravity(Gravity.CENTER);
        content.setOnClickListener(onClick);
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText("Close");
        close.setTextColor(Color.YELLOW);
        close.setOnClickListener(onClose);
        frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return frame;
    }
}
