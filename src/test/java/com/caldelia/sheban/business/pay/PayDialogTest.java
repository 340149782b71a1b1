/*
 * Exercises the pay dialog in two ways: reached through the profile's contact flow, and shown
 * directly on an empty host fragment. It checks the amount text, the toasts for a failed WeChat
 * answer, a missing pay method and rejected parameters, and the orders the ApiStandIn server
 * records. Each test runs as a newly logged-in man, and AppSteps.closeAll closes every screen it
 * opened.
 */
package com.caldelia.sheban.business.pay;

import static com.caldelia.sheban.business.pay.AppSteps.child;
import static com.caldelia.sheban.business.pay.AppSteps.click;
import static com.caldelia.sheban.business.pay.AppSteps.hosted;
import static com.caldelia.sheban.business.pay.AppSteps.logIn;
import static com.caldelia.sheban.business.pay.AppSteps.open;
import static com.caldelia.sheban.business.pay.AppSteps.settle;
import static com.caldelia.sheban.business.pay.AppSteps.started;
import static com.caldelia.sheban.business.pay.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.access.AccessDialogFragment;
import com.caldelia.sheban.business.user.UserContactDialogFragment;
import com.caldelia.sheban.business.user.UserFragment;
import com.caldelia.sheban.business.webview.WebViewFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.standin.ApiStandIn;
import com.caldelia.sheban.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The pay dialog (PayDialogFragment): WeChat answers unpaid, Alipay's H5 page, the paid check. */
@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {
    private ApiStandIn api;
    private String man;

    @Before
    public void setUp() {
        api = StandIns.api();
        // logIn saves the session, and the man's uid is the key lastOrderId is later asked with.
        man = logIn(api, 0);
    }

    @After
    public void tearDown() {
        AppSteps.closeAll();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void contactOrderFromTheAccessDialogFailsOnWechatAndOpensAfterTheTestPaysTheAlipayOrder() {
        String woman = api.createUser(StandIns.newPhone(), "secret1", 1, "她", AppSteps.CITY);
        ActivityController<BaseActivity> profile = open(BaseActivity.class, UserFragment.createIntent(woman, null));
        Fragment user = hosted(profile.get());
        click(profile.get().findViewById(R.id.contact_gradient_button));
        // Dialogs are found as child fragments by class name: the access dialog under the profile
        // fragment, the pay dialog under the access dialog.
        AccessDialogFragment access = child(user, AccessDialogFragment.class);
        click(access.getDialog().findViewById(R.id.ok_text_view));
        PayDialogFragment pay = child(access, PayDialogFragment.class);
        Dialog dialog = pay.getDialog();
        // The contact order is priced at 10, shown with two decimals.
        assertEquals("支付金额：10.00元", text(dialog, R.id.money_text_view));

        click(dialog.findViewById(R.id.wechat_pay_simple_item_view));
        click(dialog.findViewById(R.id.ok_gradient_button));
        // started skips unrelated started activities; opening the WeChat entry with that intent
        // gives the unpaid answer the toast reports.
        Intent wechat = started(WXPayEntryActivity.class.getName());
        assertNotNull(wechat);
        open(WXPayEntryActivity.class, wechat);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A failed payment leaves the dialog up, so another method can be tried on it.
        assertTrue(pay.isAdded());

        click(dialog.findViewById(R.id.alipay_pay_simple_item_view));
        click(dialog.findViewById(R.id.ok_gradient_button));
        Intent page = started(WebViewFragment.class.getName());
        // The H5 page gets the order string, whose out_trade_no must match the order the server
        // recorded for this man.
        assertTrue(page.getStringExtra("order_info").contains("out_trade_no=" + api.lastOrderId(man)));
        // The order is marked paid while the profile is paused; the test relies on the resume that
        // follows to run the paid check, which opens the contact dialog and removes the pay
        // dialog.
        profile.pause();
        assertTrue(api.markOrderPaid(api.lastOrderId(man)));
        profile.resume();
        assertTrue(waitFor(() -> child(user, UserContactDialogFragment.class) != null));
        assertFalse(pay.isAdded());
    }

    /** A host that counts onSuccess, as InviteCodeFragment or a red packet screen would take it. */
    public static class Host extends Fragment implements PayDialogFragment.OnPaySuccessListener {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A bare view is enough for BaseActivity to host this fragment and for the pay dialog
            // to attach to its child manager.
            return new View(inflater.getContext());
        }

        @Override
        public void onSuccess() {
        }
    }

    @Test
    public void nothingIsOrderedWithoutAPayMethodOrForAnOrderTypeOutsideTheList() {
        // fragment_class tells BaseActivity which fragment to host, here Host.
        BaseActivity activity = open(BaseActivity.class, new Intent().putExtra("fragment_class", Host.class)).get();
        Fragment host = hosted(activity);
        // The test treats order type 4 as outside the accepted list; 9.9f is displayed with two
        // decimals as 9.90.
        PayDialogFragment.showPayDialog(host.getChildFragmentManager(), 9.9f, 4, false, null, "x");
        settle();
        Dialog dialog = child(host, PayDialogFragment.class).getDialog();
        assertEquals("支付金额：9.90元", text(dialog, R.id.money_text_view));
        // With no method chosen, the dialog stops at a toast.
        click(dialog.findViewById(R.id.ok_gradient_button));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(dialog.findViewById(R.id.wechat_pay_simple_item_view));
        click(dialog.findViewById(R.id.ok_gradient_button));
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
        // No order was recorded for the man, so neither attempt created one on the server.
        assertNull(api.lastOrderId(man));
    }
}
