package app.adsession.publisher;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.iab.omid.library.mmadbridge.publisher.AdSessionStatePublisher;

import java.util.Map;

import app.adsession.AdSessionContext;
import app.adsession.AdSessionImpl;
import app.adsession.AdVerification;

import omid.ContextHolder;
import omid.WebViewBridge;
import omid.bridge.ViewStateJson;

import org.json.JSONObject;

/**
 * Publishes for a native ad: makes a hidden WebView, loads the measurement script and the
 * verification scripts into it, and destroys it a little after the session ends.
 */
public class NativeStatePublisher extends AdSessionStatePublisher {
    public final Map<String, AdVerification> verifications;
    public final String javascriptContent;
    public WebView webView;

    public NativeStatePublisher(Map<String, AdVerification> verifications, String javascriptContent) {
        this.verifications = verifications;
        this.javascriptContent = javascriptContent;
    }

    @Override
    public void OooOo0o() {
        super.OooOo0o();
        webView = new WebView(ContextHolder.getInstance().getAppContext());
        webView.getSettings().setJavaScriptEnabled(true);
        OooO0OO(webView);
        WebViewBridge.getInstance().executeScript(webView, javascriptContent);
        for (String id : verifications.keySet()) {
            WebViewBridge.getInstance().injectVerificationScript(webView, verifications.get(id).getResourceUrl().toExternalForm(), id);
        }
    }

    /** Starts the session with the verification scripts. */
    @Override
    public void OooOO0O(AdSessionImpl session, AdSessionContext context) {
        JSONObject resources = new JSONObject();
        for (String id : context.getResourceMap().keySet()) {
            ViewStateJson.putSafely(resources, id, context.getResourceMap().get(id).toJson());
        }
        OooOO0o(session, context, resources);
    }

    /** The scripts may still report the finish: the WebView goes 2 s later. */
    @Override
    public void OooOOOO() {
        super.OooOOOO();
        final WebView finished = webView;
        new Handler(Looper.getMainLooper()).postDelayed(finished::destroy, 2000L);
        webView = null;
    }
}
