/*
 * Publishes ad session state through a WebView that it creates itself. createWebView builds a
 * JavaScript-enabled WebView with content and file access off, runs the OMID script content
 * through OmidJsBridge, and injects each verification script URL under its key. OooOOOo runs that
 * creation after the superclass step. OooOO0 releases the WebView, schedules its destroy after a
 * delay and clears the field. OooO0oO turns the context's scripts into a JSON object keyed by
 * identifier before handing it to OooO0oo.
 */
package app.webview;

import android.os.Handler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iab.omid.library.vungle.publisher.AdSessionStatePublisher;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import ad.session.AdSessionContext;
import ad.session.AdSessionImpl;
import ad.session.VerificationScript;

import ad.session.manager.AppContext;
import ad.session.manager.OmidJsBridge;

import ad.util.Clock;
import ad.util.SessionJsonUtils;

import org.json.JSONObject;

public class WebViewSessionPublisher extends AdSessionStatePublisher {

    public final Map<String, VerificationScript> resources;
    public final String omidJsScriptContent;
    public WebView webView;

    /**
     * Null until createWebView runs; while null, OooOO0 falls back to the 2000 ms minimum delay.
     */
    public Long loadStartNanos = null;

    /**
     * resources supplies the verification script URLs to inject. omidJsScriptContent is passed to
     * OmidJsBridge.executeScript.
     */
    public WebViewSessionPublisher(String adSessionId, Map<String, VerificationScript> resources, String omidJsScriptContent) {
        super(adSessionId);
        this.resources = resources;
        this.omidJsScriptContent = omidJsScriptContent;
    }

    public static WebView getWebView(WebViewSessionPublisher publisher) {
        return publisher.webView;
    }

    @Override
    public void OooO0oO(AdSessionImpl adSession, AdSessionContext context) {
        JSONObject jsResources = new JSONObject();

        Map<String, VerificationScript> scriptsById = context.getScriptsById();
        for (String identifier : scriptsById.keySet()) {
            SessionJsonUtils.putSafe(jsResources, identifier, scriptsById.get(identifier).toJson());
        }

        OooO0oo(adSession, context, jsResources);
    }

    @Override
    public void OooOO0() {
        super.OooOO0();

        // Destroy the released WebView after a delay of at least 2000 ms
        long timeOffset = 0;
        if (null != loadStartNanos) {
            // Example: a release 1500 ms after load start gives 4000 - 1500 = 2500 ms. A release
            // after 3000 ms gives 1000, which the max below raises to 2000. The WebView thus lives
            // about 4000 ms from load start and at least 2000 ms after release.
            timeOffset = 4000 - TimeUnit.MILLISECONDS.convert(Clock.getNanoTime() - loadStartNanos, TimeUnit.NANOSECONDS);
        }

        long delay = Math.max(timeOffset, 2000);

        // new Handler() binds to the calling thread's Looper, so OooOO0 must run on a thread that
        // has one.
        new Handler().postDelayed(new Runnable() {
            // Captures the WebView now, because the field is set to null right after posting.
            private final WebView target = getWebView(WebViewSessionPublisher.this);

            @Override
            public void run() {
                target.destroy();
            }
        }, delay);

        webView = null;
    }

    @Override
    public void OooOOOo() {
        super.OooOOOo();
        createWebView();
    }

    public void createWebView() {
        webView = new WebView(AppContext.getInstance().getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setAllowFileAccess(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                new StringBuilder().append("WebView renderer gone: ").append(detail.toString()).append("for WebView: ")
                        .append(view);
                // Detaches only when the crashed view is the one currently held. Returning true
                // tells the system the renderer loss was handled, so the app process is not
                // killed.
                if (OooOOOO() == view) {
                    OooO0OO(null);
                }
                view.destroy();
                return true;
            }
        });

        OooO0OO(webView);

        OmidJsBridge.getInstance().executeScript(webView, omidJsScriptContent);
        for (String key : resources.keySet()) {
            String resourceUrl = resources.get(key).getResourceUrl().toExternalForm();
            OmidJsBridge.getInstance().injectVerificationScript(webView, resourceUrl, key);
        }

        // Taken after the scripts are queued; OooOO0 measures its teardown delay from this moment.
        loadStartNanos = Clock.getNanoTime();
    }
}
