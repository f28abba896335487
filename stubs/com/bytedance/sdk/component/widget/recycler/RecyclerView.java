// Stand-in for the ad SDK's recycler view: a plain ViewGroup that describes itself for error messages.
package com.bytedance.sdk.component.widget.recycler;

import android.content.Context;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    public String p() {
        return " " + super.toString();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
