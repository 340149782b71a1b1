/*
 * Exercises the full-screen media viewer reached from a profile's media strip, and its image, burn
 * and video page kinds. setUp creates the user "her" and, while signed in as her, records three
 * files through common/upload_url. These are a plain photo (type 1, description 0), a burn photo
 * (type 1, description 1) and a video (type 2). setUp then creates the user "me" and signs in as
 * him, so every test views her media from another account. Helpers open her profile, tap a strip
 * item, find the resumed page of a class in the viewer's pager, read the URL Glide was asked for,
 * and hold a finger down past the long-press timeout.
 */
package com.caldelia.sheban.business.urlviewer;

import static android.os.Looper.getMainLooper;
import static com.caldelia.sheban.business.upload.MediaSteps.dialog;
import static com.caldelia.sheban.business.upload.MediaSteps.follow;
import static com.caldelia.sheban.business.upload.MediaSteps.mine;
import static com.caldelia.sheban.business.upload.MediaSteps.mineTab;
import static com.caldelia.sheban.business.upload.MediaSteps.open;
import static com.caldelia.sheban.business.upload.MediaSteps.png;
import static com.caldelia.sheban.business.upload.MediaSteps.shown;
import static com.caldelia.sheban.business.upload.MediaSteps.signIn;
import static com.caldelia.sheban.business.upload.MediaSteps.tap;
import static com.caldelia.sheban.business.upload.MediaSteps.tapIn;
import static com.caldelia.sheban.business.upload.MediaSteps.tapMine;
import static com.caldelia.sheban.business.upload.MediaSteps.uploaded;
import static com.caldelia.sheban.business.upload.MediaSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.access.AccessDialogFragment;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.business.user.UserFragment;
import com.caldelia.sheban.business.vip.VipFragment;
import com.caldelia.sheban.business.upload.MediaSteps;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.net.ApiService;
import com.caldelia.sheban.standin.ApiStandIn;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The URL viewer from a profile's media strip (image, burn-after-reading, video pages), and restoring burnt photos. */
@RunWith(RobolectricTestRunner.class)
public class UrlViewerFragmentTest {
    private ApiStandIn api;
    /**
     * User ids, phones and the three recorded URLs, all set in setUp and read by the tests.
     * herPhone and myPhone let a test switch sessions.
     */
    private String her, herPhone, me, myPhone, photo, burn, video;

    @Before
    public void setUp() throws Exception {
        api = StandIns.api();
        herPhone = StandIns.newPhone();
        her = api.createUser(herPhone, "secret1", 1, "h" + herPhone.substring(5), 110100);
        signIn(herPhone, "secret1");
        // record runs while she is signed in, so all three files are recorded as hers.
        photo = record(uploaded(png(400, 300)), 1, 0);
        burn = record(uploaded(png(300, 400)), 1, 1);
        // The video is only recorded, not uploaded, and nanoTime keeps its path distinct between
        // runs.
        video = record(api.baseUrl() + "sheban/video/t/" + System.nanoTime() + ".mp4", 2, 0);
        myPhone = StandIns.newPhone();
        me = api.createUser(myPhone, "secret1", 0, "m" + myPhone.substring(5), 110100);
        // Signing in as "me" last leaves that session active when each test starts.
        signIn(myPhone, "secret1");
    }

    @After
    public void tearDown() {
        MediaSteps.closeAll();
    }

    /** A file recorded as the upload screens record it (common/upload_url). */
    private static String record(String url, int type, int description) {
        // blockingFirst waits for the response, so the record exists before any profile is opened.
        ApiService.getInstance().commonApi.uploadUrl(url, type, description, 1).blockingFirst();
        return url;
    }

    /** Her profile, as the feed opens it, once its media strip (video, burn photo, photo) is filled. */
    private BaseActivity profile() throws InterruptedException {
        BaseActivity profile = open(UserFragment.createIntent(her, null));
        RecyclerView strip = strip(profile);
        // Waits until all three items exist and position 2 is bound. viewerFrom can then tap any
        // of positions 0 to 2 without getting a null view holder.
        assertTrue(waitFor(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 3
                && strip.findViewHolderForAdapterPosition(2) != null));
        return profile;
    }

