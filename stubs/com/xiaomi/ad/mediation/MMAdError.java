// Stand-in for the ad network's error report.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public final String externalErrorCode;
    public final String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.externalErrorCode = String.valueOf(errorCode);
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "MMAdError{" + externalErrorCode + ", " + errorMessage + "}";
    }
}
