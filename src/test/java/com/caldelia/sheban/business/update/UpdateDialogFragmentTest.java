/*
 * Drives the update dialog that Settings' check opens: its text, cancel or forced exit, and the
 * download that ends in an install intent or a failure toast. check publishes an update through
 * api and taps the settings row. release uploads APK bytes with a PUT and returns their URL. The
 * test does DownloadManager's work itself: enqueued reads the single queued id, and finish saves
 * the file (or not) and broadcasts completion. tearDown withdraws the published update.
 */
package com.caldelia.sheban.business.update;

import static android.os.Looper.getMainLooper;
import static com.caldelia.sheban.business.mine.Steps.dialog;
import static com.caldelia.sheban.business.mine.Steps.dialogText;
import static com.caldelia.sheban.business.mine.Steps.open;
import static com.caldelia.sheban.business.mine.Steps.tap;
import static com.caldelia.sheban.business.mine.Steps.tapIn;
import static com.caldelia.sheban.business.mine.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.loginregister.LoginRegisterFragment;
import com.caldelia.sheban.business.mine.SettingFragment;
import com.caldelia.sheban.business.mine.Steps;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.permission.PermissionRequestFragment;
import com.caldelia.sheban.standin.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/** The update dialog from Settings' check: text, cancel / exit, the download (DownloadManager is Robolectric's shadow: the test plays its part), install or the failure message. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogFragmentTest {
    /**
     * The application context, used both for the system services and for the external files dir
     * where the APK is saved.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private ApiStandIn api;
    private BaseActivity settings;

    @Before
    public void setUp() throws Exception {
        // A request whose fragment never got created (its screen closed first) leaves this static set.
        java.lang.reflect.Field pending = PermissionRequestFragment.class.getDeclaredField("showPending");
        // The field is private and static, so it is reset through reflection before each test.
        pending.setAccessible(true);
        pending.set(null, false);
        api = StandIns.api();
        settings = open(SettingFragment.class);
    }

    @After
    public void tearDown() {
        Steps.closeAll();
        // Publishing need 0 with no text or URL withdraws the update, so a later check does not
        // find this test's update.
        api.publishUpdate(0, null, null);
    }

    /**
     * need is 1 for an optional update and 2 for a forced one in these tests. The waitFor result
     * is not asserted, so if no dialog shows, null is returned.
     */
    private UpdateDialogFragment check(int need, String url) throws InterruptedException {
        api.publishUpdate(need, "修复了一些问题", url);
        tap(settings, R.id.update_simple_item_view);
        SettingFragment setting = Steps.shown(settings);
        waitFor(() -> dialog(setting, UpdateDialogFragment.class) != null);
        return dialog(setting, UpdateDialogFragment.class);
    }

    /** Publishes an APK on the stand-in (as a release upload would) and answers its URL. */
    private String release(byte[] apk) throws Exception {
        // System.nanoTime makes each release URL unique, so one test's upload never replaces
        // another's.
        String url = api.baseUrl() + "release/sheban-" + System.nanoTime() + ".apk";
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/vnd.android.package-archive");
        try (OutputStream out = c.getOutputStream()) {
            out.write(apk);
        }
        // The upload must answer 200 before its URL is handed to the update.
        assertEquals(200, c.getResponseCode());
        return url;
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** The id of the one download enqueued. */
    private long enqueued() {
        // An empty Query lists every download, so the count of 1 needs exactly one download
        // enqueued in this test; try-with-resources closes the cursor.
        try (android.database.Cursor c = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query())) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            return c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
        }
    }

    /** DownloadManager's part: its progress rows change, it saves the file (or not) and broadcasts completion. */
    private void finish(long id, boolean saved) throws Exception {
        // With saved true, the request's URL is fetched and written as update.apk in the external
        // files dir. With false no file is written, which is the failure path.
        if (saved) {
            Uri uri = shadowOf(downloads().getRequest(id)).getUri();
            try (InputStream in = new URL(uri.toString()).openStream()) {
                Files.write(new File(context.getExternalFilesDir(null), "update.apk").toPath(), in.readAllBytes());
            }
        }
        // The broadcast with the download id stands in for the system's completion notice, and
        // idle lets the app's receiver handle it.
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void okDownloadsTheApkFromTheStandInThenInstallsIt() throws Exception {
        // The bytes only need to come back unchanged in the saved file, so they are not a real
        // APK.
        byte[] apk = "PK-not-really-an-apk".getBytes();
        String url = release(apk);
        UpdateDialogFragment dialog = check(1, url);
        assertEquals("修复了一些问题", dialogText(dialog, R.id.message_text_view));

        tapIn(dialog, R.id.ok_text_view);
        long id = enqueued();
        DownloadManager.Request request = downloads().getRequest(id);
        assertEquals(url, shadowOf(request).getUri().toString());
        // While the download runs, OK is disabled and the download view is visible.
        assertFalse(dialog.requireDialog().findViewById(R.id.ok_text_view).isEnabled());
        assertEquals(View.VISIBLE, dialog.requireDialog().findViewById(R.id.download_view).getVisibility());

        // A change before the size is known (Robolectric's cursor answers getInt with 0 here) leaves the bar alone.
        context.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/" + id), null);
        shadowOf(getMainLooper()).idle();
        // The progress bar must still be at 0 after that change.
        assertEquals(0, ((ProgressBar) dialog.requireDialog().findViewById(R.id.progress_bar)).getProgress());

        // Allowing package installs before completion is what lets finishing lead straight to the
        // install intent checked below.
        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(true);
        finish(id, true);
        // The install intent must be ACTION_VIEW with the APK type and a fileprovider URI ending
        // in update.apk, and the saved file must hold exactly the released bytes.
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.caldelia.sheban.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/update.apk"));
        assertEquals(new String(apk), new String(Files.readAllBytes(new File(context.getExternalFilesDir(null), "update.apk").toPath())));
    }

    @Test
    public void aFailedDownloadShowsItsMessage() throws Exception {
        // missing.apk was never released, and finish writes no file, so completion ends in the
        // failure toast.
        UpdateDialogFragment dialog = check(1, api.baseUrl() + "release/missing.apk");
        tapIn(dialog, R.id.ok_text_view);
        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(true);
        finish(enqueued(), false);
        assertEquals("下载失败，请从官网下载新版本", ShadowToast.getTextOfLatestToast());
    }

    /** Cancel closes an optional update; on a forced one it reads "退出应用" and leaves for the exiting login screen. */
    @Test
    public void cancelAndForcedExit() throws Exception {
        UpdateDialogFragment optional = check(1, api.baseUrl() + "release/a.apk");
        tapIn(optional, R.id.cancel_text_view);
        // The dialog is either being removed or already detached, and no new screen has been
        // started.
        assertTrue(optional.isRemoving() || !optional.isAdded());
        assertEquals(null, Steps.nextScreen(settings));

        // need 2 makes the update forced, and cancel then carries the exit label.
        UpdateDialogFragment forced = check(2, api.baseUrl() + "release/a.apk");
        assertEquals("退出应用", dialogText(forced, R.id.cancel_text_view));
        tapIn(forced, R.id.cancel_text_view);
        // The exit starts a screen hosting LoginRegisterFragment with its "finish" extra set to
        // true.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginRegisterFragment.class, next.getSerializableExtra("fragment_class"));
        assertTrue(next.getBooleanExtra("finish", false));
    }
}
