/*
 * Holds the fixed inputs of one ad session, which can only be built through two factories. The
 * HTML factory keeps a WebView but no script or verification list. The native factory keeps the OM
 * SDK script and the verification resources but no WebView. Both factories check their required
 * arguments and limit customReferenceData to 256 characters when it is present. The private
 * constructor copies the verification list and files each entry under a new random UUID key, and
 * the getters return both collections as read-only views.
 */
package app.adsession;

import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.iab.omid.library.mmadbridge.adsession.AdSessionContextType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import omid.bridge.SessionValidator;

public final class AdSessionContext {

	public final Partner partner;

	public final WebView webView;

	public final String javascriptContent;

	public final AdSessionContextType contextType;

	public final List<AdVerification> verificationResources = new ArrayList<AdVerification>();

	/**
	 * Keys are random UUID strings made during construction, so two contexts built from the same
	 * list get different keys, and a resource listed twice gets two keys.
	 */
	public final Map<String, AdVerification> resourceMap = new HashMap<String, AdVerification>();

	@Nullable
	public final String contentUrl;

	public final String customReferenceData;

	private AdSessionContext(
			Partner partner, WebView webView, String javascriptContent,
			List<AdVerification> verificationResources,
			@Nullable String contentUrl, String customReferenceData,
			AdSessionContextType contextType) {
		this.partner = partner;
		this.webView = webView;
		this.javascriptContent = javascriptContent;
		this.contextType = contextType;
		// A null list, which the HTML factory always passes, leaves both collections empty.
		if (verificationResources != null) {
			this.verificationResources.addAll(verificationResources);
			for (AdVerification resource : verificationResources)
				resourceMap.put(UUID.randomUUID().toString(), resource);
		}

		this.contentUrl = contentUrl;
		this.customReferenceData = customReferenceData;
	}

	public static AdSessionContext createHtmlAdSessionContext(
			Partner partner, WebView webView, @Nullable String contentUrl, String customReferenceData) {
		SessionValidator.checkNotNull(partner, "Partner is null");
		SessionValidator.checkNotNull(webView, "WebView is null");
		// A null customReferenceData skips the length check and is stored as null.
		if(customReferenceData != null){
			SessionValidator.checkMaxLength(customReferenceData,256,"CustomReferenceData is greater than 256 characters");
		}
		return new AdSessionContext(
				partner,
				webView,
				null,
				null,
				contentUrl,
				customReferenceData,
				AdSessionContextType.HTML);
	}

	public static AdSessionContext createNativeAdSessionContext(
			Partner partner, String javascriptContent, List<AdVerification> verificationResources,
			@Nullable String contentUrl, String customReferenceData) {
		SessionValidator.checkNotNull(partner, "Partner is null");
		SessionValidator.checkNotNull(javascriptContent, "OM SDK JS script content is null");
		SessionValidator.checkNotNull(verificationResources, "VerificationScriptResources is null");
		if(customReferenceData != null){
			SessionValidator.checkMaxLength(customReferenceData,256,"CustomReferenceData is greater than 256 characters");
		}
		return new AdSessionContext(
				partner,
				null,
				javascriptContent,
				verificationResources,
				contentUrl,
				customReferenceData,
				AdSessionContextType.NATIVE);
	}

	/**
	 * Callers get a read-only view, but the backing list is also exposed as a public field.
	 */
	public List<AdVerification> getVerificationResources() {
		return Collections.unmodifiableList(verificationResources);
	}

	public AdSessionContextType getContextType() {
		return contextType;
	}

	@Nullable public String getContentUrl() {
		return contentUrl;
	}

	public Map<String, AdVerification> getResourceMap() {
		return Collections.unmodifiableMap(resourceMap);
	}

	public String getCustomReferenceData(){return customReferenceData;}

	public String getJavascriptContent() {
		return javascriptContent;
	}

	public Partner getPartner() {
		return partner;
	}

	public WebView getWebView() {
		return webView;
	}
}
