package com.caldelia.sheban.business.mine;

import static com.caldelia.sheban.business.mine.Steps.follow;
import static com.caldelia.sheban.business.mine.Steps.open;
import static com.caldelia.sheban.business.mine.Steps.post;
import static com.caldelia.sheban.business.mine.Steps.settle;
import static com.caldelia.sheban.business.mine.Steps.signIn;
import static com.caldelia.sheban.business.mine.Steps.tap;
import static com.caldelia.sheban.business.mine.Steps.tokenOf;
import static com.caldelia.sheban.business.mine.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.standin.ApiStandIn;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Privacy settings: the three switches load and save; who may change them. */
@RunWith(RobolectricTestRunner.class)
public class PrivateSettingFragmentTest {
    private ApiStandIn api;
    private String phone;
    private String uid;

    @Before
    public void setUp() {
        api = StandIns.api();
        phone = StandIns.newPhone();
    }

    /** A user signed in, her or his privacy page opened from the mine tab's row. */
    private BaseActivity privacyPage(int sex, boolean confirmed) throws Exception {
        uid = api.createUser(phone, "secret1", sex, "p" + phone.substring(5), 110100);
        if (confirmed) post(api.baseUrl(), tokenOf(api.baseUrl(), phone, "secret1"), "user/confirm_reality", "{\"img_url\":\"x.jpg\"}");
        signIn(phone, "secret1");
        BaseActivity main = Steps.mainOnMineTab();
        Steps.mine(main).requireView().findViewById(R.id.private_simple_item_view).performClick();
        BaseActivity page = follow(main, PrivateSettingFragment.class);
        settle();
        return page;
    }

    private JsonObject privacy() throws Exception {
        return post(api.baseUrl(), tokenOf(api.baseUrl(), phone, "secret1"), "user/get_privacy_set", "{}").getAsJsonObject("data");
    }

    private boolean inFeedOfAMan() throws Exception {
        String man = StandIns.newPhone();
        api.createUser(man, "secret1", 0, "f" + man.substring(5), 110100);
        return post(api.baseUrl(), tokenOf(api.baseUrl(), man, "secret1"), "homepage/get_homepage", "{\"sex\":1,\"get_type\":3,\"page\":1}")
                .toString().contains("\"peer_uid\":\"" + uid + "\"");
    }

    private static boolean on(BaseActivity page, int id) {
        return page.findViewById(id).isSelected();
    }

    @Test
    public void switchesLoadAndSaveAndHidingLeavesTheFeed() throws Exception {
        BaseActivity page = privacyPage(1, true);
        assertTrue(AccountManager.getInstance().hasRealName);
        assertTrue(on(page, R.id.public_simple_item_view));
        assertFalse(on(page, R.id.private_simple_item_view) || on(page, R.id.hide_home_simple_item_view) || on(page, R.id.hide_distance_simple_item_view));
        assertTrue(inFeedOfAMan());

        tap(page, R.id.hide_home_simple_item_view);
        assertTrue(waitFor(() -> on(page, R.id.hide_home_simple_item_view)));
        tap(page, R.id.hide_distance_simple_item_view);
        assertTrue(waitFor(() -> on(page, R.id.hide_distance_simple_item_view)));
        tap(page, R.id.private_simple_item_view);
        assertTrue(waitFor(() -> on(page, R.id.private_simple_item_view) && !on(page, R.id.public_simple_item_view)));

        JsonObject saved = privacy();
        assertEquals(1, saved.get("hide_self").getAsInt());
        assertEquals(1, saved.get("hide_distance").getAsInt());
        assertEquals(0, saved.get("show_album").getAsInt());
        assertFalse(inFeedOfAMan());

        BaseActivity again = open(PrivateSettingFragment.class);
        assertTrue(waitFor(() -> on(again, R.id.hide_home_simple_item_view) && on(again, R.id.private_simple_item_view)));
    }

    /** Men may change them; women only after the reality check (is_confirmed from the mine tab). */
    @Test
    public void onlyMenAndConfirmedWomenMayChangeThem() throws Exception {
        BaseActivity her = privacyPage(1, false);
        tap(her, R.id.hide_home_simple_item_view);
        settle();
        assertFalse(on(her, R.id.hide_home_simple_item_view));
        assertEquals(0, privacy().get("hide_self").getAsInt());

        phone = StandIns.newPhone();
        BaseActivity him = privacyPage(0, false);
        tap(him, R.id.hide_home_simple_item_view);
        assertTrue(waitFor(() -> on(him, R.id.hide_home_simple_item_view)));
        assertEquals(1, privacy().get("hide_self").getAsInt());
    }
}
