package com.evlador.prd;

import android.util.Log;

/** Calls into the ad SDK's own objects by reflection; target is the SDK object that answers, where one is set. */
public class AdSdkBridge {
    private static final AdSdkBridge INSTANCE = new AdSdkBridge();
    public Object target;

    public static AdSdkBridge getInstance() {
        return INSTANCE;
    }

    public boolean isAvailable() {
        return target != null;
    }

    /** What target's public method of that name answers, or null where it has none. */
    public static Object invoke(Object target, String methodName, String tag, Class<?>[] parameterTypes, Object[] args) {
        try {
            return target.getClass().getMethod(methodName, parameterTypes).invoke(target, args);
        } catch (ReflectiveOperationException e) {
            Log.d(tag, methodName + " not answered by " + target.getClass().getName());
            return null;
        }
    }
}
