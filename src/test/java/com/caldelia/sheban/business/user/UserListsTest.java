/*
 * Drives two lists through the app: the visitors screen reached from the mine tab, and the invite
 * log opened directly by its fragment class. Each test first sets up server state with MainSteps
 * helpers (new users, a call made as another user, an invited registration), then logs in and
 * reads rows from the screen. tearDown closes every screen a test opened through Screens.closeAll,
 * so the next test starts with none left.
 */
package com.caldelia.sheban.business.user;

import static com.caldelia.sheban.business.main.MainSteps.as;
import static com.caldelia.sheban.business.main.MainSteps.find;
import static com.caldelia.sheban.business.main.MainSteps.login;
import static com.caldelia.sheban.business.main.MainSteps.newUser;
import static com.caldelia.sheban.business.main.MainSteps.nextScreen;
import static com.caldelia.sheban.business.main.MainSteps.open;
import static com.caldelia.sheban.business.main.MainSteps.openNext;
import static com.caldelia.sheban.business.main.MainSteps.shows;
import static com.caldelia.sheban.business.main.MainSteps.tap;
import static com.caldelia.sheban.business.main.MainSteps.tapRow;
import static com.caldelia.sheban.business.main.MainSteps.text;
import static com.caldelia.sheban.business.main.MainSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.main.MainSteps.User;
import com.caldelia.sheban.business.mine.MineFragment;
import com.caldelia.sheban.business.mine.Steps;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.net.ApiService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Visitors from the mine tab, and the invite log. */
@RunWith(RobolectricTestRunner.class)
public class UserListsTest {

    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }

    /**
     * Searches the whole window's decor view rather than one list, so the text counts wherever the
     * screen places it.
     */
    private static boolean showing(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    @Test
    public void visitorsListWhoOpenedMyProfileAndATapOpensTheirs() throws Exception {
        User me = newUser(1, "我"), him = newUser(0, "他");
        as(him, net -> net.homepageApi.getPeerInfoBasic(me.uid));
        BaseActivity main = login(me);
        tap(main, R.id.tab_mine);
        // The visitors entry sits in the mine fragment's own view, so it is found through that
        // fragment rather than the activity.
        tap(find(main, MineFragment.class).requireView().findViewById(R.id.history_fans));
        assertEquals(UserVisitLogFragment.class, nextScreen(main));
        BaseActivity visitors = openNext(main);
        assertTrue(waitFor(() -> showing(visitors, him.nickname)));
        tapRow(visitors, him.nickname);
        assertEquals(UserFragment.class, nextScreen(visitors));
        // Beyond the screen class, the started intent must carry his uid as the "uid" extra, so
        // the profile opens for the visitor that was tapped.
        assertEquals(him.uid, shadowOf(visitors).getNextStartedActivity().getStringExtra("uid"));
    }

    @Test
    public void inviteLogListsWhoRegisteredWithMyCode() throws Exception {
        login(newUser(0, "我"));
        // The code is read from the server's user index for the logged-in user, and then one
        // invited user registers with it.
        String code = ApiService.getInstance().userApi.getUserIndex().blockingFirst().data.invite_code;
        Steps.registerInvited(StandIns.api(), code, 1);
        BaseActivity log = open(new Intent().putExtra("fragment_class", InviteUserLogFragment.class));
        RecyclerView rows = log.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> rows.getChildCount() > 0));
        assertTrue(text(rows.getChildAt(0), R.id.reward).endsWith(" 注册，已完善资料"));
        // The phone column is masked: a 1, two digits, four asterisks, then four digits, as in
        // "138****1234".
        assertTrue(text(rows.getChildAt(0), R.id.phone).matches("1\\d\\d\\*{4}\\d{4}"));
    }
}
