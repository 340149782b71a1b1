package com.caldelia.sheban.business.upload;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.TextView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.main.MainFragment;
import com.caldelia.sheban.business.mine.MineFragment;
import com.caldelia.sheban.common.FileUploader;
import com.caldelia.sheban.core.activity.BaseActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Test steps of the media area: sign in, the Mine tab, screens opened as the app opens them, gallery answers. */
public final class MediaSteps extends com.caldelia.sheban.Screens {
    private MediaSteps() {
    }

    /** Signs in as Screens does, past the first-launch prompts, with storage granted. */
    public static void signIn(String phone, String psw) {
        com.caldelia.sheban.Screens.signIn(phone, psw);
        AccountManager.getInstance().setFirstLaunch(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The main screen on the Mine tab, once user/user_index has filled it. */
    public static BaseActivity mineTab() throws InterruptedException {
        BaseActivity main = open(MainFragment.createIntent(3));
        waitFor(() -> mine(main) != null && mine(main).getView() != null
                && ((TextView) mine(main).requireView().findViewById(R.id.nickname_text_view)).length() > 0);
        return main;
    }

    public static MineFragment mine(BaseActivity main) {
        return (MineFragment) shown(main).getChildFragmentManager().findFragmentByTag(MineFragment.class.getName());
    }

    /** Taps a row of the Mine tab (other tabs hold views with the same ids). */
    public static void tapMine(BaseActivity main, int id) {
        mine(main).requireView().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Answers the last activity started for a result (the gallery, the crop), as the system does. */
    public static Intent answer(Activity activity, int resultCode, Intent data) {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        if (asked == null) throw new AssertionError("nothing was started for a result");
        shadowOf(activity).receiveResult(asked.intent, resultCode, data);
        shadowOf(getMainLooper()).idle();
        return asked.intent;
    }

    /** The gallery's answer: the picked file. */
    public static Intent picked(File file) {
        return new Intent().setData(Uri.fromFile(file));
    }

    /** A real PNG of the given size. */
    public static File png(int width, int height) throws IOException {
        File file = File.createTempFile("picked", ".png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** A video file of the given size; the host can't parse video, so its metadata is registered as a phone's would read it. */
    public static File video(int bytes) throws IOException {
        File file = File.createTempFile("picked", ".mp4");
        byte[] data = new byte[bytes];
        new java.util.Random(bytes).nextBytes(data);
        java.nio.file.Files.write(file.toPath(), data);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, "2000000");
        return file;
    }

    /** Uploads a file through the app's FileUploader (OSS to the stand-in); its public URL. */
    public static String uploaded(File file) throws Exception {
        java.util.concurrent.CompletableFuture<String> url = new java.util.concurrent.CompletableFuture<>();
        FileUploader.getInstance().upload(RuntimeEnvironment.getApplication(), new FileUploader.UploadCallback() {
            public void onImageResult(String u) { url.complete(u); }
            public void onVideoResult(String u) { }
            public void onProgress(long finish, long total) { }
        }, file.getName(), file.getPath());
        return url.get(30, java.util.concurrent.TimeUnit.SECONDS);
    }
}
