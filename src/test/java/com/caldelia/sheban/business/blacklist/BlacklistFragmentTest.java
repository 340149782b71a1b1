/*
 * Covers the blacklist screen through MainSteps: users are created on the server, and the blocker
 * adds the block through the API before logging in. The screen is reached either from the Mine tab
 * or from settings. Each navigation tap is checked by the fragment class the activity started,
 * then opened with openNext. Rows and dialogs are found by their visible text, with waitFor
 * polling while the network answers arrive. tearDown closes what the test opened, so that no
 * screen from this test answers the next one's events.
 */
package com.caldelia.sheban.business.blacklist;

import static com.caldelia.sheban.business.home.HomeFeedTest.uids;
import static com.caldelia.sheban.business.main.MainSteps.as;
import static com.caldelia.sheban.business.main.MainSteps.awaitDialog;
import static com.caldelia.sheban.business.main.MainSteps.find;
import static com.caldelia.sheban.business.main.MainSteps.login;
import static com.caldelia.sheban.business.main.MainSteps.newUser;
import static com.caldelia.sheban.business.main.MainSteps.nextScreen;
import static com.caldelia.sheban.business.main.MainSteps.openNext;
import static com.caldelia.sheban.business.main.MainSteps.shows;
import static com.caldelia.sheban.business.main.MainSteps.tap;
import static com.caldelia.sheban.business.main.MainSteps.tapRow;
import static com.caldelia.sheban.business.main.MainSteps.text;
import static com.caldelia.sheban.business.main.MainSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.business.main.MainSteps.User;
import com.caldelia.sheban.business.mine.MineFragment;
import com.caldelia.sheban.business.mine.SettingFragment;
import com.caldelia.sheban.core.activity.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BlacklistFragmentTest {

    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }

    /**
     * Checks from the window's decor view down, so text anywhere on the screen counts, not only in
     * list rows.
     */
    private static boolean showing(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    @Test
    public void theListFillsAndATapRemovesAfterAsking() throws Exception {
        User me = newUser(0, "我"), her = newUser(1, "她");
        // The block is made as me before the app logs in, so the feed checked right after login
        // must not list her.
        as(me, net -> net.userApi.addBlacklist(her.uid));
        BaseActivity main = login(me);
        assertFalse(uids(main).contains(her.uid));
        tap(main, R.id.tab_mine);
        tap(find(main, MineFragment.class).requireView().findViewById(R.id.setting_black_list));
        assertEquals(BlacklistFragment.class, nextScreen(main));
        BaseActivity list = openNext(main);
        // The list fills asynchronously, so waitFor polls until her nickname appears.
        assertTrue(waitFor(() -> showing(list, her.nickname)));

        tapRow(list, her.nickname);
        MessageDialogFragment ask = awaitDialog(list, MessageDialogFragment.class);
        assertEquals("是否移除黑名单？", text(ask.requireDialog().getWindow().getDecorView(), R.id.message_text_view));
        // The row goes only after the server confirms the removal, so the test waits for the
        // nickname to vanish before it reads the toast.
        tap(ask.requireDialog().findViewById(R.id.ok_text_view));
        assertTrue(waitFor(() -> !showing(list, her.nickname)));
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsOpensTheBlacklistToo() throws Exception {
        BaseActivity main = login(newUser(1, "我"));
        tap(main, R.id.tab_mine);
        tap(find(main, MineFragment.class).requireView().findViewById(R.id.setting_item));
        assertEquals(SettingFragment.class, nextScreen(main));
        BaseActivity settings = openNext(main);
        // The settings item leads to the same BlacklistFragment as the Mine tab's shortcut.
        tap(settings, R.id.blacklist_simple_item_view);
        assertEquals(BlacklistFragment.class, nextScreen(settings));
    }
}
