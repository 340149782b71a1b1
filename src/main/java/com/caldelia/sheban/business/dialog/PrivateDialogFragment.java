/*
 * Shows a non-cancellable privacy dialog that renders a bundled HTML page in a web view and offers
 * two buttons. The host found on attach may implement Callback; each button asks its callback
 * method whether to close, and with no host callback both buttons simply close. Web view settings
 * are applied in onDialogReady before the page load, so they take effect on the first page.
 */
package com.caldelia.sheban.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseDialogFragment;
import com.caldelia.sheban.view.widget.SimpleWebView;

public final class PrivateDialogFragment extends BaseDialogFragment {

    public interface Callback {
        boolean onPrivacyAgreed();
        boolean onCancel();
    }

    @OnClick(R.id.cancel_view)
    void cancel() {
        // With a callback, the dialog closes only when onCancel returns true; a false return
        // leaves it open, and because the dialog is not cancellable it stays on screen.
        if (callback != null) {
            if (callback.onCancel()) {
                dismiss();
            }
        } else {
            dismiss();
        }

    }
    /**
     * Follows the same rule as cancel, but asks onPrivacyAgreed.
     */
    @OnClick(R.id.bind_view)
    void bind() {
        if (callback != null) {
            if (callback.onPrivacyAgreed()) {
                dismiss();
            }
        } else {
            dismiss();
        }

    }

    /**
     * Created at construction with a reference to this fragment, and installed on the web view in
     * onDialogReady.
     */
    WebViewClient webViewClient = new PrivateWebViewClient(PrivateDialogFragment.this);

    private final static String DATA_KEY = "data";
    private final static String COMMENT_RESPONSE_KEY = "get_comment_response";

    @BindView(R.id.simple_web_view)
    SimpleWebView simple_web_view;

    /**
     * Enables JavaScript and DOM storage, allows pinch zoom with the on-screen zoom buttons
     * hidden, and fits the page to the wide viewport.
     */
    private static void configureWebView(WebSettings webSettings) {
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        // A failure while enabling JavaScript is only printed, and the remaining settings are
        // still applied.
        try {
            // 设定支持任意自己代码中运行的js脚本。
            webSettings.setJavaScriptEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    public static void show(@NonNull FragmentManager manager) {
        new PrivateDialogFragment().show(manager,PrivateDialogFragment.class.getName());
    }

    private Callback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = findHost(Callback.class);
    }

    @Override
    protected void onDialogReady(@NonNull Dialog dialog) {
        configureWebView(simple_web_view.getSettings());
        simple_web_view.setWebChromeClient(new WebChromeClient() {
            /**************功能回调**************/

            @Override
            public void onProgressChanged(WebView view, int i) {
                super.onProgressChanged(view, i);
            }


            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

        });
        simple_web_view.setWebViewClient(webViewClient);
        simple_web_view.loadUrl("file:///android_asset/privacy.html");
        // With cancelling disabled, back presses and outside taps do not close the dialog, so only
        // the two buttons can.
        setCancelable(false);
        super.onDialogReady(dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privavte_dialog_fragment;
    }

}
