/*
 * Holds the vendor key, script URL and parameter string for one verification resource, built only
 * through two factory methods. createWithParams requires a non-empty key and parameters and a
 * non-null URL, while createWithUrl needs just the URL and leaves the other two null. toJson
 * writes the three values under fixed keys using putSafely.
 */
package app.adsession;

import java.net.URL;

import omid.bridge.SessionValidator;
import omid.bridge.ViewStateJson;

import org.json.JSONObject;

public final class AdVerification {
    public final String vendorKey;
    public final URL resourceUrl;
    public final String verificationParameters;

    private AdVerification(String vendorKey, URL resourceUrl, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = verificationParameters;
    }

    /**
     * Each check throws before construction when its argument is missing, so no instance from this
     * factory has a null or empty field.
     */
    public static AdVerification createWithParams(String vendorKey, URL resourceUrl, String verificationParameters) {
        SessionValidator.checkNotEmpty(vendorKey, "VendorKey is null or empty");
        SessionValidator.checkNotNull(resourceUrl, "ResourceURL is null");
        SessionValidator.checkNotEmpty(verificationParameters, "VerificationParameters is null or empty");
        return new AdVerification(vendorKey, resourceUrl, verificationParameters);
    }

    public static AdVerification createWithUrl(URL resourceUrl) {
        SessionValidator.checkNotNull(resourceUrl, "ResourceURL is null");
        // The URL-only form leaves vendorKey and verificationParameters null, so getters and
        // toJson must cope with missing values.
        return new AdVerification(null, resourceUrl, null);
    }

    public URL getResourceUrl() {
        return this.resourceUrl;
    }

    public String getVendorKey() {
        return this.vendorKey;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        ViewStateJson.putSafely(json, "vendorKey", this.vendorKey);
        // resourceUrl is non-null on every path through the factories, so toString is reached
        // without a null check.
        ViewStateJson.putSafely(json, "resourceUrl", this.resourceUrl.toString());
        ViewStateJson.putSafely(json, "verificationParameters", this.verificationParameters);
        return json;
    }

    public String getVerificationParameters() {
        return this.verificationParameters;
    }
}
