/*
 * Drives the video upload screen end to end under Robolectric. Each test signs in a freshly
 * created user, opens the upload screen from the My Videos list or directly by intent, and answers
 * the picker with a generated file. It then checks the selected confirm button, the preview file,
 * the progress dialog text, the toast and the result intent. previewPath starts the player and
 * reads back the path the VideoView was given, so a test can compare that file with the source.
 */
package com.caldelia.sheban.business.upload;

import static android.app.Activity.RESULT_OK;
import static com.caldelia.sheban.business.upload.MediaSteps.answer;
import static com.caldelia.sheban.business.upload.MediaSteps.follow;
import static com.caldelia.sheban.business.upload.MediaSteps.mineTab;
import static com.caldelia.sheban.business.upload.MediaSteps.open;
import static com.caldelia.sheban.business.upload.MediaSteps.picked;
import static com.caldelia.sheban.business.upload.MediaSteps.shown;
import static com.caldelia.sheban.business.upload.MediaSteps.signIn;
import static com.caldelia.sheban.business.upload.MediaSteps.tap;
import static com.caldelia.sheban.business.upload.MediaSteps.tapMine;
import static com.caldelia.sheban.business.upload.MediaSteps.video;
import static com.caldelia.sheban.business.upload.MediaSteps.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.myvideos.MyVideosMaleFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.net.ApiService;
import com.caldelia.sheban.net.model.user.UserVideoResponse;
import com.caldelia.sheban.standin.ApiStandIn;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

/** Uploading a video: pick, check, copy or compress with progress, preview, OSS upload, common/upload_url type 2. */
@RunWith(RobolectricTestRunner.class)
public class UploadVideoFragmentTest {

    /**
     * Runs after every test, including failing ones, so screens left open by one test do not stay
     * on the stack for the next.
     */
    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }
    private ApiStandIn api;

    @Before
    public void setUp() {
        // A new phone number per test keeps each created user distinct from users made by earlier
        // tests. The nickname is "u" plus the phone from its sixth character on.
        api = StandIns.api();
        String phone = StandIns.newPhone();
        api.createUser(phone, "secret1", 0, "u" + phone.substring(5), 110100);
        signIn(phone, "secret1");
    }

    /**
     * Taps the player's start control and requires that the player reached the playing state. It
     * then returns the path set on the first child of the surface container; the cast fails if
     * that child is not a VideoView.
     */
    private static String previewPath(UploadVideoFragment f) {
        tap(f.simple_video_view.findViewById(R.id.start));
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, f.simple_video_view.getCurrentState());
        ViewGroup surface = f.simple_video_view.findViewById(R.id.surface_container);
        return shadowOf((VideoView) surface.getChildAt(0)).getVideoPath();
    }

    @Test
    public void fromMyVideosAPickedVideoIsPreviewedUploadedAndRecorded() throws Exception {
        BaseActivity main = mineTab();
        tapMine(main, R.id.my_videos_simple_item_view);
        BaseActivity videos = follow(main, MyVideosMaleFragment.class);
        tap(videos.findViewById(R.id.updateload));
        BaseActivity screen = follow(videos, UploadVideoFragment.class);
        // 300 000 bytes is below 8 MB (8 388 608 bytes), so this file takes the copy path rather
        // than the compressor. That is why the preview file must match the source byte for byte.
        File source = video(300_000);
        // answer returns the intent the screen launched for the pick, so the type check confirms
        // the picker was asked for videos only.
        Intent asked = answer(screen, RESULT_OK, picked(source));
        assertEquals("video/*", asked.getType());
        UploadVideoFragment f = shown(screen);
        assertTrue(f.ok_gradient_button.isSelected());
        String copy = previewPath(f);
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(new File(copy).toPath()));

        tap(f.ok_gradient_button);
        // Finishing the screen is the sign that the upload and the upload_url call completed, so
        // the result intent is only read after this wait.
        assertTrue(waitFor(screen::isFinishing));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        String url = shadowOf(screen).getResultIntent().getStringExtra(UploadVideoFragment.EXTRA_URL);
        assertTrue(url, url.startsWith(api.baseUrl() + "sheban/video/") && url.endsWith(".mp4"));
        // Reads page 1 of the signed-in user's videos from the API. Its first entry must be this
        // upload, with the same URL and a price of 0.
        UserVideoResponse.RootData.Data listed = ApiService.getInstance().userApi.getUserVideo(1).blockingFirst().data.data.get(0);
        assertEquals(url, listed.file_url);
        assertEquals(0, listed.price);
        // Downloading the returned URL and comparing it with the source proves the stored object
        // is the picked file unchanged.
        assertArrayEquals(Files.readAllBytes(source.toPath()), new URL(url).openStream().readAllBytes());
    }

    @Test
    public void aVideoOver8MBGoesThroughTheCompressorWithProgress() throws Exception {
        BaseActivity screen = open(UploadVideoFragment.newIntent(true));
        // 9 × 1024 × 1024 = 9 437 184 bytes, which is over the 8 MB mark, so this pick must go
        // through the compressor.
        File source = video(9 * 1024 * 1024);
        answer(screen, RESULT_OK, picked(source));
        UploadVideoFragment f = shown(screen);
        // Compression runs asynchronously, so the test waits for the confirm button to become
        // selected before reading the dialog's final text.
        assertTrue(waitFor(() -> f.ok_gradient_button.isSelected()));
        assertEquals("正在压缩：100%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_view)).getText().toString());
        assertEquals(source.length(), new File(previewPath(f)).length());
    }

    @Test
    public void aFileThatIsNotAVideoIsRejectedWithItsMessage() throws Exception {
        // createTempFile makes an empty file, so the .mp4 suffix alone must not be enough for the
        // screen to accept it.
        File notAVideo = File.createTempFile("picked", ".mp4");
        BaseActivity screen = open(UploadVideoFragment.newIntent(true));
        answer(screen, RESULT_OK, picked(notAVideo));
        // Checked without waitFor, so the screen must reject the file and start finishing before
        // answer returns.
        assertTrue(screen.isFinishing());
        assertEquals("无法读取该视频，请选择其他文件", ShadowToast.getTextOfLatestToast());
    }
}
