package ad.session;

import java.net.URL;

import ad.util.SessionJsonUtils;

import org.json.JSONObject;

/** Represents a verification script resource url with vendor key and verification parameters. */
public final class VerificationScript {
  /**
   * Holds the vendor key, while vendorKey below holds the resource URL. The getters and toJson
   * follow this mapping.
   */
  private final String resourceUrlField;
  private final URL vendorKey;
  private final String verificationParameters;

  private VerificationScript(String vendorKey, URL resourceUrl, String verificationParameters) {

    this.resourceUrlField = vendorKey;
    this.vendorKey = resourceUrl;
    this.verificationParameters = verificationParameters;
  }

  public URL getResourceUrl() {
    return vendorKey;
  }

  public String getVendorKey() {
    return resourceUrlField;
  }

  public String getVerificationParameters() {
    return verificationParameters;
  }

  public JSONObject toJson() {
    JSONObject json = new JSONObject();

    SessionJsonUtils.putSafe(json, "vendorKey", resourceUrlField);
    // The URL must be non-null here, or toJson throws.
    SessionJsonUtils.putSafe(json, "resourceUrl", vendorKey.toString());
    SessionJsonUtils.putSafe(json, "verificationParameters", verificationParameters);

    return json;
  }
}
