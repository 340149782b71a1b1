/*
 * Binds and unbinds the simple_web_view field of a WebViewFragment on top of the base fragment
 * bindings. The constructor looks the view up by id in source and fails if it is missing or of
 * another type. unbind clears the target and the field before the base class unbinds, and a second
 * call throws IllegalStateException.
 */
package com.caldelia.sheban.business.webview;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.widget.SimpleWebView;

public class WebViewFragment_ViewBinding extends BaseFragment_ViewBinding {
    private WebViewFragment target;

    @UiThread
    public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
        super(target, source);
        this.target = target;
        target.simple_web_view = Utils.findRequiredViewAsType(source, R.id.simple_web_view, "field 'simple_web_view'", SimpleWebView.class);
    }

    @Override
    public void unbind() {
        WebViewFragment webViewFragment = this.target;
        if (webViewFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            webViewFragment.simple_web_view = null;
            super.unbind();
        }
    }
}
