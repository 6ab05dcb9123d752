package app.omid.impl;

import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.iab.omid.library.huawei.adsession.AdSessionContextType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.omid.util.ArgChecker;

/**
 * Class providing {@link AdSession} with context information.
 */
public final class AdSessionContext {

    public final Partner partner;

    /**
     * Holds a copy of the caller's list contents, so later changes to that list do not reach this
     * context.
     */
    public final List<VerificationScriptResource> verificationScripts = new ArrayList<>();

    /**
     * Keys are random UUIDs made at construction, so they differ for every context. The same
     * resource listed twice gets two entries.
     */
    public final Map<String, VerificationScriptResource> verificationScriptsById = new HashMap<>();

    public final WebView webView;

    public final String omSdkJsScript;

    public final AdSessionContextType contextType;

    @Nullable
    public final String contentUrl;

    public final String customReferenceData;

    /**
     * Creates a new native session context.
     *
     * @param partner Partner
     * @param omSdkJsScript OM SDK JS script content
     * @param verificationScripts List of VerificationScriptResources
     * @param contentUrl content URL
     * @param customReferenceData Optional custom reference data, at most 256 characters
     * @return AdSessionContext
     */
    /*
    * 创建原生会话上下文
    * 参数: partner,omSdkJsScript即js内容,验证资源,内容Url,可选数据
    * */
    public static AdSessionContext createNativeSessionContext(
            Partner partner,
            String omSdkJsScript,
            List<VerificationScriptResource> verificationScripts,
            @Nullable String contentUrl,
            String customReferenceData
    ) {
        ArgChecker.checkNotNull(partner, "Partner is null");
        ArgChecker.checkNotNull(omSdkJsScript, "OM SDK JS script content is null");
        ArgChecker.checkNotNull(verificationScripts, "VerificationScriptResources is null");

        // Null reference data is allowed and skips the length check.
        if (customReferenceData != null) {
            ArgChecker.checkMaxLength(customReferenceData, 256, "CustomReferenceData is greater than 256 characters");
        }

        // Native contexts always have a null WebView and the NATIVE type.
        return new AdSessionContext(
                partner,
                null,
                omSdkJsScript,
                verificationScripts,
                contentUrl,
                customReferenceData,
                AdSessionContextType.NATIVE
        );
    }

    private AdSessionContext(
            Partner partner,
            WebView webView,
            String omSdkJsScript,
            List<VerificationScriptResource> verificationScripts,
            @Nullable String contentUrl,
            String customReferenceData,
            AdSessionContextType adSessionContextType
    ) {
        this.partner = partner;
        this.webView = webView;
        this.omSdkJsScript = omSdkJsScript;
        this.contextType = adSessionContextType;

        // A null list leaves both collections empty.
        if (verificationScripts != null) {
            this.verificationScripts.addAll(verificationScripts);

            for (VerificationScriptResource verificationScriptResource : verificationScripts) {
                verificationScriptsById.put(UUID.randomUUID().toString(), verificationScriptResource);
            }
        }

        this.contentUrl = contentUrl;
        this.customReferenceData = customReferenceData;
    }

    /**
     * Get the WebView.
     *
     * @return {@link #webView}.
     */
    public WebView getWebView() {
        return webView;
    }

    /**
     * Get the current context type
     *
     * @return {@link #contextType}.
     */
    public AdSessionContextType getContextType() {
        return contextType;
    }

    /**
     * Return the content url
     *
     * @return {@link #contentUrl}.
     */
    @Nullable
    public String getContentUrl() {
        return contentUrl;
    }

    /**
     * Return optional custom reference data
     *
     * @return {@link #customReferenceData}.
     */
    public String getCustomReferenceData() {
        return customReferenceData;
    }

    /**
     * Returns the OM SDK JavaScript content
     *
     * @return {@link #omSdkJsScript}.
     */
    public String getOmSdkJsScriptContent() {
        return omSdkJsScript;
    }

    /**
     * Returns an unmodifiable map of the VerificationScriptResources by their unique identifier
     *
     * @return {@link #verificationScriptsById}
     */
    public Map<String, VerificationScriptResource> getVerificationScriptsById() {
        // A read-only view of the internal map, not a snapshot.
        return Collections.unmodifiableMap(verificationScriptsById);
    }

    /**
     * Returns the Partner for this context.
     *
     * @return {@link #partner}.
     */
    public Partner getPartner() {
        return partner;
    }

    /**
     * Returns the list of VerificationScriptResource(s).
     *
     * @return {@link #verificationScripts}
     */
    public List<VerificationScriptResource> getVerificationScripts() {
        // A read-only view of the internal list, kept in the caller's original order.
        return Collections.unmodifiableList(verificationScripts);
    }

}
