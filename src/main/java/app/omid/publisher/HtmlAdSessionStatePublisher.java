/*
 * Binds the ad's own WebView to the publisher, first turning on JavaScript if it is off. A null
 * WebView is passed to OooO0OO unchanged.
 */
package app.omid.publisher;

import android.webkit.WebView;

import com.iab.omid.library.huawei.publisher.AdSessionStatePublisher;

public class HtmlAdSessionStatePublisher extends AdSessionStatePublisher {

	public HtmlAdSessionStatePublisher(WebView webView) {
		if (webView != null && !webView.getSettings().getJavaScriptEnabled()) {
			webView.getSettings().setJavaScriptEnabled(true);
		}
		this.OooO0OO(webView);
	}
}
