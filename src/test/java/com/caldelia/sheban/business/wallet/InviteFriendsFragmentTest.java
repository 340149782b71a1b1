/*
 * Walks the earn screen reached from the mine tab: the rule text and ranking loaded from the
 * server, copying the invite code, and the taps that open the rules dialog, the two share dialogs
 * and the wallet. The long test builds its data over HTTP first: it sets an icon, reads the invite
 * code, and has an invitee register with that code and pay. Only then does it sign in, so the
 * screen loads everything on its first fetch. A separate test calls highlightWords directly to
 * check which words get a colour span.
 */
package com.caldelia.sheban.business.wallet;

import static com.caldelia.sheban.business.mine.Steps.dialog;
import static com.caldelia.sheban.business.mine.Steps.follow;
import static com.caldelia.sheban.business.mine.Steps.paidOrder;
import static com.caldelia.sheban.business.mine.Steps.post;
import static com.caldelia.sheban.business.mine.Steps.registerInvited;
import static com.caldelia.sheban.business.mine.Steps.signIn;
import static com.caldelia.sheban.business.mine.Steps.tap;
import static com.caldelia.sheban.business.mine.Steps.tokenOf;
import static com.caldelia.sheban.business.mine.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.dialog.InviteRuleDialogFragment;
import com.caldelia.sheban.business.mine.Steps;
import com.caldelia.sheban.business.share.ShareDialogFragment;
import com.caldelia.sheban.business.share.SharePostsDialogFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.standin.ApiStandIn;
import com.caldelia.sheban.view.adapter.DataEntity;
import com.caldelia.sheban.net.model.user.InviteUserResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Earn (from the mine tab): the rules and ranking from the stand-in, copying the code, sharing the link and the poster. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsFragmentTest {

    @After
    public void tearDown() {
        Steps.closeAll();
    }

    @Test
    public void rulesRankingCopyAndShares() throws Exception {
        ApiStandIn api = StandIns.api();
        String phone = StandIns.newPhone(), nickname = "e" + phone.substring(5);
        api.createUser(phone, "secret1", 0, nickname, 110100);
        String token = tokenOf(api.baseUrl(), phone, "secret1");
        // The icon is set through user/set_self_info before sign-in, to a URL under the server's
        // files path.
        post(api.baseUrl(), token, "user/set_self_info", "{\"icon\":\"" + api.baseUrl() + "files/me.png\"}");
        String code = post(api.baseUrl(), token, "user/user_index", "{}").getAsJsonObject("data").get("invite_code").getAsString();
        // registerInvited returns the token the invitee pays with, so the paid order of type 1 is
        // theirs and can count toward my ranking.
        paidOrder(api, registerInvited(api, code, 1), "{\"order_type\":1}");
        signIn(phone, "secret1");
        BaseActivity main = Steps.mainOnMineTab();
        Steps.mine(main).requireView().findViewById(R.id.earn).performClick();
        BaseActivity earn = follow(main, InviteFriendsFragment.class);
        InviteFriendsFragment fragment = Steps.shown(earn);

        TextView rule = earn.findViewById(R.id.ruleDesc);
        // The rule loads asynchronously; an empty text means it has not arrived yet.
        assertTrue(waitFor(() -> rule.length() > 0));
        assertEquals("好友用你的邀请码注册后，其付费的10%归你；二级5%，三级2%", rule.getText().toString());
        assertEquals("我的邀请码：" + code, ((TextView) earn.findViewById(R.id.tv_my_invite_code)).getText().toString());
        BaseQuickAdapter<?, ?> ranking = (BaseQuickAdapter<?, ?>) ((RecyclerView) earn.findViewById(R.id.recycler_view)).getAdapter();
        // Ranking items are DataEntity wrappers around InviteRank, and the check looks for my own
        // nickname among them.
        assertTrue(ranking.getData().stream().anyMatch(e -> nickname.equals(((InviteUserResponse.Data.InviteRank) ((DataEntity) e).getData()).nickname)));

        tap(earn, R.id.know);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the code the account manager keeps, the same code shown in the
        // label.
        assertEquals(AccountManager.getInstance().getInviteCode(), clip.getText().toString());

        tap(earn, R.id.ivRules);
        // The rules dialog is found by its class name used as the fragment tag, while the share
        // dialogs are looked up through the fragment with dialog.
        assertNotNull(earn.getSupportFragmentManager().findFragmentByTag(InviteRuleDialogFragment.class.getName()));
        tap(earn, R.id.tv_share_link);
        assertNotNull(dialog(fragment, ShareDialogFragment.class));
        tap(earn, R.id.tv_share_post);
        assertNotNull(dialog(fragment, SharePostsDialogFragment.class));
        tap(earn, R.id.tv_my_invite);
        assertEquals(MyWalletFragment.class, Steps.nextScreen(earn));
    }

    @Test
    public void aSecondLightWordOutsideTheRuleIsNotHighlighted() {
        // "10%" starts at index 4 (其, 付, 费, 的 come before it), so exactly one span starting there
        // is expected; "20%" does not occur in the text and adds none.
        Spanned rule = InviteFriendsFragment.highlightWords("其付费的10%归你", Arrays.asList("10%", "20%"));
        ForegroundColorSpan[] spans = rule.getSpans(0, rule.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(4, rule.getSpanStart(spans[0]));
    }
}
