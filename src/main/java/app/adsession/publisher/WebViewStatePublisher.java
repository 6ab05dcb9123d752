package app.adsession.publisher;

import android.webkit.WebView;

import com.iab.omid.library.mmadbridge.publisher.AdSessionStatePublisher;

/** Publishes to the creative's own WebView (HTML and JavaScript sessions). */
public class WebViewStatePublisher extends AdSessionStatePublisher {

    public WebViewStatePublisher(WebView webView) {
        if (webView != null && !webView.getSettings().getJavaScriptEnabled()) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
        OooO0OO(webView);
    }
}
