/*
 * Tests MainFragment's tab bar after a real login: the home tab shows first, each tab button shows
 * its fragment and marks itself selected, createIntent opens a chosen tab, and back must be
 * pressed twice to leave. MainSteps supplies the users, the login and the fragment lookup.
 */
package com.caldelia.sheban.business.main;

import static com.caldelia.sheban.business.main.MainSteps.find;
import static com.caldelia.sheban.business.main.MainSteps.login;
import static com.caldelia.sheban.business.main.MainSteps.newUser;
import static com.caldelia.sheban.business.main.MainSteps.open;
import static com.caldelia.sheban.business.main.MainSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.home.HomeFragment;
import com.caldelia.sheban.business.invite.InviteFragment;
import com.caldelia.sheban.business.message.MessageTabFragment;
import com.caldelia.sheban.business.mine.MineFragment;
import com.caldelia.sheban.core.activity.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }

    /**
     * Returns the class of the last visible child of MainFragment, or null; checking visibility
     * rather than presence tells which tab shows even while other tabs stay added.
     */
    private static Class<?> shownTab(BaseActivity main) {
        Fragment shown = null;
        for (Fragment f : find(main, MainFragment.class).getChildFragmentManager().getFragments()) {
            if (f.isVisible()) shown = f;
        }
        return shown == null ? null : shown.getClass();
    }

    @Test
    public void loginLandsOnHomeAndTheTabsSwitch() throws Exception {
        // newUser(0, ...) makes a male user with a complete profile, so the login lands on
        // MainFragment.
        BaseActivity main = login(newUser(0, "男"));
        assertEquals(HomeFragment.class, shownTab(main));
        assertTrue(main.findViewById(R.id.tab_home).isSelected());
        tap(main, R.id.tab_invite);
        assertEquals(InviteFragment.class, shownTab(main));
        tap(main, R.id.tab_message);
        assertEquals(MessageTabFragment.class, shownTab(main));
        tap(main, R.id.tab_mine);
        assertEquals(MineFragment.class, shownTab(main));
        assertTrue(main.findViewById(R.id.tab_mine).isSelected());
        assertFalse(main.findViewById(R.id.tab_home).isSelected());
        tap(main, R.id.tab_home);
        assertEquals(HomeFragment.class, shownTab(main));
    }

    @Test
    public void createIntentOpensTheTabAskedForAndBackTwiceLeaves() throws Exception {
        login(newUser(1, "女"));
        // Index 3 opens MineFragment, the fourth tab in the order the first test taps them.
        BaseActivity main = open(MainFragment.createIntent(3));
        assertEquals(MineFragment.class, shownTab(main));
        // The first back only shows the exit toast and keeps the screen; the second, right after,
        // finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
