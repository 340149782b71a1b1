/*
 * Tests the VIP purchase screen: the plans and amount it shows, the order it sends for the chosen
 * plan and pay method, and the paid check it runs when it returns to the foreground. setUp logs in
 * a fresh user and keeps the api and uid, which the tests use to read or mark that user's last
 * order. The payment apps appear only as started intents: WeChat goes through WXPayEntryActivity,
 * and Alipay through a WebViewFragment page.
 */
package com.caldelia.sheban.business.vip;

import static com.caldelia.sheban.business.pay.AppSteps.click;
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.pay.AppSteps;
import com.caldelia.sheban.business.webview.WebViewFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.standin.ApiStandIn;
import com.caldelia.sheban.view.widget.SimpleItemView;
import com.caldelia.sheban.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/** VIP (VipFragment): plans from common/get_goods_list_vip, the order, the paid check on return. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private ApiStandIn api;
    private String uid;

    @Before
    public void setUp() {
        api = StandIns.api();
        // The uid ties this user to the orders that api.lastOrderId later looks up.
        uid = logIn(api, 0);
    }

    @After
    public void tearDown() {
        AppSteps.closeAll();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ActivityController<BaseActivity> openVip() {
        // Builds the same intent the app uses to host VipFragment in BaseActivity, so tests can
        // open it without going through the mine tab.
        return open(BaseActivity.class, ActivityUtils.instance.createBaseActivityIntent(RuntimeEnvironment.getApplication(), null, VipFragment.class));
    }

    @Test
    public void vipFromMineStaysUnpaidUntilTheTestPaysThenMineShowsIt() {
        BaseActivity main = AppSteps.startAtMine();
        SimpleItemView row = main.findViewById(R.id.vip_simple_item_view);
        // Before paying, the mine row offers to buy; after payment, this same row object is
        // expected to change its title.
        assertEquals("充值会员", row.title_text_view.getText().toString());
        click(row);
        ActivityController<BaseActivity> vip = open(BaseActivity.class, started(VipFragment.class.getName()));
        assertEquals("支付金额：78元", text(vip.get(), R.id.money));
        // The default selection shows 78 yuan and four entries in the content list.
        assertEquals(4, ((RecyclerView) vip.get().findViewById(R.id.recycler_content)).getAdapter().getItemCount());
        click(vip.get().findViewById(R.id.wechat_pay_simple_item_view));
        click(vip.get().findViewById(R.id.ok_gradient_button));

        // WeChat (its stand-in) answers unpaid through WXPayEntryActivity; back on VIP nothing is paid.
        Intent wechat = started(WXPayEntryActivity.class.getName());
        assertNotNull(wechat);
        // Pausing VIP, running the WeChat entry activity and then resuming mirrors leaving for the
        // payment app and coming back; the resume is what triggers the paid check.
        vip.pause();
        open(WXPayEntryActivity.class, wechat);
        vip.resume();
        settle();
        // The order is still unpaid here, so the check must keep the screen open.
        assertFalse(vip.get().isFinishing());

        assertTrue(api.markOrderPaid(api.lastOrderId(uid)));
        // With the order now marked paid, a second pause and resume reruns the check, which
        // finishes the screen with RESULT_OK and a success toast.
        vip.pause().resume();
        assertTrue(waitFor(() -> vip.get().isFinishing()));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(vip.get()).getResultCode());
        assertTrue(waitFor(() -> "我的会员".equals(row.title_text_view.getText().toString())));
    }

    @Test
    public void thePlanChosenIsTheOrderAndAlipayOpensItsH5Page() throws Exception {
        BaseActivity vip = openVip().get();
        RecyclerView plans = vip.findViewById(R.id.recycler_view);
        // The third plan (index 2) is 228 yuan for 12 months, and the Alipay order below must
        // carry both values.
        click(plans.getChildAt(2));
        assertEquals("支付金额：228元", text(vip, R.id.money));
        click(vip.findViewById(R.id.alipay_pay_simple_item_view));
        click(vip.findViewById(R.id.ok_gradient_button));

        Intent page = started(WebViewFragment.class.getName());
        assertNotNull(page);
        assertEquals("支付宝支付", page.getStringExtra("title"));
        // order_info arrives URL-encoded; decoding it as UTF-8 restores the Chinese subject so it
        // can be matched, and the decoded text doubles as the assertion message.
        String orderInfo = URLDecoder.decode(page.getStringExtra("order_info"), StandardCharsets.UTF_8.name());
        assertTrue(orderInfo, orderInfo.contains("subject=会员12个月") && orderInfo.contains("total_amount=228.00"));
    }

    @Test
    public void withoutAPayMethodNothingIsSent() {
        BaseActivity vip = openVip().get();
        click(vip.findViewById(R.id.ok_gradient_button));
        // With no pay method chosen, the confirm button sends no order, so the user has no last
        // order id and the screen stays open.
        assertNull(api.lastOrderId(uid));
        assertFalse(vip.isFinishing());
    }
}
