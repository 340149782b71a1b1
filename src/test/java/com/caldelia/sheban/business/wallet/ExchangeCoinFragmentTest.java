package com.caldelia.sheban.business.wallet;

import static com.caldelia.sheban.business.mine.Steps.follow;
import static com.caldelia.sheban.business.mine.Steps.open;
import static com.caldelia.sheban.business.mine.Steps.paidOrder;
import static com.caldelia.sheban.business.mine.Steps.post;
import static com.caldelia.sheban.business.mine.Steps.settle;
import static com.caldelia.sheban.business.mine.Steps.signIn;
import static com.caldelia.sheban.business.mine.Steps.tap;
import static com.caldelia.sheban.business.mine.Steps.tokenOf;
import static com.caldelia.sheban.business.mine.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.mine.Steps;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.standin.ApiStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Coins to cash, from the mine tab's wallet card: the cap from the stand-in, "全部", the checks, the exchange. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeCoinFragmentTest {
    private ApiStandIn api;
    private String phone;
    private BaseActivity exchange;

    @Before
    public void setUp() throws Exception {
        api = StandIns.api();
        phone = StandIns.newPhone();
        api.createUser(phone, "secret1", 1, "c" + phone.substring(5), 110100);
        paidOrder(api, tokenOf(api.baseUrl(), phone, "secret1"), "{\"order_type\":21}");
        signIn(phone, "secret1");
        BaseActivity main = Steps.mainOnMineTab();
        Steps.mine(main).requireView().findViewById(R.id.exchange_coin).performClick();
        exchange = follow(main, ExchangeCoinFragment.class);
        waitFor(() -> hint().equals("当前可提现60果豆"));
    }

    private String hint() {
        return String.valueOf(((TextView) exchange.findViewById(R.id.edit)).getHint());
    }

    private void exchange(String coins) {
        ((TextView) exchange.findViewById(R.id.edit)).setText(coins);
        tap(exchange, R.id.button);
    }

    private String deposit() throws Exception {
        return post(api.baseUrl(), tokenOf(api.baseUrl(), phone, "secret1"), "user/get_wallet_info", "{}")
                .getAsJsonObject("data").get("deposit_num").getAsString();
    }

    @Test
    public void allCoinsToCash() throws Exception {
        assertEquals(60, exchange.getIntent().getIntExtra("count", 0));
        assertEquals("10果豆可兑换1元", ((TextView) exchange.findViewById(R.id.desc)).getText().toString());
        tap(exchange, R.id.all);
        assertEquals("60", ((TextView) exchange.findViewById(R.id.edit)).getText().toString());
        tap(exchange, R.id.button);
        assertTrue(waitFor(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(exchange.isFinishing());
        assertEquals("6.00", deposit());
    }

    /** Nothing, zero or text: "请输入正确的果豆数"; over the cap: its own message; neither is sent. */
    @Test
    public void coinChecks() throws Exception {
        String[][] cases = {{"", "请输入正确的果豆数"}, {"0", "请输入正确的果豆数"}, {"abc", "请输入正确的果豆数"}, {"70", "需提现的果豆数大于最大提现额度"}};
        for (String[] c : cases) {
            ShadowToast.reset();
            exchange(c[0]);
            settle();
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(exchange.isFinishing());
        assertEquals("0.00", deposit());
    }
}
