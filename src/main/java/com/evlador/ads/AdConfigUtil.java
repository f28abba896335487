package com.evlador.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class AdConfigUtil {
    /** Whether the app of the given package is installed on the device. */
    public static boolean resolveLocal(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