    private static RecyclerView strip(BaseActivity profile) {
        return profile.findViewById(R.id.recycler_view);
    }

    private static UrlViewerFragment viewerFrom(BaseActivity profile, int position) {
        // findViewHolderForAdapterPosition returns null for an unbound position, so callers must
        // first wait for the strip, as profile() does.
        tap(strip(profile).findViewHolderForAdapterPosition(position).itemView);
        return shown(follow(profile, UrlViewerFragment.class));
    }

    private static <T extends Fragment> T page(UrlViewerFragment viewer, Class<T> type) {
        // Only resumed pages count, because the pager can keep neighbouring pages created. When
        // nothing matches, the result is null, which the cast passes through.
        return type.cast(viewer.getChildFragmentManager().getFragments().stream()
                .filter(f -> type.isInstance(f) && f.isResumed()).findFirst().orElse(null));
    }

    /** The model (URL) of the Glide request ImageLoader put on a view. */
    private static String glideUrl(ImageView view) throws Exception {
        // The request is stored under Glide's custom view target tag. Its private field "model" is
        // read by reflection, which throws NoSuchFieldException if the request class has no such
        // field.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return String.valueOf(model.get(request));
    }

    /** A finger put down on the view and held until the long-press timeout. */
    private static void press(View view) {
        // Only ACTION_DOWN is sent, so the finger stays down. Idling the main looper for the
        // timeout plus 50 ms lets the long-press callback run.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
    }

