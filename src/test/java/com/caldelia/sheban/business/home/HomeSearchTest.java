/*
 * Robolectric tests of home search: the nickname search screen and the condition filters for women
 * and for men. Users are made and edited through MainSteps, then the searcher logs in. Results are
 * read either from HomeSearchFragment's adapter through found or from the home feed's uids. type
 * sets text, then idles the main looper 300 ms so work posted shortly after the change runs.
 * dragLeftThumb moves a range bar's left thumb with synthetic touches.
 */
package com.caldelia.sheban.business.home;

import static android.os.Looper.getMainLooper;
import static com.caldelia.sheban.business.home.HomeFeedTest.shownList;
import static com.caldelia.sheban.business.home.HomeFeedTest.uids;
import static com.caldelia.sheban.business.main.MainSteps.edit;
import static com.caldelia.sheban.business.main.MainSteps.awaitDialog;
import static com.caldelia.sheban.business.main.MainSteps.login;
import static com.caldelia.sheban.business.main.MainSteps.newUser;
import static com.caldelia.sheban.business.main.MainSteps.nextScreen;
import static com.caldelia.sheban.business.main.MainSteps.openNext;
import static com.caldelia.sheban.business.main.MainSteps.refuseLocation;
import static com.caldelia.sheban.business.main.MainSteps.runStarted;
import static com.caldelia.sheban.business.main.MainSteps.tap;
import static com.caldelia.sheban.business.main.MainSteps.tapText;
import static com.caldelia.sheban.business.main.MainSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.dialog.EditTextDialogFragment;
import com.caldelia.sheban.business.dialog.ListChooseDialogFragment;
import com.caldelia.sheban.business.main.MainSteps;
import com.caldelia.sheban.business.main.MainSteps.User;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.core.adapter.SimpleItem;
import com.caldelia.sheban.net.model.homepage.GetHomepageResponse;
import com.caldelia.sheban.userinfo.ProfileOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }

    /**
     * Gives each adapter row's peer_uid in adapter order; an empty adapter gives an empty list.
     */
    private static List<String> found(HomeSearchFragment search) {
        List<String> uids = new ArrayList<>();
        for (SimpleItem<GetHomepageResponse.RootData.Data> item : search.adapter.getData()) uids.add(item.getData().peer_uid);
        return uids;
    }

    private static void type(EditText edit, String text) {
        edit.setText(text);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Drags a RangeSeekBar's left thumb from its start to the given share of the track. */
    private static void dragLeftThumb(View bar, float share) {
        // The thumb radius is taken as 12 dp, and the left thumb rests at the left padding plus
        // the radius. The usable track is the width minus both paddings and both radii. Example: a
        // width of 1000 px with no padding at density 1 gives radius 12, from 12 and track 976, so
        // share 0.5 gives to 500. The bar must already be laid out, or its width is 0.
        float radius = 12 * bar.getResources().getDisplayMetrics().density, from = bar.getPaddingLeft() + radius;
        float to = from + share * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight() - 2 * radius), y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down, a move 50 ms later and up at 100 ms all use one y, the bar's vertical middle, so
        // only the horizontal drag counts.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
    }

    @Test
    public void theSearchOpensWhenTheAccountCityIsNotInTheCityList() throws Exception {
        // Only the start of the search screen is checked for this account city id; no results are
        // read.
        BaseActivity main = login(newUser(0, "我", 999999));
        tap(main, R.id.search_imag_icon);
        assertEquals(HomeSearchFragment.class, nextScreen(main));
    }

    @Test
    public void typingANicknameListsMatchesEmptyHidesCloseClearsCancelLeaves() throws Exception {
        User woman = newUser(1, "搜她"), other = newUser(1, "别人");
        BaseActivity main = login(newUser(0, "我"));
        tap(main, R.id.search_imag_icon);
        assertEquals(HomeSearchFragment.class, nextScreen(main));
        BaseActivity screen = openNext(main);
        HomeSearchFragment search = MainSteps.find(screen, HomeSearchFragment.class);
        EditText edit = screen.findViewById(R.id.search_edit_text);
        // Types the first four characters of her nickname, so it must be at least four long; other
        // must not match that prefix.
        type(edit, woman.nickname.substring(0, 4));
        assertTrue(waitFor(() -> found(search).contains(woman.uid)));
        assertFalse(found(search).contains(other.uid));
        assertEquals(View.VISIBLE, search.recycler_view.getVisibility());
        // Clearing the text hides the list as INVISIBLE, not GONE, and empties the adapter.
        type(edit, "");
        assertEquals(View.INVISIBLE, search.recycler_view.getVisibility());
        assertTrue(found(search).isEmpty());
        // Text is typed first so close_view has something to clear; cancel_view then finishes the
        // screen.
        type(edit, "x");
        tap(screen, R.id.close_view);
        assertEquals("", edit.getText().toString());
        tap(screen, R.id.cancel_view);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void conditionSearchForWomenSendsTheHeightAndCupRanges() throws Exception {
        User tall = newUser(1, "高"), small = newUser(1, "矮"), smallCup = newUser(1, "高");
        // tall passes both raised minimums, small fails on height and smallCup fails on cup, so
        // each bound is shown to filter on its own.
        edit(tall, r -> { r.height = "180cm"; r.breast = "E"; });
        edit(small, r -> { r.height = "160cm"; r.breast = "E"; });
        edit(smallCup, r -> { r.height = "180cm"; r.breast = "A"; });
        BaseActivity main = login(newUser(0, "我"));
        // The location request is answered before the feed is read.
        refuseLocation(main);
        assertTrue(waitFor(() -> uids(main).contains(tall.uid) && uids(main).contains(small.uid)));
        tapText(shownList(main).recycler_view, "条件搜索");
        assertEquals(HomeSearchFemaleFragment.class, nextScreen(main));
        runStarted(main, filter -> {
            // Both left thumbs go to the middle of their tracks, raising the lower height and cup
            // bounds while the upper bounds stay.
            dragLeftThumb(filter.findViewById(R.id.height_range_seek_bar), 0.5f);
            dragLeftThumb(filter.findViewById(R.id.cup_range_seek_bar), 0.5f);
            tap(filter, R.id.ok_gradient_button);
        });
        assertTrue(waitFor(() -> !uids(main).contains(small.uid) && !uids(main).contains(smallCup.uid)));
        assertTrue(uids(main).contains(tall.uid));
    }

    @Test
    public void conditionSearchForMenSendsNicknameAndJob() throws Exception {
        // Takes the first value in maleWorkTypes' iteration order; any valid job serves, since him
        // and sameJob get it and otherJob is left unedited.
        String job = ProfileOptions.getInstance().maleWorkTypes.values().iterator().next();
        User him = newUser(0, "他"), sameJob = newUser(0, "他"), otherJob = newUser(0, "他");
        edit(him, r -> r.work = job);
        edit(sameJob, r -> r.work = job);
        BaseActivity main = login(newUser(1, "我"));
        refuseLocation(main);
        assertTrue(waitFor(() -> uids(main).contains(him.uid) && uids(main).contains(otherJob.uid)));
        tapText(shownList(main).recycler_view, "条件搜索");
        assertEquals(HomeSearchMaleFragment.class, nextScreen(main));
        runStarted(main, filter -> {
            // awaitDialog declares InterruptedException, which the lambda cannot pass on, so it is
            // rethrown as an AssertionError and fails the test.
            try {
                tap(filter, R.id.nickname_simple_item_view);
                EditTextDialogFragment nickname = awaitDialog(filter, EditTextDialogFragment.class);
                ((EditText) nickname.requireDialog().findViewById(R.id.edit_text)).setText(him.nickname);
                tap(nickname.requireDialog().findViewById(R.id.ok_text_view));
                tap(filter, R.id.job_simple_item_view);
                tapText(awaitDialog(filter, ListChooseDialogFragment.class).requireDialog().getWindow().getDecorView(), job);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            tap(filter, R.id.ok_gradient_button);
        });
        // Exact equality with a one-item list: only him matches both the nickname and the job, so
        // sameJob and otherJob must both drop out.
        assertTrue(waitFor(() -> uids(main).equals(java.util.Collections.singletonList(him.uid))));
    }
}
