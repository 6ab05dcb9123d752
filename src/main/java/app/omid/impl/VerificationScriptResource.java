/*
 * Describes one verification script: a vendor key, the URL the script loads from and its parameter
 * string. The factory requires a non-empty vendor and parameters and a non-null URL.
 * NativeAdSessionStatePublisher turns the URL into text with toExternalForm when it injects the
 * script.
 */
package app.omid.impl;

import java.net.URL;

import app.omid.util.ArgChecker;

public final class VerificationScriptResource {

	public final String vendorKey;
	public final URL resourceUrl;
	public final String verificationParameters;

	private VerificationScriptResource(final String vendorKey, final URL resourceUrl,
									   final String verificationParameters) {
		this.vendorKey = vendorKey;
		this.resourceUrl = resourceUrl;
		this.verificationParameters = verificationParameters;
	}

	public static VerificationScriptResource createVerificationResource(String vendor, URL url, String parameters) {
		ArgChecker.checkNotEmpty(vendor, "VendorKey is null or empty");
		ArgChecker.checkNotNull(url, "ResourceURL is null");
		ArgChecker.checkNotEmpty(parameters, "VerificationParameters is null or empty");
		return new VerificationScriptResource(vendor, url, parameters);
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
}
