/*
 * Wraps the UMP consent state in one process-wide instance and gates ad loading on it. Callers
 * reach the instance through getInstance, which also replaces the shared options map, so
 * canRequestAds and requestConsent read whatever map the most recent caller passed. Consent is
 * consulted only when that map holds the "UMP-GDPR" key; otherwise ads are always allowed and
 * requestConsent does nothing. When it is consulted, requestConsent refreshes consent info and, on
 * success, loads and shows the form if required, delivering either the update error or the form's
 * result through one ConsentCallback call.
 */
package com.google.opensdk;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Map;

public final class ConsentManager {

    /**
     * Obtained once in the constructor; because the constructor runs only on the first getInstance
     * call, later Context arguments are ignored.
     */
    public final ConsentInformation consentInformation;

    public static ConsentManager instance;
    public Map options;

    private ConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * Lazily creates the singleton without synchronization, then overwrites its options on every
     * call, including with null.
     */
    public static ConsentManager getInstance(Context context, Map options) {
        if (instance == null)
            instance = new ConsentManager(context);
        ConsentManager man = instance;
        man.options = options;
        return man;
    }

    public interface ConsentCallback{
        void onResult(FormError error);
    }

    public boolean canRequestAds() {
        if (this.options!=null && this.options.containsKey("UMP-GDPR")) {
            return consentInformation.canRequestAds();
        }
        return true;
    }

    public void requestConsent(Activity act, ConsentCallback listener) {
        do {
            if (this.options!=null && this.options.containsKey("UMP-GDPR")){
                ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(act)
                    .addTestDeviceHashedId("TEST-DEVICE-HASHED-ID")
                        .build();

                // Requests are not tagged as coming from users under the age of consent.
                ConsentRequestParameters requestParameters = new ConsentRequestParameters.Builder().setTagForUnderAge(false).build();
                consentInformation.requestConsentInfoUpdate(act, requestParameters,
                        () -> {
                            loadConsentForm(act, listener);
                        },
                        error -> {
                            notifyListener(listener, error);
                        });
                return;
            }
        }while (false);
    }

    public static void notifyListener(ConsentCallback listener, FormError error) {
        listener.onResult(error);
    }

    /**
     * Callback for UserMessagingPlatform
     */
    public static void loadConsentForm(Activity act, ConsentCallback listener) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(act, v ->
                notifyFormResult(listener, v)
        );
    }

    public static void notifyFormResult(ConsentCallback listener, FormError error) {
        listener.onResult(error);
    }
}
