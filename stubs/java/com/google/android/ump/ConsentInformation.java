/* Stand-in for the User Messaging Platform SDK (com.google.android.ump:user-messaging-platform, not served here): only the members this project calls. Consent is never granted by the stand-in: there is no form for anyone to answer. */
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Ads may be requested only once consent is obtained or not required. The status starts unknown;
 * an update finds consent required, and only the user's answer on the form could change that.
 */
public class ConsentInformation {
    public static final int CONSENT_STATUS_UNKNOWN = 0;
    public static final int CONSENT_STATUS_NOT_REQUIRED = 1;
    public static final int CONSENT_STATUS_REQUIRED = 2;
    public static final int CONSENT_STATUS_OBTAINED = 3;

    int consentStatus = CONSENT_STATUS_UNKNOWN;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    public boolean canRequestAds() {
        return consentStatus == CONSENT_STATUS_OBTAINED || consentStatus == CONSENT_STATUS_NOT_REQUIRED;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        if (consentStatus == CONSENT_STATUS_UNKNOWN) {
            consentStatus = CONSENT_STATUS_REQUIRED;
        }
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }
}
