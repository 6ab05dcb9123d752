package app.ref;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * Holds a WebView only weakly, so the reference never keeps it from garbage collection.
 */
public class WebViewRef extends WeakReference<WebView> {
    public WebViewRef(WebView view) {
        super(view);
    }
}
