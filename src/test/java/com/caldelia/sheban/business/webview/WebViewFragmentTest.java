/*
 * Drives the in-app browser under Robolectric. The agreement page is reached the way a user
 * reaches it: a tap on the agreement row in Settings, then the screen that tap starts. The order
 * page is built straight from its factory intent. Assertions read the WebView's shadow for the
 * last loaded URL, the reload count, the last loadDataWithBaseURL payload and the installed
 * WebViewClient, and read the toast and clipboard after a title long-press. tearDown closes every
 * screen Steps opened, so each test starts with none.
 */
package com.caldelia.sheban.business.webview;

import static com.caldelia.sheban.business.mine.Steps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.mine.SettingFragment;
import com.caldelia.sheban.business.mine.Steps;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.view.widget.TitleBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The in-app browser: load, pull to reload, long-press to copy the URL, back, app links handed on. */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

    /** The agreement page, opened from Settings as the app does. */
    private BaseActivity page() {
        // The StandIns.api() call comes before any screen opens, as in every test here.
        StandIns.api();
        BaseActivity settings = open(SettingFragment.class);
        // The tap starts a new screen; follow launches that started intent, expects it to host
        // WebViewFragment and returns its activity.
        Steps.tap(settings, com.caldelia.sheban.R.id.agreement);
        return Steps.follow(settings, WebViewFragment.class);
    }

    private static WebViewFragment fragment(BaseActivity page) {
        return Steps.shown(page);
    }

    @After
    public void tearDown() {
        Steps.closeAll();
    }

    @Test
    public void loadsReloadsCopiesTheUrlAndCloses() throws Exception {
        BaseActivity page = page();
        WebViewFragment fragment = fragment(page);
        ShadowWebView web = shadowOf((WebView) fragment.simple_web_view);
        String url = "http://www.appsite.example/user_agreement_sb.html";
        // getLastLoadedUrl reports only loadUrl calls, so this shows the page was loaded by URL
        // and not as data.
        assertEquals(url, web.getLastLoadedUrl());

        // A pull on the swipe-refresh layout must call reload() on the WebView exactly once.
        Steps.pull(fragment.requireView().findViewById(com.caldelia.sheban.R.id.swipe_refresh_layout));
        assertEquals(1, web.getReloadInvocations());

        TitleBar title = page.findViewById(com.caldelia.sheban.R.id.title_bar);
        // The long-press on the title's centre text copies the loaded URL. Both the toast and the
        // clipboard's first item are checked.
        title.center_text_view.performLongClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Back on this freshly loaded page finishes the activity rather than leaving it open.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** The order page loads the HTML it is given, since its factory passes an empty url. */
    @Test
    public void theOrderPageLoadsItsHtml() {
        StandIns.api();
        String html = "<html><body><p>order 1</p></body></html>";
        // The fragment gets HTML and a title, so the assertion reads the loadDataWithBaseURL
        // payload instead of a loaded URL.
        BaseActivity page = open(WebViewCheckFragment.createOrderInfoIntent(html, "订单"));
        WebViewCheckFragment fragment = Steps.shown(page);
        assertEquals(html, shadowOf((WebView) fragment.simple_web_view).getLastLoadDataWithBaseURL().data);
    }

    /** weixin:// and alipay links go to the system and close the page; http stays; other schemes are dropped. */
    @Test
    public void appLinksAreHandedOn() {
        String[] links = {"weixin://wap/pay?prepayid=1", "alipays://platformapi/startapp?appId=1"};
        // Each link gets a fresh page, because a handled link finishes the page it came from.
        for (String link : links) {
            BaseActivity page = page();
            WebView web = fragment(page).simple_web_view;
            // Calls the fragment's installed WebViewClient directly; true means the fragment took
            // the link instead of letting the WebView load it.
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
            Intent sent = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, sent.getAction());
            assertEquals(link, sent.getDataString());
            assertTrue(page.isFinishing());
        }
        BaseActivity page = page();
        WebView web = fragment(page).simple_web_view;
        // An http link returns false, so the WebView keeps loading it in place.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.appsite.example/faq_sb.html"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "intent://x"));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }
}
