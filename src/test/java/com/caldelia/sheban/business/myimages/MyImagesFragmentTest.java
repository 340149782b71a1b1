/*
 * Robolectric tests of the user's album. setUp signs in a woman and records two photos on the
 * server, one plain and one burn-after-reading. Tests open MyImagesFragment either from the mine
 * tab or directly, wait for its MyImagesPageFragment child, and then drive the list through the
 * page's recycler view and adapter. The adapter's count includes a trailing upload tile outside
 * edit mode, so two photos give a count of 3.
 */
package com.caldelia.sheban.business.myimages;

import static android.app.Activity.RESULT_OK;
import static com.caldelia.sheban.business.upload.MediaSteps.dialog;
import static com.caldelia.sheban.business.upload.MediaSteps.follow;
import static com.caldelia.sheban.business.upload.MediaSteps.mineTab;
import static com.caldelia.sheban.business.upload.MediaSteps.open;
import static com.caldelia.sheban.business.upload.MediaSteps.shown;
import static com.caldelia.sheban.business.upload.MediaSteps.signIn;
import static com.caldelia.sheban.business.upload.MediaSteps.tap;
import static com.caldelia.sheban.business.upload.MediaSteps.tapIn;
import static com.caldelia.sheban.business.upload.MediaSteps.tapMine;
import static com.caldelia.sheban.business.upload.MediaSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.business.upload.UploadImageFragment;
import com.caldelia.sheban.business.urlviewer.UrlData;
import com.caldelia.sheban.business.urlviewer.UrlViewerFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.net.ApiService;
import com.caldelia.sheban.standin.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** My album: user/user_img with labels, the viewer at the tapped photo, the upload tile, delete in edit mode, the burn row. */
@RunWith(RobolectricTestRunner.class)
public class MyImagesFragmentTest {

    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }
    private ApiStandIn api;
    private String plain, burn;

    @Before
    public void setUp() {
        api = StandIns.api();
        String phone = StandIns.newPhone();
        api.createUser(phone, "secret1", 1, "u" + phone.substring(5), 110100);
        signIn(phone, "secret1");
        // The plain photo is recorded first and the burn photo second; the first test expects the
        // burn photo at position 0 and the plain one at 1.
        plain = record(0);
        burn = record(1);
    }

    /** A photo recorded as the upload screen records it (common/upload_url, to the album). */
    private String record(int burn) {
        // System.nanoTime() makes each url unique, so photos recorded in one test never share a
        // url.
        String url = api.baseUrl() + "sheban/img/t/" + System.nanoTime() + ".jpg";
        // Goes through the app's own ApiService and blocks until the call completes, so the photo
        // exists before any screen loads.
        ApiService.getInstance().commonApi.uploadUrl(url, 1, burn, 1).blockingFirst();
        return url;
    }

    private static MyImagesPageFragment page(BaseActivity album) throws InterruptedException {
        MyImagesFragment f = shown(album);
        // The page fragment is added as a child some time after the album screen starts, so the
        // test waits until one is attached before taking the first match.
        waitFor(() -> f.getChildFragmentManager().getFragments().stream().anyMatch(p -> p instanceof MyImagesPageFragment));
        return (MyImagesPageFragment) f.getChildFragmentManager().getFragments().stream()
                .filter(p -> p instanceof MyImagesPageFragment).findFirst().get();
    }

    private static void tapItem(MyImagesPageFragment page, int position) {
        // findViewHolderForAdapterPosition finds only laid-out items, so a position is tapped
        // after a waitFor on the count has let the list load.
        tap(page.recycler_view.findViewHolderForAdapterPosition(position).itemView);
    }

    private static int count(MyImagesPageFragment page) {
        return page.adapter.getItemCount();
    }

    @Test
    public void fromMineTheAlbumListsMyPhotosAndOpensTheViewerAtTheTappedOne() throws Exception {
        BaseActivity main = mineTab();
        tapMine(main, R.id.burn_simple_item_view);
        Intent burnRow = shadowOf(main).getNextStartedActivity();
        assertEquals(MyImagesFragment.class, burnRow.getSerializableExtra("fragment_class"));
        // The burn row opens the album on page 2.
        assertEquals(2, burnRow.getIntExtra("page", -1));
        tapMine(main, R.id.my_images_simple_item_view);
        BaseActivity album = follow(main, MyImagesFragment.class);
        MyImagesPageFragment page = page(album);
        // Two photos plus the upload tile give 3.
        assertTrue(waitFor(() -> count(page) == 3));
        TextView burnLabel = page.recycler_view.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.desc);
        assertEquals("阅后即焚", burnLabel.getText().toString());
        assertEquals(View.VISIBLE, burnLabel.getVisibility());
        assertEquals(View.GONE, page.recycler_view.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.desc).getVisibility());
        // Position 2 is the upload tile, not a photo.
        assertEquals(MyImagesPageType.UPLOAD.ordinal(), page.adapter.getItemViewType(2));

        tapItem(page, 1);
        BaseActivity viewer = follow(album, UrlViewerFragment.class);
        UrlViewerFragment v = shown(viewer);
        @SuppressWarnings("unchecked")
        List<UrlData> urls = (List<UrlData>) viewer.getIntent().getSerializableExtra("url_data");
        // The viewer opens at the tapped photo: its current pager item indexes url_data and finds
        // the plain url.
        assertEquals(plain, urls.get(((ViewPager) v.requireView().findViewById(R.id.simple_view_pager)).getCurrentItem()).url);
        assertEquals(burn, urls.get(0).url);
        assertEquals(UrlData.UrlType.BURN, urls.get(0).type);
        assertEquals(UrlData.UrlType.IMAGE, urls.get(1).type);
    }

    @Test
    public void theUploadTileUploadsAndReloadsAndEditModeDeletesAfterConfirming() throws Exception {
        BaseActivity album = open(MyImagesFragment.createIntent(0));
        MyImagesPageFragment page = page(album);
        assertTrue(waitFor(() -> count(page) == 3));
        tapItem(page, 2);
        ShadowActivity.IntentForResult upload = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(UploadImageFragment.class, upload.intent.getSerializableExtra("fragment_class"));
        // The upload screen is started for a result, with flags for uploading to the album and for
        // showing the burn option.
        assertTrue(upload.intent.getBooleanExtra("to_album", false) && upload.intent.getBooleanExtra("show_burn", false));
        String added = record(0);
        // The photo is recorded on the server first, and then the upload result is delivered with
        // its url; the page reloads to three photos plus the tile, 4 in all.
        shadowOf(album).receiveResult(upload.intent, RESULT_OK, new Intent().putExtra("url", added));
        assertTrue(waitFor(() -> count(page) == 4));

        TextView edit = album.findViewById(R.id.right_text_view);
        tap(edit);
        assertEquals("完成", edit.getText().toString());
        // In edit mode the tile is hidden, leaving only the three photos.
        assertEquals(3, count(page));
        tapItem(page, 0);
        MessageDialogFragment confirm = dialog(page, MessageDialogFragment.class);
        assertEquals("确定删除此图片吗？", ((TextView) confirm.requireDialog().findViewById(R.id.message_text_view)).getText().toString());
        tapIn(confirm, R.id.ok_text_view);
        // One confirmed delete leaves 2 photos, and the server's user_img list agrees.
        assertTrue(waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && count(page) == 2));
        assertEquals(2, ApiService.getInstance().userApi.getUserImg(1, 1).blockingFirst().data.data.size());
    }
}
