/*
 * Checks the wallet screen reached from the mine tab: its balances and invite counts, the Alipay
 * gate on withdrawing, the explanation dialog and the two income logs. setUp creates a user and
 * signs in, keeping the phone and uid. rewarded and inviteePaysVip then add income over HTTP as
 * other users with paid orders, and wallet opens the screen and waits for the balance. Income is
 * added before wallet() is called, so the first load shows it; the withdraw test pulls to refresh
 * to see the account it bound.
 */
package com.caldelia.sheban.business.wallet;

import static com.caldelia.sheban.business.mine.Steps.dialog;
import static com.caldelia.sheban.business.mine.Steps.dialogText;
import static com.caldelia.sheban.business.mine.Steps.follow;
import static com.caldelia.sheban.business.mine.Steps.open;
import static com.caldelia.sheban.business.mine.Steps.paidOrder;
import static com.caldelia.sheban.business.mine.Steps.post;
import static com.caldelia.sheban.business.mine.Steps.pull;
import static com.caldelia.sheban.business.mine.Steps.registerInvited;
import static com.caldelia.sheban.business.mine.Steps.settle;
import static com.caldelia.sheban.business.mine.Steps.signIn;
import static com.caldelia.sheban.business.mine.Steps.tap;
import static com.caldelia.sheban.business.mine.Steps.tapIn;
import static com.caldelia.sheban.business.mine.Steps.tokenOf;
import static com.caldelia.sheban.business.mine.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.business.mine.Steps;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.standin.ApiStandIn;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The wallet from the mine tab: balances and counts, binding Alipay, withdrawing, the explanation, the income logs. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletFragmentTest {
    private ApiStandIn api;
    private String phone;
    private String uid;

    @Before
    public void setUp() throws Exception {
        api = StandIns.api();
        phone = StandIns.newPhone();
        // The uid is kept because rewarded names me as the related_uid of the reward order.
        uid = api.createUser(phone, "secret1", 1, "w" + phone.substring(5), 110100);
        signIn(phone, "secret1");
    }

    /** Another user rewards me (order type 5) with the given yuan, paid. */
    private void rewarded(String yuan) throws Exception {
        String other = StandIns.newPhone();
        api.createUser(other, "secret1", 0, "r" + other.substring(5), 110100);
        // Each call creates its own payer with a fresh phone, and the amount is passed as a string
        // of yuan.
        paidOrder(api, tokenOf(api.baseUrl(), other, "secret1"), "{\"order_type\":5,\"related_uid\":\"" + uid + "\",\"amount\":\"" + yuan + "\"}");
    }

    /** Someone registers with my code and buys a month of VIP (3000 fen; 10% is mine). */
    private void inviteePaysVip() throws Exception {
        // My invite code comes from user/user_index with my own token; the invitee who registers
        // with it then pays the VIP order.
        String code = post(api.baseUrl(), tokenOf(api.baseUrl(), phone, "secret1"), "user/user_index", "{}")
                .getAsJsonObject("data").get("invite_code").getAsString();
        paidOrder(api, registerInvited(api, code, 0), "{\"order_type\":1}");
    }

    private static BaseActivity wallet() throws InterruptedException {
        BaseActivity main = Steps.mainOnMineTab();
        Steps.mine(main).requireView().findViewById(R.id.my_wallet).performClick();
        BaseActivity wallet = follow(main, MyWalletFragment.class);
        // An empty balance means the first load has not finished, and the tests' later reads
        // depend on that load.
        waitFor(() -> text(wallet, R.id.balance_text_view).length() > 0);
        return wallet;
    }

    private static String text(BaseActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @After
    public void tearDown() {
        Steps.closeAll();
    }

    @Test
    public void balancesAndCountsInTheirViews() throws Exception {
        inviteePaysVip();
        rewarded("2");
        BaseActivity wallet = wallet();
        // 3.00 from the invite (10% of 3000 fen is 300 fen) plus 2.00 from the reward makes 5.00.
        assertEquals("5.00", text(wallet, R.id.balance_text_view));
        assertEquals("5.00", text(wallet, R.id.all_balance_text_view));
        assertEquals("3.00", text(wallet, R.id.tv_invite_income));
        assertEquals("2.00", text(wallet, R.id.tv_invite_num));
        String[] counts = {text(wallet, R.id.tv_total), text(wallet, R.id.tv_class_1), text(wallet, R.id.tv_class_2), text(wallet, R.id.tv_class_3)};
        // One invitee in total, at the first level, with none at the second or third.
        assertEquals("1 1 0 0", String.join(" ", counts));
        // No Alipay account is bound yet, so the row shows the prompt to set one.
        assertEquals("请设置提现支付宝账号", text(wallet, R.id.alipay_text_view));
    }

    /** Withdrawing needs an Alipay account: without one the dialog leads to binding it; with one the balance goes out. */
    @Test
    public void withdrawGateBindAlipayThenWithdraw() throws Exception {
        rewarded("2");
        BaseActivity wallet = wallet();
        MyWalletFragment fragment = Steps.shown(wallet);
        tap(wallet, R.id.withdrawal);
        // With no account bound, withdrawing opens the Alipay dialog instead of sending anything.
        MineAlipayDialogFragment ask = dialog(fragment, MineAlipayDialogFragment.class);
        assertNotNull(ask);
        tapIn(ask, R.id.bind_view);
        BaseActivity bind = follow(wallet, BindAlipayFragment.class);

        tap(bind, R.id.next_button);
        // The bind form rejects both an empty form and an account without a name, with the same
        // message.
        assertEquals("请输入正确的账号和姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) bind.findViewById(R.id.phone_number_edit_text)).setText("pay@example.com");
        // Resetting lets the next assertion see a fresh toast rather than the earlier one with
        // identical text.
        ShadowToast.reset();
        tap(bind, R.id.next_button);
        assertEquals("请输入正确的账号和姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) bind.findViewById(R.id.password_edit_text)).setText("张三");
        tap(bind, R.id.next_button);
        assertTrue(waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast())));
        // A successful bind closes the bind screen.
        assertTrue(bind.isFinishing());

        // After the refresh, the wallet shows the account followed by the name in full-width
        // brackets.
        pull(wallet.findViewById(R.id.swipe_refresh_layout));
        assertTrue(waitFor(() -> text(wallet, R.id.alipay_text_view).equals("pay@example.com（张三）")));
        tap(wallet, R.id.withdrawal);
        assertTrue(waitFor(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast())));
        // The whole 2.00 balance is withdrawn, leaving 0.00.
        assertTrue(waitFor(() -> text(wallet, R.id.balance_text_view).equals("0.00")));
        // 总收入 is the income in all: the withdrawal doesn't lower it, here nor on the mine tab.
        assertEquals("2.00", text(wallet, R.id.all_balance_text_view));
        // A newly opened main screen on the mine tab must show the same total.
        assertEquals("2.00", ((TextView) Steps.mine(Steps.mainOnMineTab()).requireView().findViewById(R.id.all_balance_text_view)).getText().toString());
    }

    @Test
    public void explainDialogAndIncomeLogsKeepOneRowPerEntryOnRefresh() throws Exception {
        inviteePaysVip();
        rewarded("2");
        BaseActivity wallet = wallet();
        tap(wallet, R.id.tv_explain_msg);
        // dialog looks up the dialog through the fragment currently shown in the wallet.
        MessageDialogFragment explain = dialog(Steps.shown(wallet), MessageDialogFragment.class);
        assertEquals("提现说明", dialogText(explain, R.id.title_text_view));
        assertEquals("余额可提现到支付宝，1-3个工作日到账", dialogText(explain, R.id.message_text_view));

        int[] rows = {R.id.invite_income_simple_item_view, R.id.other_income_simple_item_view};
        Class<?>[] logs = {UserInviteLogFragment.class, UserOtherLogFragment.class};
        // Each income row opens its own log: invite income opens the invite log, and other income
        // opens the other log.
        for (int i = 0; i < rows.length; i++) {
            tap(wallet, rows[i]);
            @SuppressWarnings("unchecked")
            BaseActivity log = follow(wallet, (Class<? extends androidx.fragment.app.Fragment>) logs[i]);
            RecyclerView list = log.findViewById(R.id.recycler_view);
            // Each log holds the one entry added before the wallet opened: the invitee's VIP
            // payment or the reward.
            assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1));
            pull(log.findViewById(R.id.swipe_refresh_layout));
            settle();
            // After a pull to refresh the list still has one row, so a refresh replaces the data
            // rather than appending to it.
            assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        }
        // No screen beyond the ones already followed is expected to have been started from the
        // wallet.
        assertNull(Steps.nextScreen(wallet));
    }
}
