// Stand-in for a Google Mobile Ads SDK internal holder of an ad's WebView.
package ads;

import android.webkit.WebView;

public class WebViewHolder {

    public WebView webView;
}
