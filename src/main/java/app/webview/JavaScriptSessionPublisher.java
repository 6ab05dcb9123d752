/*
 * Publishes ad session state for a WebView supplied by the caller, turning JavaScript on in that
 * WebView before passing it to OooO0OO.
 */
package app.webview;

import android.webkit.WebView;

import com.iab.omid.library.vungle.publisher.AdSessionStatePublisher;

public class JavaScriptSessionPublisher extends AdSessionStatePublisher {

    public JavaScriptSessionPublisher(String adSessionId, WebView webView) {
        super(adSessionId);
        // A null WebView skips the settings change and is still passed on.
        if (webView != null && !webView.getSettings().getJavaScriptEnabled()) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
        OooO0OO(webView);
    }
}
