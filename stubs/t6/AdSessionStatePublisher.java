// Stand-in for OMSDK's session state publisher: the session's web view, its ad state and its start time.
package t6;

import android.webkit.WebView;

public class AdSessionStatePublisher {
    public enum AdState {
        AD_STATE_VISIBLE,
        AD_STATE_NOTVISIBLE
    }

    private final WebView webView;
    public long creationTime;
    public AdState state;

    public AdSessionStatePublisher(final WebView webView) {
        this.webView = webView;
        this.creationTime = System.nanoTime();
    }

    public WebView getWebView() {
        return this.webView;
    }
}
