/*
 * The tests create broadcasts on the API through Steps, open MainFragment on the invites tab, and
 * wait until the adapter shows the expected first row. The static helpers are shared with
 * InviteDetailTest: tab finds the InviteFragment by its tag, rows unwraps adapter data, and
 * firstIs waits on the head row. card lays the list out and returns a row's InviteItemView, and
 * click runs posted work after a tap. After actions that reload the list, tests call card again
 * rather than keep an earlier view.
 */
package com.caldelia.sheban.business.invite;

import static android.os.Looper.getMainLooper;
import static com.caldelia.sheban.business.invite.Steps.BEIJING;
import static com.caldelia.sheban.business.invite.Steps.SHANGHAI;
import static com.caldelia.sheban.business.invite.Steps.broadcast;
import static com.caldelia.sheban.business.invite.Steps.nextScreen;
import static com.caldelia.sheban.business.invite.Steps.poster;
import static com.caldelia.sheban.business.invite.Steps.tap;
import static com.caldelia.sheban.business.invite.Steps.user;
import static com.caldelia.sheban.business.invite.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.city.City;
import com.caldelia.sheban.business.city.CityPickerLogDialog;
import com.caldelia.sheban.business.city.CityRepository;
import com.caldelia.sheban.business.dialog.ListChooseDialogFragment;
import com.caldelia.sheban.business.main.MainFragment;
import com.caldelia.sheban.business.share.ShareDialogFragment;
import com.caldelia.sheban.business.urlviewer.UrlViewerFragment;
import com.caldelia.sheban.business.user.UserFragment;
import com.caldelia.sheban.business.user.UserReportFragment;
import com.caldelia.sheban.business.webview.WebViewFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.net.model.broadcast.InviteData;
import com.caldelia.sheban.standin.ApiStandIn;
import com.caldelia.sheban.view.adapter.DataEntity;
import com.contrarywind.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The invites tab: the feed from the stand-in, its filters and banner, and the card actions. */
@RunWith(RobolectricTestRunner.class)
public class InviteFeedTest {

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

    /** The invites tab inside MainFragment. */
    static InviteFragment tab(BaseActivity main) {
        // The tab is a child fragment of the fragment shown on main, tagged with InviteFragment's
        // class name.
        return (InviteFragment) Steps.shown(main).getChildFragmentManager().findFragmentByTag(InviteFragment.class.getName());
    }

    static List<InviteData> rows(InviteFragment tab) {
        List<InviteData> rows = new ArrayList<>();
        // Every entry is cast to InviteData; header views are not in getData, which is why card
        // adds the header count to its positions.
        for (DataEntity e : tab.adapter.getData()) rows.add((InviteData) e.getData());
        return rows;
    }

    /** Waits for a reload that starts with the given broadcast. */
    static boolean firstIs(InviteFragment tab, int broadcastId) throws InterruptedException {
        // The empty check keeps get(0) from running while the list has not loaded; callers assert
        // on the returned waitFor result.
        return waitFor(() -> !tab.adapter.getData().isEmpty() && rows(tab).get(0).broadcast_id == broadcastId);
    }

    static BaseActivity invitesTab() throws InterruptedException {
        // createIntent(1) opens MainFragment on the invites tab; the wait for the first load is
        // not asserted, so callers check the rows themselves.
        BaseActivity main = Steps.open(MainFragment.createIntent(1));
        waitFor(() -> !tab(main).adapter.getData().isEmpty());
        return main;
    }

    /** The card of a list row (the list is laid out in the test window). */
    static InviteItemView card(BaseInviteFragment<?> tab, int row) {
        RecyclerView list = tab.recycler_view;
        // RecyclerView binds holders only for laid-out positions, so the list is measured and laid
        // out at 1080 by 4000 px before each lookup. Adapter positions count header views, so row
        // 0 with one header is position 1. A row outside that height has no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(row + tab.adapter.getHeaderLayoutCount()).itemView.findViewById(R.id.invite_item_view);
    }

