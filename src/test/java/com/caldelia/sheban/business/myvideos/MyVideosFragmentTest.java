/*
 * Drives the My videos screens through the app's own UI against the ApiStandIn server. Each test
 * signs in a new user, records videos with the same common API call the upload screen makes, and
 * opens the screen from the Mine tab. It then checks both the adapter and the list the server
 * returns. The male grid is checked for its add tile, its hand-off to the viewer and a confirmed
 * delete. The female list is checked for views, price and earnings, and for an upload whose price
 * comes from the pay dialog.
 */
package com.caldelia.sheban.business.myvideos;

import static android.app.Activity.RESULT_OK;
import static com.caldelia.sheban.business.upload.MediaSteps.answer;
import static com.caldelia.sheban.business.upload.MediaSteps.dialog;
import static com.caldelia.sheban.business.upload.MediaSteps.follow;
import static com.caldelia.sheban.business.upload.MediaSteps.mineTab;
import static com.caldelia.sheban.business.upload.MediaSteps.picked;
import static com.caldelia.sheban.business.upload.MediaSteps.shown;
import static com.caldelia.sheban.business.upload.MediaSteps.signIn;
import static com.caldelia.sheban.business.upload.MediaSteps.tap;
import static com.caldelia.sheban.business.upload.MediaSteps.tapIn;
import static com.caldelia.sheban.business.upload.MediaSteps.tapMine;
import static com.caldelia.sheban.business.upload.MediaSteps.video;
import static com.caldelia.sheban.business.upload.MediaSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.business.dialog.VideoPayDialogFragment;
import com.caldelia.sheban.business.upload.UploadVideoFragment;
import com.caldelia.sheban.business.urlviewer.UrlData;
import com.caldelia.sheban.business.urlviewer.UrlViewerFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.net.ApiService;
import com.caldelia.sheban.net.model.user.UserVideoResponse;
import com.caldelia.sheban.standin.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** My videos: men's grid (add tile, viewer, delete), women's list (views, price, earnings) and her priced upload. */
@RunWith(RobolectricTestRunner.class)
public class MyVideosFragmentTest {

    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }
    private ApiStandIn api;
    /**
     * Phone of the account user last made; the second test copies it before another account signs
     * in.
     */
    private String phone;

    @Before
    public void setUp() {
        api = StandIns.api();
    }

    /**
     * Creates an account of the given sex with a fixed password and a nickname built from the
     * phone, then signs it in so later API calls run in its session; returns its uid.
     */
    private String user(int sex) {
        phone = StandIns.newPhone();
        String uid = api.createUser(phone, "secret1", sex, "u" + phone.substring(5), 110100);
        signIn(phone, "secret1");
        return uid;
    }

    /** A video recorded as the upload screen records it (common/upload_url type 2, its price as description). */
    private String record(int price) {
        // System.nanoTime keeps each url distinct, so two records in one test give two separate
        // videos.
        String url = api.baseUrl() + "sheban/video/t/" + System.nanoTime() + ".mp4";
        // blockingFirst waits for the server, so the video is already listed when the screen
        // opens.
        ApiService.getInstance().commonApi.uploadUrl(url, 2, price, 1).blockingFirst();
        return url;
    }

    private static View item(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null until the row is laid out, so callers wait
        // for the holder before using this.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static List<UserVideoResponse.RootData.Data> listed() {
        // Reads the signed-in user's videos from the server rather than the screen, so deletes and
        // prices are checked where they are stored.
        return ApiService.getInstance().userApi.getUserVideo(1).blockingFirst().data.data;
    }

    @Test
    public void hisVideosOpenInTheViewerAtTheTappedOneAndDeleteAfterConfirming() throws Exception {
        user(0);
        String older = record(0);
        record(0);
        BaseActivity main = mineTab();
        tapMine(main, R.id.my_videos_simple_item_view);
        BaseActivity screen = follow(main, MyVideosMaleFragment.class);
        MyVideosMaleFragment f = shown(screen);
        // Three items: the add tile at 0 plus the two recorded videos.
        assertTrue(waitFor(() -> f.adapter.getItemCount() == 3));
        assertEquals(MyVideosMaleItemType.TYPE_ADD, f.adapter.getItemViewType(0));

        // Position 2 holds the first recorded video; the viewer assertion shows the newer one sits
        // at 1, right after the add tile.
        tap(item(f.recycler_view, 2));
        BaseActivity viewer = follow(screen, UrlViewerFragment.class);
        @SuppressWarnings("unchecked")
        List<UrlData> urls = (List<UrlData>) viewer.getIntent().getSerializableExtra("url_data");
        assertEquals(older, urls.get(((ViewPager) viewer.findViewById(R.id.simple_view_pager)).getCurrentItem()).url);

        // The right title button switches the grid to a mode without the add tile, so position 1
        // now holds the older video.
        tap(screen.findViewById(R.id.right_text_view));
        assertEquals(MyVideosMaleItemType.TYPE_NORMAL, f.adapter.getItemViewType(0));
        tap(item(f.recycler_view, 1));
        MessageDialogFragment confirm = dialog(f, MessageDialogFragment.class);
        assertEquals("确定删除此视频吗？", ((TextView) confirm.requireDialog().findViewById(R.id.message_text_view)).getText().toString());
        tapIn(confirm, R.id.ok_text_view);
        // Waits for both the success toast and the server list dropping to one, so the delete is
        // confirmed on the server and not only on screen.
        assertTrue(waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && listed().size() == 1));
        assertTrue(waitFor(() -> f.adapter.getItemCount() == 1));
    }

    @Test
    public void herVideosShowViewsPriceAndEarningsAndHerUploadAsksThePrice() throws Exception {
        String her = user(1);
        // She records a video priced 20; herPhone keeps her number for signing back in after the
        // man's session.
        String url = record(20), herPhone = phone;
        // A man with VIP watches it (user/get_permission 4 counts the view).
        String man = StandIns.newPhone();
        api.grantVip(api.createUser(man, "secret1", 0, "m" + man.substring(5), 110100));
        signIn(man, "secret1");
        // Runs in the man's session, which is why he signs in first and she signs back in after.
        ApiService.getInstance().userApi.getPermission(4, her, url).blockingFirst();
        signIn(herPhone, "secret1");

        BaseActivity main = mineTab();
        tapMine(main, R.id.my_videos_simple_item_view);
        BaseActivity screen = follow(main, MyVideosFemaleFragment.class);
        MyVideosFemaleFragment f = shown(screen);
        assertTrue(waitFor(() -> f.adapter.getItemCount() == 1 && f.recycler_view.findViewHolderForAdapterPosition(0) != null));
        View row = item(f.recycler_view, 0);
        // One view at price 20 shows a count of 1, a price of 20 and earnings of 20.
        assertEquals("1", text(row, R.id.count_text_view));
        assertEquals("20果豆", text(row, R.id.price_text_view));
        assertEquals("20果豆", text(row, R.id.money_text_view));

        tap(screen.findViewById(R.id.updateload));
        BaseActivity upload = follow(screen, UploadVideoFragment.class);
        // Answers the video picker that the upload screen started, so the screen has a file to
        // send.
        answer(upload, RESULT_OK, picked(video(200_000)));
        UploadVideoFragment u = shown(upload);
        tap(upload.findViewById(R.id.ok_gradient_button));
        VideoPayDialogFragment price = dialog(u, VideoPayDialogFragment.class);
        RecyclerView amounts = price.requireDialog().findViewById(R.id.rview);
        waitFor(() -> amounts.findViewHolderForAdapterPosition(2) != null);
        assertEquals("50", text(item(amounts, 2), R.id.text));
        tap(item(amounts, 2));
        tapIn(price, R.id.sure);
        // The upload screen finishing marks the end of the upload; the toast and the stored price
        // are checked only after that.
        assertTrue(waitFor(upload::isFinishing));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // get(0) is the video just uploaded, and it carries the 50 picked in the dialog rather
        // than the earlier 20.
        assertEquals(50, listed().get(0).price);
    }
}
