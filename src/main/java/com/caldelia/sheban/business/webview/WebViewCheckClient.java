package com.caldelia.sheban.business.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caldelia.sheban.core.util.AppUtils;
import com.caldelia.sheban.core.util.UiUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class WebViewCheckClient extends WebViewClient {
    final WebViewCheckFragment fragment;

    WebViewCheckClient(WebViewCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true in this branch tells the WebView not to load the URL itself, because the
        // scheme goes to an external app instead.
        if (url.startsWith("weixin://")) {
            try {
                // If no app handles the scheme, startActivity throws before finish runs, so the
                // catch shows a toast and the page stays open.
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                fragment.getActivity().finish();
            } catch (Exception e) {
                UiUtils.instance.showToast(AppUtils.getApp(), "该手机没有安装微信");
            }
            return true;
        } else if (url.startsWith("alipays://") || url.startsWith("alipay")) {
            try {
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                fragment.getActivity().finish();
            } catch (Exception e) {
                UiUtils.instance.showToast(AppUtils.getApp(), "该手机没有安装支付宝");
            }
            return true;
        } else if (url.startsWith("http") || url.startsWith("https")) {
            if (url.contains("wx.tenpay.com")) {
                if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                    if (fragment.tenpayRedirectPending) {
                        // Loads a tiny page whose script navigates to the same URL;
                        // quoteScriptString turns the URL into a JavaScript string literal first.
                        view.loadDataWithBaseURL("http://www.app.example", "<script>window.location.href=" + quoteScriptString(url) + ";</script>", "text/html", "utf-8", null);
                        fragment.tenpayRedirectPending = false;
                    }
                } else {
                    Map<String, String> extraHeaders = new HashMap<>(1);
                    extraHeaders.put("Referer", "http://www.app.example");
                    // Loading here with the header and returning true keeps the WebView from also
                    // loading the URL on its own without it.
                    view.loadUrl(url, extraHeaders);
                    return true;
                }
            }
            // Other http(s) pages, and the payment host on the two listed releases, fall through
            // so the WebView loads the URL itself.
            return false;
        }
        // Any other scheme is consumed: nothing loads and nothing is launched.
        return true;
    }

    private static String quoteScriptString(String value) {
        StringBuilder out = new StringBuilder(value.length() + 2).append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || ":/?#[]@!$&()*+,;=-._~%".indexOf(c) >= 0) {
                out.append(c);
            } else {
                out.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return out.append('"').toString();
    }
}