    static void click(View view) {
        // idle runs what the click posted on the main looper, such as toasts and started
        // activities, before the caller checks them.
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void fromTheStartTheInvitesTabShowsBroadcastsPaged() throws Exception {
        String[] him = poster(api, 0);
        int first = 0;
        // first ends holding the id of the twelfth broadcast, the newest, which must head the
        // list.
        for (int i = 1; i <= 12; i++) first = broadcast(api, him[1], BEIJING, "约会" + i);
        String phone = StandIns.newPhone();
        // The feed's user is made in BEIJING with a nickname of "u" plus the phone from index 5.
        api.createUser(phone, Steps.PSW, 1, "u" + phone.substring(5), BEIJING);

        BaseActivity main = Steps.logInFromTheStart(phone);
        tap(main, R.id.tab_invite);
        InviteFragment tab = tab(main);
        assertTrue(firstIs(tab, first));
        assertEquals(10, tab.adapter.getData().size());
        assertEquals("约会12", ((TextView) card(tab, 0).findViewById(R.id.topic)).getText().toString());

        // Scrolling to the last item asks for the next page. Calling card inside the wait lays the
        // list out again so the scroll takes effect. Row 11, the oldest, must then read "约会1".
        tab.recycler_view.scrollToPosition(tab.adapter.getItemCount() - 1);
        assertTrue(waitFor(() -> {
            card(tab, 0);
            return tab.adapter.getData().size() > 10;
        }));
        assertEquals("约会1", rows(tab).get(11).content);
    }

    /** The city picker (不限地区 first) and the sex choice each reload the list with their filter. */
    @Test
    public void cityAndSexFiltersReload() throws Exception {
        String[] him = poster(api, 0), her = poster(api, 1);
        // hers is posted last, so it heads the unfiltered list ahead of his Shanghai broadcast.
        int hisInShanghai = broadcast(api, him[1], SHANGHAI, "外滩");
        int hers = broadcast(api, her[1], BEIJING, "故宫");
        user(api, 0);
        BaseActivity main = invitesTab();
        InviteFragment tab = tab(main);
        assertTrue(firstIs(tab, hers));

        // Wheel 0 is the province and wheel 1 the city, in the order findWheels meets them.
        // Shanghai's indexes come from CityRepository, where province 0 is "不限地区".
        City shanghai = CityRepository.getInstance().allCityById.get(SHANGHAI);
        click(tab.tvCity);
        CityPickerLogDialog picker = Steps.dialog(tab, CityPickerLogDialog.class);
        List<WheelView> wheels = new ArrayList<>();
        findWheels(picker.requireDialog().getWindow().getDecorView(), wheels);
        assertEquals("不限地区", CityRepository.getInstance().allProvinceNames.get(0));
        wheels.get(0).setCurrentItem(shanghai.provinceIndex);
        wheels.get(1).setCurrentItem(shanghai.cityInProvinceIndex);
        click(picker.requireDialog().findViewById(R.id.done_view));
        assertTrue(firstIs(tab, hisInShanghai));
        assertEquals("上海", tab.tvCity.getText().toString());
        for (InviteData row : rows(tab)) assertEquals(SHANGHAI, row.city_id);

        click(tab.tvCity);
        picker = Steps.dialog(tab, CityPickerLogDialog.class);
        wheels.clear();
        findWheels(picker.requireDialog().getWindow().getDecorView(), wheels);
        // Setting both wheels back to 0 picks "不限地区", so hers heads the list again.
        wheels.get(0).setCurrentItem(0);
        wheels.get(1).setCurrentItem(0);
        click(picker.requireDialog().findViewById(R.id.done_view));
        assertTrue(firstIs(tab, hers));

        // "只看男士" leaves only sex 0 rows with his broadcast first, and "不限性别" brings hers back to
        // the top.
        choose(tab, "只看男士");
        assertTrue(firstIs(tab, hisInShanghai));
        assertEquals("只看男士", tab.tvSex.getText().toString());
        for (InviteData row : rows(tab)) assertEquals(0, row.sex);
        choose(tab, "不限性别");
        assertTrue(firstIs(tab, hers));
    }

    static void choose(InviteFragment tab, String label) {
        // Opens the sex dialog, then clicks the text_container_view of the row whose text_view
        // equals label; an unknown label fails the test.
        click(tab.tvSex);
        ListChooseDialogFragment<?> dialog = Steps.dialog(tab, ListChooseDialogFragment.class);
        ViewGroup list = dialog.requireDialog().findViewById(R.id.list_linear_layout);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.text_view);
            if (text.getText().toString().equals(label)) {
                click(list.getChildAt(i).findViewById(R.id.text_container_view));
                return;
            }
        }
        throw new AssertionError("no choice " + label);
    }

    /**
     * Depth-first in child order, so the first wheel found comes first in out.
     */
    private static void findWheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) out.add((WheelView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findWheels(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void bannerItemOpensItsLink() throws Exception {
        // The banner gets a title, an image URL and a link URL; tab.banner must be visible once
        // the tab has loaded.
        api.publishBanner("夏日活动", api.baseUrl() + "files/banner.png", api.baseUrl() + "share/banner");
        user(api, 0);
        String[] her = poster(api, 1);
        broadcast(api, her[1], BEIJING, "看展");
        BaseActivity main = invitesTab();
        InviteFragment tab = tab(main);
        assertEquals(View.VISIBLE, tab.banner.getVisibility());
        // The first child of the ViewPager2 is its inner RecyclerView. Laying it out at 1000 by
        // 300 px creates page 0, whose click must open WebViewFragment with the link and title.
        RecyclerView pages = (RecyclerView) ((ViewGroup) tab.banner.getViewPager2()).getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1000, 300);
        click(pages.getChildAt(0));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewFragment.class, web.getSerializableExtra("fragment_class"));
        assertEquals(api.baseUrl() + "share/banner", web.getStringExtra("url"));
        assertEquals("夏日活动", web.getStringExtra("title"));
    }

    /** A VIP man on a woman's card: her profile, like, chat, share, photos, report; his own card's avatar. */
    @Test
    public void cardActions() throws Exception {
        String[] her = poster(api, 1);
        // The two image URLs give the card two photos; image_view_2 shows the second, so the
        // viewer opens at position 1.
        int id = broadcast(api, her[1], BEIJING, "喝茶", api.baseUrl() + "files/a.jpg", api.baseUrl() + "files/b.jpg");
        String me = user(api, 0);
        api.grantVip(me);
        BaseActivity main = invitesTab();
        InviteFragment tab = tab(main);
        assertTrue(firstIs(tab, id));
        InviteItemView card = card(tab, 0);

        click(card.avatar_image_view);
        // peek leaves the intent queued; getNextStartedActivity then removes it, so later checks
        // see only later starts.
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(UserFragment.class, profile.getSerializableExtra("fragment_class"));
        assertEquals(her[0], profile.getStringExtra("uid"));

        click(card.like_view);
        // The like count must reach "1"; a second like only toasts "已点赞".
        assertTrue(waitFor(() -> "1".contentEquals(card(tab, 0).like_text_view.getText())));
        click(card(tab, 0).like_view);
        assertEquals("已点赞", ShadowToast.getTextOfLatestToast());

        click(card(tab, 0).chat_view);
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        // The chat start is a URI built from the package name, with her uid as targetId and the
        // row's nickname as title.
        assertEquals("rong://" + main.getPackageName() + "/conversation/private?targetId=" + her[0] + "&title=" + rows(tab).get(0).nickname,
                shadowOf(main).getNextStartedActivity().getData().toString());

        click(card(tab, 0).share_view);
        assertNotNull(tab.getChildFragmentManager().findFragmentByTag(ShareDialogFragment.class.getName()));

        click(card(tab, 0).image_view_2);
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(UrlViewerFragment.class, viewer.getSerializableExtra("fragment_class"));
        assertEquals(1, viewer.getIntExtra("position", -1));

        click(card(tab, 0).addReport);
        // The report control shows a popup; clicking its content view starts UserReportFragment
        // with the broadcast id under "uid" and type 1.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView());
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(UserReportFragment.class, report.getSerializableExtra("fragment_class"));
        assertEquals(String.valueOf(id), report.getStringExtra("uid"));
        assertEquals(1, report.getIntExtra("type", 0));
        // The report screen is opened from that intent; choosing reportReasons entry 1 and
        // confirming must finish it with "提交成功".
        BaseActivity reporting = Steps.open(report);
        com.caldelia.sheban.business.main.MainSteps.tapText(reporting.findViewById(R.id.content_linear_layout),
                com.caldelia.sheban.userinfo.ProfileOptions.getInstance().reportReasons.get(1).type_name);
        tap(reporting, R.id.ok_gradient_button);
        assertTrue(waitFor(reporting::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // mine mirrors poster's uid-and-token pair; only the token is used, to post own.
        String[] mine = new String[]{me, AccountManager.getInstance().getToken()};
        int own = broadcast(api, mine[1], BEIJING, "我的");
        // refresh reloads the tab so own, the newest, comes first. Tapping one's own avatar toasts
        // and starts nothing, so nextScreen is null.
        tab.refresh();
        assertTrue(firstIs(tab, own));
        click(card(tab, 0).avatar_image_view);
        assertEquals("不能查看自己的详情", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextScreen(main));
    }
}
