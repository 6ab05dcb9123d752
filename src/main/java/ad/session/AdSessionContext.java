/*
 * Holds the fixed inputs an ad session is built from: the partner, the web view, the context type,
 * an optional content id and custom reference data, and any verification scripts with the OM SDK
 * script text. createHtmlContext is the only public way to build one here; it validates its inputs
 * and passes null for both the script text and the script list. The private constructor copies the
 * script list and gives each script a fresh random UUID key. The getters hand out read-only views
 * of both collections.
 */
package ad.session;

import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.iab.omid.library.vungle.adsession.AdSessionContextType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import ad.util.Validator;

public final class AdSessionContext {
  private final Partner partner;
  private final WebView webView;
  private final AdSessionContextType contextType;
  @Nullable private final String contentId;
  @Nullable private final String customReferenceData;
  private final String omidJsScriptContent;
  /**
   * These are this object's own copies, filled once in the constructor; the getters wrap them
   * read-only, so callers cannot change them.
   */
  private final List<VerificationScript> verificationScripts =
      new ArrayList<VerificationScript>();
  private final Map<String, VerificationScript> scriptsById =
      new HashMap<String, VerificationScript>();

  private AdSessionContext(
      Partner partner,
      WebView webView,
      String omidJsScriptContent,
      List<VerificationScript> verificationScripts,
      @Nullable String contentId,
      @Nullable String customReferenceData,
      AdSessionContextType type) {

    this.partner = partner;
    this.webView = webView;
    this.omidJsScriptContent = omidJsScriptContent;
    this.contextType = type;

    // A null list leaves both collections empty, which is what the HTML factory always produces.
    if (null != verificationScripts) {
      this.verificationScripts.addAll(verificationScripts);
      for (VerificationScript verificationScript : verificationScripts) {
        // Keys are random rather than taken from the script, so a script listed twice gets two
        // entries, and the ids differ on every construction.
        this.scriptsById.put(UUID.randomUUID().toString(), verificationScript);
      }
    }

    this.contentId = contentId;
    this.customReferenceData = customReferenceData;
  }

  public static AdSessionContext createHtmlContext(
      Partner partner,
      WebView webView,
      @Nullable String contentId,
      @Nullable String customReferenceData) {

    Validator.checkNotNull(partner, "Partner is null");
    Validator.checkNotNull(webView, "WebView is null");
    // Only a non-null value is length-checked; a null value is stored as it is.
    if (null != customReferenceData)
      Validator.checkMaxLength(
          customReferenceData, 256, "CustomReferenceData is greater than 256 characters");

    // HTML contexts carry no OM SDK script and no verification scripts.
    return new AdSessionContext(
        partner,
        webView,
        null,
        null,
        contentId,
        customReferenceData,
        AdSessionContextType.HTML);
  }

  public WebView getWebView() {
    return webView;
  }

  public AdSessionContextType getContextType() {
    return contextType;
  }

  @Nullable
  public String getContentId() {
    return contentId;
  }

  @Nullable
  public String getCustomReferenceData() {
    return customReferenceData;
  }

  public String getOmidJsScriptContent() {
    return omidJsScriptContent;
  }

  public Map<String, VerificationScript> getScriptsById() {
    return Collections.unmodifiableMap(scriptsById);
  }

  public Partner getPartner() {
    return partner;
  }

  public List<VerificationScript> getVerificationScriptList() {
    return Collections.unmodifiableList(verificationScripts);
  }
}
