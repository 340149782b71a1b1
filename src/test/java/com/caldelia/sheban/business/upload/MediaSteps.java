package com.caldelia.sheban.business.upload;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.main.MainFragment;
import com.caldelia.sheban.business.mine.MineFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.net.ApiService;
import com.caldelia.sheban.net.model.account.LoginResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Test steps of the media area: sign in, the Mine tab, screens opened as the app opens them, gallery answers. */
public final class MediaSteps {
    private MediaSteps() {
    }

    /** Logs in through the app's own request and AccountManager, as LoginFragment's success does. */
    public static void signIn(String phone, String psw) {
        AccountManager.getInstance().clearAccount();
        LoginResponse response = ApiService.getInstance().accountApi.login(phone, psw).blockingFirst();
        if (!AccountManager.getInstance().login(phone, response)) throw new AssertionError("session not kept");
        AccountManager.getInstance().setFirstLaunch(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static BaseActivity open(Intent screenIntent) {
        return Robolectric.buildActivity(BaseActivity.class,
                ActivityUtils.instance.createBaseActivityIntent(RuntimeEnvironment.getApplication(), screenIntent, null)).setup().get();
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

    /** Opens the screen an activity started last, after checking it is the expected one. */
    public static BaseActivity follow(Activity from, Class<? extends Fragment> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getSerializableExtra("fragment_class") != expected) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", started "
                    + (next == null ? null : next.getSerializableExtra("fragment_class")));
        }
        return open(next);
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

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(BaseActivity activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    public static <T extends DialogFragment> T dialog(Fragment host, Class<T> type) {
        shadowOf(getMainLooper()).idle();
        for (Fragment f : host.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    public static void tapIn(DialogFragment dialog, int id) {
        dialog.requireDialog().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for the io thread to answer and the main looper to run what it posted. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }
}
