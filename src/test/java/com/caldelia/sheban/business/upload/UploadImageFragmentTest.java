/*
 * Tests the photo upload screen under native graphics, so real PNGs can be decoded, compressed and
 * read back. setUp creates a new user and signs in through MediaSteps. Each test opens the screen,
 * answers the gallery with pickedInto, then checks the crop, the preview, the upload result and
 * what firstPhoto reads back from the server. The cases are upload with burn-after-reading from
 * Mine, the avatar crop and its cancel, a file that is not an image, and an upload whose
 * compressed file has vanished.
 */
package com.caldelia.sheban.business.upload;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static com.caldelia.sheban.business.upload.MediaSteps.answer;
import static com.caldelia.sheban.business.upload.MediaSteps.follow;
import static com.caldelia.sheban.business.upload.MediaSteps.mineTab;
import static com.caldelia.sheban.business.upload.MediaSteps.open;
import static com.caldelia.sheban.business.upload.MediaSteps.picked;
import static com.caldelia.sheban.business.upload.MediaSteps.png;
import static com.caldelia.sheban.business.upload.MediaSteps.shown;
import static com.caldelia.sheban.business.upload.MediaSteps.signIn;
import static com.caldelia.sheban.business.upload.MediaSteps.tap;
import static com.caldelia.sheban.business.upload.MediaSteps.tapMine;
import static com.caldelia.sheban.business.upload.MediaSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.net.ApiService;
import com.caldelia.sheban.net.model.user.UserImgResponse;
import com.caldelia.sheban.standin.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Uploading a photo: pick, optional square crop, compression, burn option, OSS upload, common/upload_url. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadImageFragmentTest {

    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }
    private ApiStandIn api;

    @Before
    public void setUp() {
        api = StandIns.api();
        String phone = StandIns.newPhone();
        // The nickname is "u" plus the phone from index 5, so each run's user is unique.
        api.createUser(phone, "secret1", 0, "u" + phone.substring(5), 110100);
        signIn(phone, "secret1");
    }

    /**
     * Calls getUserImg(1, 1) and returns the first entry, or null when the list is empty, which is
     * how the tests check that nothing was recorded.
     */
    private static UserImgResponse.RootData.Data firstPhoto() {
        UserImgResponse r = ApiService.getInstance().userApi.getUserImg(1, 1).blockingFirst();
        return r.data.data.isEmpty() ? null : r.data.data.get(0);
    }

    /** An upload screen the gallery has answered with the given file; waits for the preview. */
    private static BaseActivity pickedInto(BaseActivity screen, File file) throws Exception {
        Intent asked = answer(screen, RESULT_OK, picked(file));
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        assertEquals("image/*", asked.getType());
        return screen;
    }

    @Test
    public void fromMineAPickedPhotoIsCompressedUploadedAndRecordedAsBurnAfterReading() throws Exception {
        BaseActivity main = mineTab();
        tapMine(main, R.id.updateload);
        BaseActivity screen = pickedInto(follow(main, UploadImageFragment.class), png(2000, 1000));
        UploadImageFragment f = shown(screen);
        // The OK button becomes selected once the picked image is ready, so it is safe to tap only
        // after that.
        assertTrue(waitFor(() -> f.ok_gradient_button.isSelected()));
        assertEquals(View.VISIBLE, f.burn_check_box.getVisibility());
        f.burn_check_box.setChecked(true);

        tap(f.ok_gradient_button);
        // After a successful upload the screen finishes with RESULT_OK and the URL in EXTRA_URL.
        assertTrue(waitFor(screen::isFinishing));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(RESULT_OK, shadowOf(screen).getResultCode());
        String url = shadowOf(screen).getResultIntent().getStringExtra(UploadImageFragment.EXTRA_URL);
        assertTrue(url, url.startsWith(api.baseUrl() + "sheban/img/"));
        UserImgResponse.RootData.Data photo = firstPhoto();
        assertEquals(url, photo.img_url);
        // is_snap_chat 1 is how the checked burn box is stored.
        assertEquals(1, photo.is_snap_chat);
        BufferedImage served = ImageIO.read(new URL(url));
        // The 2000×1000 pick is served at 1280×640: both sides scaled by 0.64, so the 2:1 ratio is
        // kept.
        assertEquals(1280, served.getWidth());
        assertEquals(640, served.getHeight());
    }

    @Test
    public void anAvatarPickIsCroppedToASquareAndACancelledCropIsNotUsed() throws Exception {
        BaseActivity screen = open(UploadImageFragment.newIntent(false, false, true));
        File pick = png(800, 600);
        pickedInto(screen, pick);
        // An avatar pick first starts the crop for result, on the picked file's URI with a 950×950
        // output.
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(pick), crop.getData());
        assertEquals(950, crop.getIntExtra("outputX", 0));
        assertEquals(950, crop.getIntExtra("outputY", 0));
        // The test plays the crop: it writes a 950×950 PNG to the requested output file and
        // returns RESULT_OK with no data, so the screen must read the result from that file.
        File out = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        Files.copy(png(950, 950).toPath(), out.toPath());
        shadowOf(screen).receiveResult(crop, RESULT_OK, null);
        UploadImageFragment f = shown(screen);
        assertTrue(waitFor(() -> f.ok_gradient_button.isSelected()));
        // In this mode the burn option is hidden, as INVISIBLE.
        assertEquals(View.INVISIBLE, f.burn_check_box.getVisibility());
        screen.onBackPressed();
        // Leaving with back deletes the cropped file.
        assertFalse(out.exists());

        BaseActivity again = pickedInto(open(UploadImageFragment.newIntent(false, false, true)), pick);
        // Cancelling the crop closes the screen, and no photo is recorded.
        answer(again, RESULT_CANCELED, null);
        assertTrue(again.isFinishing());
        assertNull(firstPhoto());
    }

    @Test
    public void aPickThatIsNotAnImageOrAFailedUploadSaysSoAndCloses() throws Exception {
        File junk = File.createTempFile("picked", ".png");
        Files.write(junk.toPath(), "not an image".getBytes());
        // The file has a .png name but holds text, so decoding fails and the screen must show the
        // failure toast and close.
        BaseActivity screen = pickedInto(open(UploadImageFragment.newIntent(true, true, false)), junk);
        assertTrue(waitFor(screen::isFinishing));
        assertEquals("获取图片失败", ShadowToast.getTextOfLatestToast());

        BaseActivity upload = pickedInto(open(UploadImageFragment.newIntent(true, true, false)), png(300, 300));
        UploadImageFragment f = shown(upload);
        assertTrue(waitFor(() -> f.ok_gradient_button.isSelected()));
        // The compressed copy is gone before the upload reads it.
        for (File c : RuntimeEnvironment.getApplication().getCacheDir().listFiles((d, n) -> n.startsWith("compressed_"))) c.delete();
        tap(f.ok_gradient_button);
        assertTrue(waitFor(upload::isFinishing));
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        // The failed upload leaves no photo recorded.
        assertNull(firstPhoto());
    }
}
