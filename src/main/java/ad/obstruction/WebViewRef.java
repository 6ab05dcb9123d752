/*
 * Weak reference to a WebView, so it can still be garbage-collected.
 */
package ad.obstruction;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewRef extends WeakReference<WebView> {
    
    public WebViewRef(WebView referent) {
        super(referent);
    }
}
