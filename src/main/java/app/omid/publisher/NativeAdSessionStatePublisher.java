/*
 * Publisher for sessions that have no WebView of their own. OooOo creates a WebView, loads the OM
 * SDK script, injects each verification script under its id and records when loading began.
 * OooOO0O collects the context's verification resources into a JSON object and passes it to
 * OooOO0o. OooOOOO schedules the WebView's destruction after a delay based on how long it has been
 * loaded, then drops this publisher's reference to it.
 */
package app.omid.publisher;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.iab.omid.library.huawei.publisher.AdSessionStatePublisher;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.omid.AppContextHolder;
import app.omid.JavaScriptBridge;
import app.omid.impl.AdSessionContext;
import app.omid.impl.AdSessionImpl;
import app.omid.impl.VerificationScriptResource;

import app.omid.util.AdSdkProvider;
import ad.util.Clock;

import org.json.JSONObject;

public class NativeAdSessionStatePublisher extends AdSessionStatePublisher {

    public final Map<String, VerificationScriptResource> verificationResources;
    public final String omSdkJsScript;
    public WebView webView;
    /**
     * Nanosecond Clock timestamp set at the end of loadWebView. While it is null, teardown treats
     * the WebView as fully aged and waits only the 2 s minimum.
     */
    public Long loadStartTime = null;

    public NativeAdSessionStatePublisher(Map<String, VerificationScriptResource> verificationResources,
                                         String omSdkJsScript) {
        super();
        this.verificationResources = verificationResources;
        this.omSdkJsScript = omSdkJsScript;
    }

    @Override
    public void OooOO0O(AdSessionImpl session, AdSessionContext context) {
        JSONObject attributes = new JSONObject();

        // Resources come from the context here, not from the constructor's map that loadWebView
        // injected.
        Map<String, VerificationScriptResource> verificationScriptResourceMap = context.getVerificationScriptsById();
        for (String resourceId : verificationScriptResourceMap.keySet()) {
            AdSdkProvider.putVerificationResource(attributes, resourceId,
                    verificationScriptResourceMap.get(resourceId));
        }

        OooOO0o(session, context, attributes);
    }

    @Override
    public void OooOOOO() {
        super.OooOOOO();

        final long MAX_MILLIS_TO_KEEP_WEBVIEW_ALIVE = 4000L;
        final long MIN_MILLIS_TO_KEEP_WEBVIEW_ALIVE = 2000L;

        final long elapsedTime = (loadStartTime == null) ? MAX_MILLIS_TO_KEEP_WEBVIEW_ALIVE :
                TimeUnit.MILLISECONDS.convert(Clock.getNanoTime() - loadStartTime, TimeUnit.NANOSECONDS);

        // The WebView is destroyed once it has lived 4s since loading, but never sooner than 2s from now.
        final long safeDelay = Math.max(MAX_MILLIS_TO_KEEP_WEBVIEW_ALIVE - elapsedTime,
                MIN_MILLIS_TO_KEEP_WEBVIEW_ALIVE);

        // Example: a WebView loaded 500 ms ago gives max(3500, 2000) = 3500 ms, and one loaded 3 s
        // ago gives max(1000, 2000) = 2000 ms. new Handler() binds to the calling thread's Looper,
        // so this must run on a thread that has one.
        new Handler().postDelayed(new Runnable() {
            // The WebView is captured when the Runnable is created, before webView is nulled
            // below, so run still destroys the loaded instance.
            final WebView webView = getWebView(NativeAdSessionStatePublisher.this);

            @Override
            public void run() {
                webView.destroy();
            }
        }, safeDelay);
        webView = null;
    }

    @Override
    public void OooOo() {
        // super.OooOo runs before the WebView exists, and loadWebView then builds the WebView and
        // binds it through OooO0OO.
        super.OooOo();
        loadWebView();
    }

    public void loadWebView() {
        final Context appContext = AppContextHolder.getInstance().getContext();
        webView = new WebView(appContext);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        OooO0OO(webView);
        // The SDK script is loaded before any verification script is injected, and loadStartTime
        // is set only after every injection has been issued.
        JavaScriptBridge.getInstance().loadJavaScript(webView, omSdkJsScript);
        for (String resourceId : verificationResources.keySet()) {
            VerificationScriptResource jsResource = verificationResources.get(resourceId);
            // Each script is injected by the text form of its URL, with its map key as the id.
            String resourceUrl = jsResource.getResourceUrl().toExternalForm();
            JavaScriptBridge.getInstance().injectVerificationScript(webView, resourceUrl, resourceId);
        }
        loadStartTime = Clock.getNanoTime();
    }

    public static WebView getWebView(NativeAdSessionStatePublisher nativeAdSessionStatePublisher){
        return nativeAdSessionStatePublisher.webView;
    }
}
