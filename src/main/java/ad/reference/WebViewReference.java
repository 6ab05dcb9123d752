/*
 * Wraps a WebView in a weak reference, so holding this object does not keep the WebView from being
 * garbage-collected.
 */
package ad.reference;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewReference extends WeakReference<WebView> {
    public WebViewReference(WebView webView) {
        super(webView);
    }
}
