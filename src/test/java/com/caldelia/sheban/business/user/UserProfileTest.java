/*
 * Checks that tapping a user in the home feed opens their profile with the expected details, photo
 * and video counts, and a media strip whose items open the matching viewer page. openProfile is
 * the shared path: it logs in, waits until the feed holds the peer, taps the row, then opens the
 * profile screen and waits for its nickname. shownPage then reads which child page of the URL
 * viewer is visible. All server data is prepared before login, so the profile loads it on its
 * first fetch.
 */
package com.caldelia.sheban.business.user;

import static com.caldelia.sheban.business.home.HomeFeedTest.uids;
import static com.caldelia.sheban.business.main.MainSteps.as;
import static com.caldelia.sheban.business.main.MainSteps.awaitScreen;
import static com.caldelia.sheban.business.main.MainSteps.edit;
import static com.caldelia.sheban.business.main.MainSteps.find;
import static com.caldelia.sheban.business.main.MainSteps.login;
import static com.caldelia.sheban.business.main.MainSteps.newUser;
import static com.caldelia.sheban.business.main.MainSteps.nextScreen;
import static com.caldelia.sheban.business.main.MainSteps.openNext;
import static com.caldelia.sheban.business.main.MainSteps.tap;
import static com.caldelia.sheban.business.main.MainSteps.tapRow;
import static com.caldelia.sheban.business.main.MainSteps.text;
import static com.caldelia.sheban.business.main.MainSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.main.MainSteps.User;
import com.caldelia.sheban.business.urlviewer.UrlBurnFragment;
import com.caldelia.sheban.business.urlviewer.UrlImageFragment;
import com.caldelia.sheban.business.urlviewer.UrlVideoFragment;
import com.caldelia.sheban.business.urlviewer.UrlViewerFragment;
import com.caldelia.sheban.core.activity.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }

    /** Logs the viewer in and opens the peer's profile from the home feed, as a tap does. */
    static BaseActivity openProfile(User viewer, User peer) throws Exception {
        BaseActivity main = login(viewer);
        // The feed loads asynchronously, so the row can only be tapped once its uid is among those
        // listed.
        assertTrue(waitFor(() -> uids(main).contains(peer.uid)));
        tapRow(main, peer.nickname);
        assertEquals(UserFragment.class, awaitScreen(main));
        BaseActivity profile = openNext(main);
        // Waiting for the nickname ensures the profile's data has loaded before callers read its
        // other fields.
        assertTrue(waitFor(() -> text(profile, R.id.tvNickName).equals(peer.nickname)));
        return profile;
    }

    /** The viewer's page on screen. */
    private static Class<?> shownPage(BaseActivity viewer) {
        // Returns the first child fragment whose user-visible hint is set, or null if none is,
        // which makes the caller's assertEquals fail rather than throw.
        for (Fragment f : find(viewer, UrlViewerFragment.class).getChildFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) return f.getClass();
        }
        return null;
    }

    @Test
    public void tappingAUserOpensTheProfileWithDetailsAndTheMediaStrip() throws Exception {
        User her = newUser(1, "她");
        edit(her, r -> r.work = "模特");
        String files = StandIns.api().baseUrl() + "files/";
        as(her, net -> net.commonApi.uploadUrl(files + "photo.jpg", 1, 0, 1));
        // The burn.jpg upload differs from photo.jpg only in its third argument, and the video
        // upload passes 2 as its second argument.
        as(her, net -> net.commonApi.uploadUrl(files + "burn.jpg", 1, 1, 1));
        as(her, net -> net.commonApi.uploadUrl(files + "video.mp4", 2, 0, 1));
        BaseActivity profile = openProfile(newUser(0, "我"), her);
        assertEquals("深圳 · 25岁 · 模特", text(profile, R.id.tv_profile));
        // Both images count here, the plain photo and the burn one, giving 2 images against 1
        // video.
        assertEquals("2", text(profile, R.id.image_text_view));
        assertEquals("1", text(profile, R.id.video_text_view));

        RecyclerView strip = profile.findViewById(R.id.recycler_view);
        // The expected strip order is video, burn, image: the reverse of the upload order.
        Class<?>[] pages = {UrlVideoFragment.class, UrlBurnFragment.class, UrlImageFragment.class};
        assertEquals(pages.length, strip.getAdapter().getItemCount());
        for (int i = 0; i < pages.length; i++) {
            tap(strip.findViewHolderForAdapterPosition(i).itemView);
            assertEquals(UrlViewerFragment.class, nextScreen(profile));
            // Each strip item opens its own viewer screen, and the page visible there must match
            // that item's kind.
            assertEquals(pages[i], shownPage(openNext(profile)));
        }
    }
}
