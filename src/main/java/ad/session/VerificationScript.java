/*
 * Holds a verification vendor key, a script URL and a parameter string as immutable fields, and
 * writes them to a JSON object under fixed key names.
 */
package ad.session;

import java.net.URL;

import ad.util.SessionJsonUtils;

import org.json.JSONObject;

/** Represents a verification script resource url with vendor key and verification parameters. */
public final class VerificationScript {
  private final String vendorKey;
  private final URL resourceUrl;
  private final String verificationParameters;

  private VerificationScript(String vendorKey, URL resourceUrl, String verificationParameters) {

    this.vendorKey = vendorKey;
    this.resourceUrl = resourceUrl;
    this.verificationParameters = verificationParameters;
  }

  public URL getResourceUrl() {
    return resourceUrl;
  }

  public String getVendorKey() {
    return vendorKey;
  }

  public String getVerificationParameters() {
    return verificationParameters;
  }

  public JSONObject toJson() {
    JSONObject json = new JSONObject();

    SessionJsonUtils.putSafe(json, "vendorKey", vendorKey);
    // resourceUrl is dereferenced here, so it must be non-null; the other two values are passed to
    // putSafe unchanged.
    SessionJsonUtils.putSafe(json, "resourceUrl", resourceUrl.toString());
    SessionJsonUtils.putSafe(json, "verificationParameters", verificationParameters);

    return json;
  }
}
