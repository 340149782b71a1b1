/*
 * WebView client for the private dialog that decides, per navigation, whether the WebView loads a
 * URL itself. WeChat and Alipay scheme links go to the system as VIEW intents and the hosting
 * activity is finished; http pages load normally, except tenpay pages, which are reloaded with an
 * extra header. Any other scheme is blocked.
 */
package com.caldelia.sheban.business.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.core.util.AppUtils;

import java.util.HashMap;

class PrivateWebViewClient extends WebViewClient {
    final PrivateDialogFragment fragment;

    PrivateWebViewClient(PrivateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url.startsWith("weixin://"))
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                fragment.startActivity(intent);
                fragment.getActivity().finish();
                return true;
            } catch (Exception other) {
                UiUtils.instance.showToast(AppUtils.getApp(), "该手机没有安装微信");
                return true;
            }
        if ((url.startsWith("alipays://")) || (url.startsWith("alipay")))
            try {
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                fragment.getActivity().finish();
                return true;
            } catch (Exception other) {
                UiUtils.instance.showToast(AppUtils.getApp(), "该手机没有安装支付宝");
            }
        if (url.startsWith("http") || url.startsWith("https")) {
            // tenpay pages are reloaded with a Referer header, except on Android 4.4.3 / 4.4.4
            if ((url.contains("wx.tenpay.com")) && (!"4.4.3".equals(Build.VERSION.RELEASE)) && (!"4.4.4".equals(Build.VERSION.RELEASE))) {
                HashMap<String, String> extraHeaders = new HashMap<>(1);
                extraHeaders.put("Referer", "http://www.sample-site.example");
                webView.loadUrl(url, extraHeaders);
                return true;
            }
            return false;
        }

        return true;
    }
}
