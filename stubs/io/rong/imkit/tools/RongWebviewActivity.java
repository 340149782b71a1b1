// Stand-in for Rong IMKit (io.rong.imkit.tools.RongWebviewActivity): the kit's page for links
// tapped in messages, started by the action io.rong.imkit.intent.action.webview with the extra
// "url" (the kit's manifest declares it; here the app's manifest does): a WebView showing the url.
package io.rong.imkit.tools;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class RongWebviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) webView.loadUrl(url);
    }
}
