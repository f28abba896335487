// Stand-in for the ad SDK's dynamic layout element: it knows its type.
package com.bytedance.sdk.component.adexpress.dynamic.e;

public class t {
    private final String type;

    public t(String type) {
        this.type = type;
    }

    public t mr() {
        return this;
    }

    public String getType() {
        return type;
    }
}