    @Test
    public void fromAProfileThePhotoShowsWatermarkedAndAMissingOneSaysSo() throws Exception {
        BaseActivity profile = profile();
        RecyclerView strip = strip(profile);
        // Strip positions 0, 1 and 2 hold the video, the burn photo and the photo. Position 1
        // reports type 2 before it is burnt and 3 after, as later tests assert.
        assertEquals(Arrays.asList(4, 2, 1), Arrays.asList(strip.getAdapter().getItemViewType(0),
                strip.getAdapter().getItemViewType(1), strip.getAdapter().getItemViewType(2)));
        UrlViewerFragment viewer = viewerFrom(profile, 2);
        // The viewer opens on the tapped index, so it received the whole strip list and not just
        // one item.
        assertEquals(2, viewer.simpleViewPager.getCurrentItem());
        UrlImageFragment image = page(viewer, UrlImageFragment.class);
        assertTrue(waitFor(() -> image.simpleImageView.getDrawable() != null));
        // The plain photo is requested with an OSS processing suffix: auto-orient, quality 90 and
        // an image watermark.
        assertTrue(glideUrl(image.simpleImageView).startsWith(photo + "?x-oss-process=image/auto-orient,1/quality,q_90/watermark,image_"));

        String missing = api.baseUrl() + "sheban/img/t/missing.jpg";
        open(UrlViewerFragment.newIntent(Collections.singletonList(new UrlData(0, UrlData.UrlType.IMAGE, missing, 0, her, false, false)), 0));
        // Loading fails asynchronously, so the toast is awaited rather than read at once.
        assertTrue(waitFor(() -> "图片加载失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aBurnPhotoIsBlurredAndAPressRevealsItForSixSecondsThenItIsBurnt() throws Exception {
        BaseActivity profile = profile();
        UrlViewerFragment viewer = viewerFrom(profile, 1);
        UrlBurnFragment page = page(viewer, UrlBurnFragment.class);
        assertTrue(waitFor(() -> page.loadedDrawable != null));
        // Before any press, the burn page asks Glide for a blurred version of the photo.
        assertTrue(glideUrl(page.simpleImageView).contains("image/blur,r_10,s_10"));

        press(page.longClickView);
        assertTrue(waitFor(() -> page.progressBar.getVisibility() == View.VISIBLE));
        // While the photo is revealed, the sharp drawable is on screen and pager swiping is off.
        // The strip's item 1 already reports type 3, so the burn is recorded when the reveal
        // starts, not when it ends.
        assertSame(page.loadedDrawable, page.simpleImageView.getDrawable());
        assertFalse(viewer.simpleViewPager.swipeEnabled);
        assertEquals(3, strip(profile).getAdapter().getItemViewType(1));
        int shown = page.progressBar.getProgress();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        // After 3000 ms the bar has dropped by 50 (give or take 2). That is about one unit per 60
        // ms, so a 100-unit bar empties in six seconds.
        assertEquals(shown - 50, page.progressBar.getProgress(), 2);
        // 3100 ms more takes the total past 6000 ms, so the countdown has ended and the page shows
        // its burnt state.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(View.VISIBLE, page.burntView.getVisibility());
        assertEquals(View.GONE, page.longClickView.getVisibility());
        assertTrue(viewer.simpleViewPager.swipeEnabled);
    }

    @Test
    public void anAlreadyBurntPhotoStaysBurntAndOffersVipToNonVipUsers() throws Exception {
        // Asking permission for the burn photo beforehand leaves it burnt, even though the UrlData
        // passed to the viewer is built fresh. The press therefore goes straight to the burnt
        // view.
        ApiService.getInstance().userApi.getPermission(6, her, burn).blockingFirst();
        BaseActivity stale = open(UrlViewerFragment.newIntent(Collections.singletonList(
                new UrlData(0, UrlData.UrlType.BURN, burn, 0, her, false, false)), 0));
        UrlBurnFragment page = page(shown(stale), UrlBurnFragment.class);
        assertTrue(waitFor(() -> page.loadedDrawable != null));
        press(page.longClickView);
        assertTrue(waitFor(() -> page.burntView.getVisibility() == View.VISIBLE));
        // A user without VIP gets the VIP offer on the burnt page. Tapping it starts the screen
        // that hosts VipFragment.
        assertEquals(View.VISIBLE, page.burnVipView.getVisibility());
        tap(page.burnVipView);
        assertEquals(VipFragment.class, shadowOf(stale).getNextStartedActivity().getSerializableExtra("fragment_class"));
    }

    @Test
    public void releasingTheFingerBurnsAtOnceAndTheCountdownEndsOnce() throws Exception {
        UrlViewerFragment viewer = shown(open(UrlViewerFragment.newIntent(Collections.singletonList(
                new UrlData(0, UrlData.UrlType.BURN, burn, 0, her, false, false)), 0)));
        UrlBurnFragment page = page(viewer, UrlBurnFragment.class);
        assertTrue(waitFor(() -> page.loadedDrawable != null));
        List<Boolean> paging = new ArrayList<>();
        // Every change to swipe enabling passes through pagingListener, so the list records each
        // call in order.
        page.pagingListener = paging::add;
        press(page.longClickView);
        page.longClickView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(waitFor(() -> paging.size() == 2));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(7000));
        // Release gives exactly false then true. Idling 7000 ms, past the six-second countdown,
        // adds no third call, so the countdown does not end a second time.
        assertEquals(Arrays.asList(false, true), paging);
        assertEquals(View.VISIBLE, page.burntView.getVisibility());
    }

    @Test
    public void leavingTheScreenDuringTheCountdownBurnsThePhoto() throws Exception {
        // Built through an ActivityController so the test can drive the lifecycle itself and pause
        // mid-countdown.
        ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class, ActivityUtils.instance.createBaseActivityIntent(
                RuntimeEnvironment.getApplication(), UrlViewerFragment.newIntent(Collections.singletonList(
                        new UrlData(0, UrlData.UrlType.BURN, burn, 0, her, false, false)), 0), null));
        UrlViewerFragment viewer = shown(MediaSteps.started(screen));
        UrlBurnFragment page = page(viewer, UrlBurnFragment.class);
        assertTrue(waitFor(() -> page.loadedDrawable != null));
        press(page.longClickView);
        assertTrue(waitFor(() -> page.progressBar.getVisibility() == View.VISIBLE));
        // Pausing during the reveal burns the photo at once and turns swiping back on.
        screen.pause();
        assertEquals(View.VISIBLE, page.burntView.getVisibility());
        assertTrue(viewer.simpleViewPager.swipeEnabled);
    }

