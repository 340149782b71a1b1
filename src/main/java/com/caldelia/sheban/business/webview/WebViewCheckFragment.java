/*
 * Hosts a SimpleWebView that shows either a URL or an HTML string passed in through an intent
 * built by one of the static factories. onParseArguments copies the intent extras into url, title
 * and orderInfo. onViewCreated then configures the settings, title bar, refresh and chrome client,
 * installs a WebViewCheckClient and starts the first load. Page callbacks from the web view switch
 * the base class state layout between progress and hidden, and the fragment's lifecycle calls are
 * forwarded to the web view. The back icon steps back through web view history rather than closing
 * the screen.
 */
package com.caldelia.sheban.business.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.view.widget.SimpleWebView;

import im.delight.android.webview.AdvancedWebView;

/**
 * Shows one page in a SimpleWebView and is its listener. URL, title and order HTML come from the
 * intent.
 */
public class WebViewCheckFragment extends BaseFragment implements AdvancedWebView.Listener {
    /**
     * Shared with WebViewCheckClient, which reads it and resets it to false after one script
     * redirect.
     */
    boolean tenpayRedirectPending;
    private String url;
    private String title;
    private String orderInfo;
    @BindView(R.id.simple_web_view)
    SimpleWebView simple_web_view;
    WebViewClient webViewClient;
    private static final String urlKey = "url";
    private static final String orderInfoKey = "order_info";
    private static final String titleKey = "title";
    private static final String payKey = "pay";

    /**
     * These defaults last only until onParseArguments overwrites url and title with the intent
     * extras, which are null when an extra is absent. The client holds this fragment so it can
     * launch intents and use the redirect flag.
     */
    public WebViewCheckFragment() {
        url = "https://www.mafengwo.cn/";
        title = "资讯";
        webViewClient = new WebViewCheckClient(this);
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.web_view_fragment;
    }

    /**
     * Called from onViewCreated before the clients are installed and the first URL loads, so the
     * first page already uses these settings.
     */
    private void initWebSettings() {
        WebSettings webSettings = simple_web_view.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        try {
            webSettings.setJavaScriptEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //禁用文件的访问
        webSettings.setAllowFileAccess(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Images load automatically only from API 19 up; below it they are off.
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        // setMixedContentMode exists only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //5.0以上开启混合模式加载
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwarded so that results of activities started by the web view reach it.
        simple_web_view.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean onBackPressed() {
        // A false answer from the web view ends back handling here with true; otherwise the base
        // class decides.
        if (!simple_web_view.onBackPressed()) {
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        simple_web_view.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Pause and resume mirror each other: the web view pauses before the base fragment and
        // resumes after it.
        simple_web_view.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        simple_web_view.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> {
            // Goes back only when there is history; on the first page the icon does nothing.
            if (simple_web_view.canGoBack()) {
                simple_web_view.goBack();
            }
        });
        // Long-pressing the title copies the current page URL to the clipboard.
        title_bar.center_text_view.setOnLongClickListener(v -> {
            UiUtils.instance.copyToClipboard(simple_web_view.getUrl());
            UiUtils.instance.showToast(context, "复制成功");
            return true;
        });
        swipe_refresh_layout.setOnRefreshListener(() -> {
            simple_web_view.reload();
            // The spinner is cleared at once; load progress is shown by the state layout instead.
            swipe_refresh_layout.setRefreshing(false);
        });

        initWebSettings();
        simple_web_view.setFragment(this, this);

        simple_web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                getStateLayout().showProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.equals("weixin", title)) {
                    title = "微信";
                }
                // A non-empty title from the intent always wins; the page title, with "weixin"
                // replaced by a fixed label, is used only when none was given.
                if (TextUtils.isEmpty(WebViewCheckFragment.this.title)) {
                    title_bar.setCenterText(title);
                } else {
                    title_bar.setCenterText(WebViewCheckFragment.this.title);
                }
            }
        });
        simple_web_view.setWebViewClient(webViewClient);
        // url must not be null here. When the start URL is on the payment host, the fixed Referer
        // header is registered before the first load.
        if (url.contains("https://wx.tenpay.com")) {
            simple_web_view.addHttpHeader("Referer", "http://www.app.example");
        }
        // A non-empty url wins; otherwise orderInfo is shown with no base URL, and when both are
        // empty nothing loads.
        if (!TextUtils.isEmpty(url)) {
            simple_web_view.loadUrl(url);
        } else if (!TextUtils.isEmpty(orderInfo)) {
            simple_web_view.loadDataWithBaseURL(null, orderInfo, "text/html", "utf-8", null);
        }
    }

    public static Intent createOrderInfoIntent(@NonNull String html, String title) {
        // Each factory stores this class under the fragment_class extra, next to the arguments
        // that onParseArguments reads back.
        return new Intent().putExtra("fragment_class", WebViewCheckFragment.class).putExtra(urlKey, "").putExtra(titleKey, title).putExtra(orderInfoKey, html);
    }

    public static Intent createUrlIntent(@NonNull String url) {
        return new Intent().putExtra("fragment_class", WebViewCheckFragment.class).putExtra(urlKey, url);
    }

    private String buildHtmlContent(String content) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>";
        String tail = "</body></html>";
        return head + content + tail;
    }

    @Override
    public void onPageFinished(String s) {
        // getStateLayout can return null, so each of these listener callbacks checks before hiding
        // the state.
        if (getStateLayout() != null) {
            getStateLayout().hideState();
        }
    }

    public static Intent createUrlTitleIntent(@NonNull String url, String title) {
        // The given title replaces any page title in the title bar.
        return new Intent().putExtra("fragment_class", WebViewCheckFragment.class).putExtra(urlKey, url).putExtra(titleKey, title);
    }

    /**
     * Every factory sets url. createOrderInfoIntent sets it empty, so its order HTML loads; a
     * missing title leaves the page title.
     */
    @Override
    protected void onParseArguments(@NonNull Intent intent, @NonNull Bundle savedInstanceState) {
        super.onParseArguments(intent, savedInstanceState);
        this.url = intent.getStringExtra(urlKey);
        this.title = intent.getStringExtra(titleKey);
        this.orderInfo = intent.getStringExtra(orderInfoKey);
    }

    @Override
    public void onExternalPageRequest(String s) {
        if (getStateLayout() != null) {
            getStateLayout().hideState();
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        if (getStateLayout() != null) {
            // Shows progress with -1 at page start; onProgressChanged later passes values from 0
            // to 100.
            getStateLayout().showProgress(-1);
        }
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // Errors only hide the state; no error view is shown.
        if (getStateLayout() != null) {
            getStateLayout().hideState();
        }
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        if (getStateLayout() != null) {
            getStateLayout().hideState();
        }
    }
}
