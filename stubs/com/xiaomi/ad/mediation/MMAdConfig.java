// Stand-in for the ad network's request config: the position asked for, and where a template ad renders.
package com.xiaomi.ad.mediation;

import android.view.ViewGroup;

public class MMAdConfig {
    public String adPositionId;
    public ViewGroup templateContainer;
}
