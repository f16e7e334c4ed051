// Stand-in for OMSDK's web view bridge: calls a method of the page's omidBridge object with the given arguments.
package p6;

import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewBridge {
    public static final WebViewBridge INSTANCE = new WebViewBridge();

    public void callMethod(final WebView webView, final String method, final Object... args) {
        if (webView == null) {
            return;
        }
        final StringBuilder js = new StringBuilder("javascript: omidBridge.").append(method).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                js.append(',');
            }
            final Object arg = args[i];
            js.append(arg instanceof String ? JSONObject.quote((String)arg) : String.valueOf(arg));
        }
        js.append(')');
        webView.loadUrl(js.toString());
    }
}
