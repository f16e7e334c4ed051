// Stand-in for OMSDK's session state publisher: the session's web view, its ad state and its start time.
package t6;

import android.webkit.WebView;

public class a_2 {
    public enum a_3 {
        AD_STATE_VISIBLE,
        AD_STATE_NOTVISIBLE
    }

    private final WebView webView;
    public long e;
    public a_3 d;

    public a_2(final WebView webView) {
        this.webView = webView;
        this.e = System.nanoTime();
    }

    public WebView f() {
        return this.webView;
    }
}
