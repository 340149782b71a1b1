/*
 * Drives the real screens under Robolectric through the Chats helper, which makes users, switches
 * logins, opens chats and polls lists until a condition holds. The first test follows a red packet
 * from the sender's chat through the amount screen, the pay dialog and a payment marked done on
 * the server, then to the receiver, who opens it, and back to the sender, who sees the receipt.
 * The other tests check the amount limits, and the sender's own, id-less and expired packets.
 * tapMessage and dialog look up chat rows and fragments, searching nested fragments too.
 */
package com.caldelia.sheban.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.main.MainFragment;
import com.caldelia.sheban.business.pay.PayDialogFragment;
import com.caldelia.sheban.business.redpacket.RedPacketDetailFragment;
import com.caldelia.sheban.business.redpacket.RedPacketOpenDialogFragment;
import com.caldelia.sheban.business.redpacket.RedPacketSendFragment;
import com.caldelia.sheban.business.webview.WebViewFragment;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.message.Chats;
import com.caldelia.sheban.net.ApiService;
import com.caldelia.sheban.net.model.user.RedBagDetailResponse;
import com.caldelia.sheban.standin.ImCloud;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import io.rong.imkit.widget.adapter.MessageListAdapter;

/** Red packets: sent from a chat through payment, opened by the peer; the amount and opening rules. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    @After
    public void tearDown() {
        // Closes every screen a test opened, so no activity carries over into the next test.
        com.caldelia.sheban.Screens.closeAll();
    }
    private Chats chats;
    private Context context;

    @Before
    public void setUp() {
        // A fresh Chats for each test, so users and api state come from that instance.
        chats = new Chats();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aRedPacketGoesThroughPaymentIntoTheChatAndThePeerOpensIt() {
        String a = chats.user(0, "阿强"), b = chats.user(1, "小美");
        // a, the sender, is made VIP before sending.
        chats.api.grantVip(a);
        chats.login(a);
        ActivityController<? extends Activity> chat = Chats.openChat(b, "小美");
        Chats.findText(chat.get().getWindow().getDecorView(), "红包").performClick();
        // The amount screen is the activity the chat started.
        ActivityController<? extends Activity> send = Chats.nextController(chat.get());
        ((EditText) send.get().findViewById(R.id.money_edit_text)).setText("8.8");
        send.get().findViewById(R.id.ok_view).performClick();
        // Runs pending main-looper work, so the pay dialog exists before it is looked up.
        Chats.idle();
        View pay = dialog(send.get(), PayDialogFragment.class).requireDialog().getWindow().getDecorView();
        pay.findViewById(R.id.alipay_pay_simple_item_view).performClick();
        Chats.idle();
        pay.findViewById(R.id.ok_gradient_button).performClick();
        // Confirming opens a WebView screen instead of paying; payment is then completed by
        // marking a's last order paid on the server.
        assertEquals(WebViewFragment.class, Chats.started(send.get()).getSerializableExtra("fragment_class"));
        assertTrue(chats.api.markOrderPaid(chats.api.lastOrderId(a)));
        // Pausing and resuming lets the amount screen check the order again; it finishes once it
        // sees the order paid.
        send.pause().resume();
        Chats.waitFor(send.get()::isFinishing);
        chat.pause().resume();
        Chats.waitFor(() -> Chats.texts(Chats.list(chat.get())).contains("恭喜发财，大吉大利"));

        chats.login(b);
        // b opens the main screen from createIntent(2), whose list shows the conversation preview.
        Activity main = Chats.start(ActivityUtils.instance.createBaseActivityIntent(context, MainFragment.createIntent(2), null));
        ListView list = Chats.list(main);
        Chats.waitFor(() -> Chats.texts(list).contains("[红包]"));
        // Assumes the conversation with a is the first row.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity read = Chats.next(main);
        Chats.waitFor(() -> Chats.texts(Chats.list(read)).contains("恭喜发财，大吉大利"));
        tapMessage(Chats.list(read), "恭喜发财，大吉大利");
        Chats.waitFor(() -> dialog(read, RedPacketOpenDialogFragment.class) != null);
        dialog(read, RedPacketOpenDialogFragment.class).requireDialog().findViewById(R.id.open_view).performClick();
        List<String> detail = Chats.texts(Chats.next(read));
        // The amount entered as 8.8 is shown with two decimals, as 8.80.
        assertTrue(detail.toString(), detail.containsAll(Arrays.asList("8.80", "小美", "恭喜发财，大吉大利")));

        // The sender's chat shows that she opened it; a tap opens the packet's detail.
        chats.login(a);
        Activity mine = Chats.openChat(b, "小美").get();
        Chats.waitFor(() -> Chats.texts(Chats.list(mine)).contains("小美领取了红包"));
        tapMessage(Chats.list(mine), "小美领取了红包");
        // On the sender's side, tapping the receipt notice opens the detail screen, not the open
        // dialog.
        assertEquals(RedPacketDetailFragment.class, Chats.started(mine).getSerializableExtra("fragment_class"));
    }

    @Test
    public void amountsMustBeAboveZeroAndAtMost1000() {
        String b = chats.user(1, "小美");
        Activity send = Chats.start(ActivityUtils.instance.createBaseActivityIntent(context, RedPacketSendFragment.newIntent(b), null));
        EditText money = send.findViewById(R.id.money_edit_text);
        // Each case is an amount and the toast it must produce: an empty or zero amount, then one
        // just over 1000; none of them may bring up the pay dialog.
        for (String[] check : new String[][]{{"", "请填写正确的金额"}, {"0", "请填写正确的金额"}, {"1000.01", "红包金额过大，请重新输入"}}) {
            // Cleared first, so a toast from the previous case cannot satisfy this case's
            // assertion.
            ShadowToast.reset();
            money.setText(check[0]);
            send.findViewById(R.id.ok_view).performClick();
            Chats.idle();
            assertEquals(check[1], ShadowToast.getTextOfLatestToast());
            assertNull(dialog(send, PayDialogFragment.class));
        }
        // Exactly 1000 is accepted, and the dialog shows it with two decimals.
        money.setText("1000");
        send.findViewById(R.id.ok_view).performClick();
        Chats.idle();
        assertTrue(Chats.texts(dialog(send, PayDialogFragment.class).requireDialog().getWindow().getDecorView()).contains("支付金额：1000.00元"));
    }

    @Test
    public void theSendersOwnPacketShowsTheDetailAnEmptyIdStopsAndAnExpiredOneSaysSo() {
        String a = chats.user(0, "阿强"), b = chats.user(1, "小美");
        chats.api.grantVip(a);
        chats.login(a);
        // A paid red bag ordered as the pay dialog orders it, and a red packet message without an id.
        String order = ApiService.getInstance().payApi.buildAlipayOrder(5f, b, "吃饭", 10).blockingFirst().data.order_id;
        assertTrue(chats.api.markOrderPaid(order));
        // Sent straight through the IM service with content but no id field, to reach the screen's
        // empty-id check.
        ImCloud.sendPrivateMessage(a, b, "CR:RedPackageMsg", "{\"content\":\"没有编号\"}");
        Activity chat = Chats.openChat(b, "小美").get();
        ListView list = Chats.list(chat);
        Chats.waitFor(() -> Chats.texts(list).contains("没有编号"));
        // The sender tapping their own packet goes straight to the detail screen, and no open
        // dialog appears.
        tapMessage(list, "吃饭");
        assertEquals(RedPacketDetailFragment.class, Chats.started(chat).getSerializableExtra("fragment_class"));
        assertNull(dialog(chat, RedPacketOpenDialogFragment.class));
        tapMessage(list, "没有编号");
        assertEquals("红包 id 为空", ShadowToast.getTextOfLatestToast());

        // A status of -1 makes the detail screen toast that the packet expired and hide the
        // receiver list.
        RedBagDetailResponse expired = new Gson().fromJson("{\"code\":0,\"data\":{\"redPackageID\":\"" + order + "\",\"money\":\"5.00\","
                + "\"content\":\"吃饭\",\"status\":-1,\"sendUserInfo\":{\"name\":\"阿强\",\"sex\":1},\"receiveUserInfo\":{\"name\":\"小美\",\"sex\":2}}}",
                RedBagDetailResponse.class);
        Activity detail = Chats.start(ActivityUtils.instance.createBaseActivityIntent(context, RedPacketDetailFragment.newIntent(expired), null));
        assertEquals("红包已过期", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.receiver_scroll_view).getVisibility());
    }

    /** Taps the chat row showing text (its message bubble). */
    private static void tapMessage(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView builds a fresh row for each index; the row's tag is the adapter's
            // ViewHolder, whose contentView is the bubble.
            View row = list.getAdapter().getView(i, null, list);
            if (Chats.texts(row).contains(text)) {
                ((MessageListAdapter.ViewHolder) row.getTag()).contentView.performClick();
                return;
            }
        }
        // Fails the test if no row shows the text.
        throw new AssertionError("no row " + text);
    }

    /** The shown dialog fragment of the type anywhere in the activity's fragments, or null. */
    private static <T extends Fragment> T dialog(Activity activity, Class<T> type) {
        // The activity must be a FragmentActivity, or the cast throws.
        return find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Depth-first search: each fragment is checked before its children, and the first match in
     * list order wins.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) return child;
        }
        return null;
    }
}
