/*
 * Each test builds its data directly on the API through Steps. poster makes a user and returns its
 * uid and token, broadcast posts as a token and returns the broadcast id, and user logs in the
 * app's own account. Screens are then opened with open or reached through follow. Where it
 * matters, a result is checked twice: once on the screen and once by posting to the API, as joined
 * and rowsOf do. setUp clears the account before every test, so none inherits the previous login.
 */
package com.caldelia.sheban.business.invite;

import static com.caldelia.sheban.business.invite.InviteFeedTest.card;
import static com.caldelia.sheban.business.invite.InviteFeedTest.click;
import static com.caldelia.sheban.business.invite.InviteFeedTest.firstIs;
import static com.caldelia.sheban.business.invite.InviteFeedTest.invitesTab;
import static com.caldelia.sheban.business.invite.InviteFeedTest.rows;
import static com.caldelia.sheban.business.invite.InviteFeedTest.tab;
import static com.caldelia.sheban.business.invite.Steps.BEIJING;
import static com.caldelia.sheban.business.invite.Steps.broadcast;
import static com.caldelia.sheban.business.invite.Steps.follow;
import static com.caldelia.sheban.business.invite.Steps.open;
import static com.caldelia.sheban.business.invite.Steps.post;
import static com.caldelia.sheban.business.invite.Steps.poster;
import static com.caldelia.sheban.business.invite.Steps.user;
import static com.caldelia.sheban.business.invite.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.business.main.MainFragment;
import com.caldelia.sheban.business.mine.MineFragment;
import com.caldelia.sheban.business.user.UserFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.net.model.broadcast.InviteData;
import com.caldelia.sheban.standin.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** A broadcast's detail (header card, joiners, enrolling) and the my / peer invite lists. */
@RunWith(RobolectricTestRunner.class)
public class InviteDetailTest {

    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }
    private ApiStandIn api;

    @Before
    public void setUp() {
        api = StandIns.api();
        AccountManager.getInstance().clearAccount();
        AccountManager.getInstance().setFirstLaunch(false);
    }

    /**
     * Steps.shown gives the fragment on the screen; the detail loads its broadcast after being
     * shown, so this returns it once the header card holds data.
     */
    private static InviteDetailFragment detail(BaseActivity screen) throws InterruptedException {
        InviteDetailFragment detail = Steps.shown(screen);
        waitFor(() -> detail.inviteItemView.data != null);
        return detail;
    }

    /** Taps the detail's header card, the enrol control. */
    private static void enrol(InviteDetailFragment detail) {
        // A tap only enrols when allowed; enrolRules shows it opening the poster's profile for a
        // closed broadcast.
        click(detail.inviteItemView.inviteCard);
    }

    private static int joined(ApiStandIn api, int id) throws Exception {
        // Reads is_joined for the logged-in account from broadcast/get_broadcast_detail, checking
        // the server apart from the screen; for id 7 the body is {"page":1,"broadcast_id":7}.
        return post(api.baseUrl(), AccountManager.getInstance().getToken(), "broadcast/get_broadcast_detail",
                "{\"page\":1,\"broadcast_id\":" + id + "}").getAsJsonObject("data").get("is_joined").getAsInt();
    }

    @Test
    public void cardOpensTheDetailWithItsJoinersAndEnrolling() throws Exception {
        String[] her = poster(api, 1), fan = poster(api, 0);
        int id = broadcast(api, her[1], BEIJING, "野餐");
        // fan, a second account, joins through user/add_action with action_type 1, so the detail
        // starts with one joiner before the app's user enrols.
        post(api.baseUrl(), fan[1], "user/add_action", "{\"action_type\":1,\"related_id\":\"" + id + "\"}");
        user(api, 0);
        BaseActivity main = invitesTab();
        assertTrue(firstIs(tab(main), id));
        click(card(tab(main), 0).inviteCard);

        BaseActivity screen = follow(main, InviteDetailFragment.class);
        InviteDetailFragment detail = detail(screen);
        assertEquals("野餐", detail.inviteItemView.topicView.getText().toString());
        // One joiner shows both as one list row and as one avatar in pile_layout.
        assertEquals(1, detail.adapter.getData().size());
        assertEquals(1, detail.inviteItemView.pile_layout.getChildCount());

        // The first tap enrols, as seen on the screen and through joined. A second tap only toasts
        // "已报名", and a refresh then lists two joiners.
        enrol(detail);
        assertTrue(waitFor(() -> detail.inviteItemView.data.is_joined == 1));
        assertEquals(1, joined(api, id));
        enrol(detail);
        assertEquals("已报名", ShadowToast.getTextOfLatestToast());
        detail.refresh();
        assertTrue(waitFor(() -> detail.adapter.getData().size() == 2));
    }

    /** Enrolling is refused for an expired broadcast, one's own and the same sex's; without joining the card opens the poster. */
    @Test
    public void enrolRules() throws Exception {
        String[] her = poster(api, 1), him = poster(api, 0);
        int expired = broadcast(api, her[1], BEIJING, "过去");
        // The appointment date is moved to yesterday so the broadcast counts as expired; closed is
        // posted with allow_join 0.
        api.setAppointDate(expired, LocalDate.now().minusDays(1).toString());
        int closed = Steps.broadcastWith(api, her[1], "\"city_id\":" + BEIJING + ",\"content\":\"不可报名\",\"allow_join\":0");
        int same = broadcast(api, him[1], BEIJING, "同性");
        String me = user(api, 0);
        api.grantVip(me);
        // own is posted with the app account's token, so it belongs to the user who tries to
        // enrol.
        int own = broadcast(api, AccountManager.getInstance().getToken(), BEIJING, "自己");

        // Each case pairs a broadcast id with its expected toast. Every case opens a fresh detail
        // and taps the card once, and the server must still report is_joined 0.
        Object[][] cases = {{expired, "已过期"}, {own, "不能报名自己的动态"}, {same, "不能报名同性的动态"}};
        for (Object[] c : cases) {
            enrol(detail(open(InviteDetailFragment.createIntent((int) c[0]))));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertEquals(0, joined(api, (int) c[0]));
        }

        BaseActivity screen = open(InviteDetailFragment.createIntent(closed));
        click(detail(screen).inviteItemView.inviteCard);
        // A closed broadcast gives no toast; the tap must start UserFragment for the poster's uid.
        // peek leaves the intent queued, and getNextStartedActivity then takes it.
        assertTrue(waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserFragment.class, profile.getSerializableExtra("fragment_class"));
        assertEquals(her[0], profile.getStringExtra("uid"));
    }

    private static java.util.List<Integer> rowsOf(ApiStandIn api, String token) throws Exception {
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        // Collects the ids in data.data of broadcast/get_broadcast's first page for the given
        // token, in the server's order.
        for (com.google.gson.JsonElement row : post(api.baseUrl(), token, "broadcast/get_broadcast", "{\"page\":1,\"peer_uid\":\"\"}")
                .getAsJsonObject("data").getAsJsonArray("data")) {
            ids.add(row.getAsJsonObject().get("broadcast_id").getAsInt());
        }
        return ids;
    }

    /** Mine (from the mine tab): only mine, each deletable after "确定删除此条动态吗？". */
    @Test
    public void myInvitesFromMineThenDelete() throws Exception {
        String[] her = poster(api, 1);
        // Her broadcast exists so the list must keep only the account's own; newer is posted after
        // older.
        broadcast(api, her[1], BEIJING, "她的");
        String me = user(api, 0);
        api.grantVip(me);
        String token = AccountManager.getInstance().getToken();
        int older = broadcast(api, token, BEIJING, "第一条");
        int newer = broadcast(api, token, BEIJING, "第二条");

        // Tab index 3 of MainFragment holds MineFragment, found by its class name as tag; its
        // invite row opens MyInviteFragment.
        BaseActivity main = open(MainFragment.createIntent(3));
        MineFragment mine = (MineFragment) Steps.shown(main).getChildFragmentManager().findFragmentByTag(MineFragment.class.getName());
        click(mine.requireView().findViewById(R.id.invite_simple_item_view));
        BaseActivity screen = follow(main, MyInviteFragment.class);
        MyInviteFragment list = Steps.shown(screen);
        assertTrue(waitFor(() -> list.adapter.getData().size() == 2));
        assertEquals("我的邀约", ((TextView) screen.findViewById(R.id.center_text_view)).getText().toString());
        // The list is newest first, and on one's own card delete shows while addReport is gone.
        InviteItemView card = card(list, 0);
        assertEquals(newer, card.data.broadcast_id);
        assertEquals(View.VISIBLE, card.delete.getVisibility());
        assertEquals(View.GONE, card.addReport.getVisibility());

        click(card.delete);
        MessageDialogFragment ask = Steps.dialog(list, MessageDialogFragment.class);
        assertEquals("确定删除此条动态吗？", Steps.dialogText(ask, R.id.message_text_view));
        assertEquals("删除", Steps.dialogText(ask, R.id.ok_text_view));
        // Confirming with "删除" leaves only older on the screen, and rowsOf shows the server holds
        // only older for this token too.
        Steps.tapIn(ask, R.id.ok_text_view);
        assertTrue(waitFor(() -> list.adapter.getData().size() == 1));
        assertEquals(older, ((InviteData) list.adapter.getData().get(0).getData()).broadcast_id);
        assertEquals(java.util.Arrays.asList(older), rowsOf(api, token));
    }

    /** A profile's "TA 的邀约": that user's broadcasts only. */
    @Test
    public void peerInvitesFromAProfile() throws Exception {
        String[] her = poster(api, 1), other = poster(api, 1);
        int hers = broadcast(api, her[1], BEIJING, "她的邀约");
        broadcast(api, other[1], BEIJING, "别人的");
        String me = user(api, 0);
        api.grantVip(me);

        BaseActivity profile = open(UserFragment.createIntent(her[0], null));
        View row = footerRow(profile);
        click(row);
        BaseActivity screen = follow(profile, PeerInviteFragment.class);
        PeerInviteFragment list = Steps.shown(screen);
        // Waits for a non-empty list before checking the size, so a list still loading does not
        // pass for one that is short.
        assertTrue(waitFor(() -> !list.adapter.getData().isEmpty()));
        assertEquals(1, list.adapter.getData().size());
        assertEquals(hers, ((InviteData) list.adapter.getData().get(0).getData()).broadcast_id);
        assertEquals("TA 的邀约", ((TextView) screen.findViewById(R.id.center_text_view)).getText().toString());
    }

    /** The profile's "TA 的邀约" row, once its details have come. */
    private static View footerRow(BaseActivity profile) throws InterruptedException {
        // A one-slot array carries the row out of the lambda, which cannot assign a local. Each
        // poll measures and lays out the whole window at 1080 by 20000 px, tall enough to reach
        // the row. The row counts only once it has a click listener.
        View[] row = new View[1];
        waitFor(() -> {
            ViewGroup root = (ViewGroup) profile.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 20000);
            row[0] = root.findViewById(R.id.invite_simple_item_view);
            return row[0] != null && row[0].hasOnClickListeners();
        });
        return row[0];
    }
}
