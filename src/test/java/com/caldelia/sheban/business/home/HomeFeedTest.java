/*
 * Tests the home feed inside the main screen: users of both sexes are created, one logs in, and
 * the list on the pager's current page is read as peer uids. The server answers on another thread,
 * so every check polls with waitFor. pull and the recycler scroll trigger reloads the way a user
 * would, with the refresh listener reached by reflection. uids and shownList are public static so
 * that other tests, such as the blacklist one, can reuse them.
 */
package com.caldelia.sheban.business.home;

import static android.os.Looper.getMainLooper;
import static com.caldelia.sheban.business.main.MainSteps.find;
import static com.caldelia.sheban.business.main.MainSteps.login;
import static com.caldelia.sheban.business.main.MainSteps.newUser;
import static com.caldelia.sheban.business.main.MainSteps.tap;
import static com.caldelia.sheban.business.main.MainSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.main.MainSteps.User;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.core.adapter.SimpleItem;
import com.caldelia.sheban.net.ApiService;
import com.caldelia.sheban.net.model.homepage.GetHomepageResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }

    /** The home list on the pager's current page. */
    public static HomeListFragment shownList(BaseActivity main) {
        // A ViewPager keeps neighbouring pages alive, so several HomeListFragments can be children
        // at once; the one with the user-visible hint is the current page. Returns null before any
        // page exists.
        for (Fragment f : find(main, HomeFragment.class).getChildFragmentManager().getFragments()) {
            if (f instanceof HomeListFragment && f.getUserVisibleHint()) return (HomeListFragment) f;
        }
        return null;
    }

    /**
     * Returns an empty list rather than null when no page is shown yet, so contains checks simply
     * fail and waitFor keeps polling.
     */
    public static List<String> uids(BaseActivity main) {
        List<String> uids = new ArrayList<>();
        HomeListFragment list = shownList(main);
        if (list != null) {
            for (SimpleItem<GetHomepageResponse.RootData.Data> item : list.adapter.getData()) uids.add(item.getData().peer_uid);
        }
        return uids;
    }

    static HomePagerAdapter pager(BaseActivity main) {
        return (HomePagerAdapter) find(main, HomeFragment.class).viewPager.getAdapter();
    }

    /** A pull on the list, as SwipeRefreshLayout reports it. */
    static void pull(HomeListFragment list) throws Exception {
        // mListener is private, so it is read by reflection and onRefresh is called as the layout
        // does at the end of a drag, with no touch gesture needed.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.swipe_refresh_layout)).onRefresh();
    }

    @Test
    public void feedShowsTheOtherSexByTabAndTheToggleAndPullReload() throws Exception {
        // Two women and one man exist besides the logged-in man, so both default tabs should list
        // only the women.
        User woman = newUser(1, "她"), blocked = newUser(1, "她"), man = newUser(0, "他");
        BaseActivity main = login(newUser(0, "我"));
        assertEquals(2, pager(main).getCount());
        assertEquals("新人", pager(main).getPageTitle(0));
        assertEquals("附近", pager(main).getPageTitle(1));
        assertTrue(waitFor(() -> uids(main).contains(woman.uid) && uids(main).contains(blocked.uid)));
        assertFalse(uids(main).contains(man.uid));

        // The block is added through the API, and the pull's reload must then drop that user while
        // keeping the other woman.
        ApiService.getInstance().userApi.addBlacklist(blocked.uid).blockingFirst();
        pull(shownList(main));
        assertTrue(waitFor(() -> !uids(main).contains(blocked.uid) && uids(main).contains(woman.uid)));

        // After the sexlogo toggle there is a single tab, and it lists the man but not the woman.
        tap(main, R.id.sexlogo);
        assertEquals(1, pager(main).getCount());
        assertEquals("推荐", pager(main).getPageTitle(0));
        assertTrue(waitFor(() -> uids(main).contains(man.uid)));
        assertFalse(uids(main).contains(woman.uid));
    }

    @Test
    public void theListPagesByTenAndLoadsMoreAtTheEnd() throws Exception {
        List<User> women = new ArrayList<>();
        // Eleven women are created in order. The first page holds ten, and the first one created
        // is not among them.
        for (int i = 0; i < 11; i++) women.add(newUser(1, "页"));
        BaseActivity main = login(newUser(0, "我"));
        assertTrue(waitFor(() -> uids(main).size() == 10));
        assertFalse(uids(main).contains(women.get(0).uid));
        HomeListFragment list = shownList(main);
        // Scrolling to the last row triggers load-more; idle() runs the layout pass that reports
        // the scroll.
        list.recycler_view.scrollToPosition(list.adapter.getItemCount() - 1);
        shadowOf(getMainLooper()).idle();
        assertTrue(waitFor(() -> uids(main).size() > 10));
        assertTrue(uids(main).contains(women.get(0).uid));
        assertTrue(uids(main).containsAll(uids(main).subList(0, 10)));
    }
}