    @Test
    public void theTypeConstantsPickThePageKinds() {
        FragmentManager fm = shown(open(UrlViewerFragment.newIntent(Collections.singletonList(
                new UrlData(0, UrlData.UrlType.IMAGE, photo, 0, her, false, false)), 0))).getChildFragmentManager();
        List<UrlData> kinds = Arrays.asList(new UrlData(0, UrlData.UrlType.IMAGE, photo, 0, her, false, false),
                new UrlData(1, UrlData.UrlType.BURN, burn, 0, her, false, false),
                new UrlData(2, UrlData.UrlType.VIDEO, video, 0, her, false, false));
        // The adapter is built on the viewer's child fragment manager. getItem picks the page
        // class from each item's UrlType.
        UrlPagerAdapter adapter = new UrlPagerAdapter(fm, kinds);
        assertTrue(adapter.getItem(0) instanceof UrlImageFragment);
        assertTrue(adapter.getItem(1) instanceof UrlBurnFragment);
        assertTrue(adapter.getItem(2) instanceof UrlVideoFragment);
    }

    @Test
    public void herVideoAsksForAccessUntilVipThenPlaysAndAnEmptyUrlSaysSo() throws Exception {
        UrlViewerFragment viewer = viewerFrom(profile(), 0);
        UrlVideoFragment page = page(viewer, UrlVideoFragment.class);
        // Without VIP, the frame view stays visible, the access dialog opens with its title, and
        // the player never leaves the normal state.
        assertEquals(View.VISIBLE, page.frameView.getVisibility());
        assertTrue(waitFor(() -> dialog(page, AccessDialogFragment.class) != null));
        AccessDialogFragment access = dialog(page, AccessDialogFragment.class);
        assertEquals("会员专享", ((TextView) access.requireDialog().findViewById(R.id.title_text_view)).getText().toString());
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, page.simpleVideoView.getCurrentState());

        // After VIP is granted, a freshly opened profile and viewer start playing on their own and
        // hide the frame view.
        api.grantVip(me);
        UrlVideoFragment allowed = page(viewerFrom(profile(), 0), UrlVideoFragment.class);
        assertTrue(waitFor(() -> allowed.simpleVideoView.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING));
        assertEquals(View.GONE, allowed.frameView.getVisibility());

        open(UrlViewerFragment.newIntent(Collections.singletonList(new UrlData(0, UrlData.UrlType.VIDEO, "", 0, her, false, false)), 0));
        // An empty video URL is reported by a toast that is already present when open returns.
        assertEquals("视频 url 为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void burntPhotosComeBackAfterTheOwnerRestoresThemFromMine() throws Exception {
        ApiService.getInstance().userApi.getPermission(6, her, burn).blockingFirst();
        // Burnt for "me", position 1 of her strip reports type 3.
        assertEquals(3, strip(profile()).getAdapter().getItemViewType(1));
        // Restoring has to be done from her own Mine tab, so the test switches to her session and
        // confirms the dialog there.
        signIn(herPhone, "secret1");
        BaseActivity main = mineTab();
        tapMine(main, R.id.burn_recovery_view);
        MessageDialogFragment confirm = dialog(mine(main), MessageDialogFragment.class);
        tapIn(confirm, R.id.ok_text_view);
        assertTrue(waitFor(() -> "恢复成功".equals(ShadowToast.getTextOfLatestToast())));
        signIn(myPhone, "secret1");
        // Back as "me", a newly opened profile shows item type 2 again, so the photo is viewable
        // once more.
        assertEquals(2, strip(profile()).getAdapter().getItemViewType(1));
    }
}
