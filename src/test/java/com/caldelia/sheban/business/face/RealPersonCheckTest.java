/*
 * Each test logs in as a sex-1 user and walks the check across activities. After every tap, the
 * test reads the intent the current activity started (AppSteps.started) and opens it as the next
 * activity, since Robolectric never starts one itself. Tests call onLivenessCompletion directly
 * with a map holding a Base64 JPEG, then watch UploadFaceFragment appear and disappear while the
 * upload runs. Camera permission is granted through the shadow application or refused through the
 * shadow activity's last permission request.
 */
package com.caldelia.sheban.business.face;

import static com.caldelia.sheban.business.pay.AppSteps.child;
import static com.caldelia.sheban.business.pay.AppSteps.click;
import static com.caldelia.sheban.business.pay.AppSteps.hosted;
import static com.caldelia.sheban.business.pay.AppSteps.logIn;
import static com.caldelia.sheban.business.pay.AppSteps.open;
import static com.caldelia.sheban.business.pay.AppSteps.settle;
import static com.caldelia.sheban.business.pay.AppSteps.started;
import static com.caldelia.sheban.business.pay.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.auth.AuthDialogFragment;
import com.caldelia.sheban.business.auth.AuthGuideFragment;
import com.caldelia.sheban.business.main.MainFragment;
import com.caldelia.sheban.business.myimages.MyImagesFragment;
import com.caldelia.sheban.business.pay.AppSteps;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.net.ApiService;
import com.caldelia.sheban.prefs.AppPrefs;
import com.caldelia.sheban.standin.ApiStandIn;
import com.caldelia.sheban.view.widget.SimpleItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * Real-person check: auth centre -> AuthDialogFragment -> FaceMainActivity -> FaceLivenessActivity2.
 * The face SDK stand-in's licence check stays in force (no liveness result ever comes), so the
 * flow is picked up at the liveness callback, with a JPEG as the SDK would hand it over.
 */
@RunWith(RobolectricTestRunner.class)
public class RealPersonCheckTest {
    private ApiStandIn api;

    @Before
    public void setUp() {
        api = StandIns.api();
        logIn(api, 1);
    }

    @After
    public void tearDown() {
        AppSteps.closeAll();
    }

    /**
     * Makes a 64x64 bitmap of one colour, compresses it to JPEG at quality 90, and Base64-encodes
     * it without line breaks under the "bestImage0" key.
     */
    private static HashMap<String, String> bestImage() {
        Bitmap face = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        face.eraseColor(0xFFE0B090);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        face.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        HashMap<String, String> map = new HashMap<>();
        map.put("bestImage0", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
        return map;
    }

    /**
     * Found by its class-name tag. The result is null both before the fragment is added and after
     * it is removed, which lets tests wait for each end of the upload.
     */
    private static UploadFaceFragment upload(FaceLivenessActivity2 liveness) {
        return (UploadFaceFragment) liveness.getSupportFragmentManager().findFragmentByTag(UploadFaceFragment.class.getName());
    }

    /**
     * Passes AuthGuideFragment as the fragment class with no screen intent, so the auth centre
     * opens directly.
     */
    private static BaseActivity openAuthCentre() {
        return open(BaseActivity.class, ActivityUtils.instance.createBaseActivityIntent(RuntimeEnvironment.getApplication(), null, AuthGuideFragment.class)).get();
    }

    /** The auth centre's button, and the AuthDialogFragment it shows once its request answered (null once closed). */
    private static AuthDialogFragment askPermission(BaseActivity centre) {
        // Returns null when the server reports the user as already verified, as the second test
        // checks.
        click(centre.findViewById(R.id.ok_gradient_button));
        return child(hosted(centre), AuthDialogFragment.class);
    }

    @Test
    public void fromMineThroughTheFaceCheckToVerified() {
        // This user has an uploaded photo and camera permission, so the permission dialog moves on
        // to the face check. In the next test, a user with neither is sent to MyImagesFragment
        // instead.
        ApiService.getInstance().commonApi.uploadUrl(api.baseUrl() + "files/me.jpg", 1, 0, 1).blockingFirst();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BaseActivity main = AppSteps.startAtMine();
        SimpleItemView row = main.findViewById(R.id.auth_simple_item_view);
        assertEquals("我要认证", row.title_text_view.getText().toString());
        click(row);
        askPermission(open(BaseActivity.class, started(AuthGuideFragment.class.getName())).get());
        FaceMainActivity faceMain = open(FaceMainActivity.class, started(FaceMainActivity.class.getName())).get();
        // With the camera already granted, FaceMainActivity only starts the liveness screen and
        // finishes itself.
        assertTrue(faceMain.isFinishing());
        FaceLivenessActivity2 liveness = open(FaceLivenessActivity2.class, started(FaceLivenessActivity2.class.getName())).get();

        liveness.onLivenessCompletion(FaceStatusEnum.OK, "ok", bestImage());
        assertEquals("检测成功", ShadowToast.getTextOfLatestToast());
        assertTrue(waitFor(() -> upload(liveness) != null));
        assertEquals("正在上传", upload(liveness).text_view.getText().toString());
        // The liveness activity finishes once the upload and the verification have answered;
        // settle() then lets the last toast post.
        assertTrue(waitFor(liveness::isFinishing));
        settle();
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());

        // Reopens the main screen at page index 3, where the auth row lives, to see the status
        // fetched again.
        BaseActivity mineAgain = open(BaseActivity.class, MainFragment.createIntent(3)).get();
        assertTrue(waitFor(() -> "已认证".equals(((SimpleItemView) mineAgain.findViewById(R.id.auth_simple_item_view)).title_text_view.getText().toString())));
    }

    @Test
    public void permissionResultZeroShowsItsBodyAndOpensMyImagesTwoClosesWithTheServersMessage() {
        AuthDialogFragment dialog = askPermission(openAuthCentre());
        assertEquals(View.VISIBLE, dialog.getDialog().findViewById(R.id.root_view).getVisibility());
        click(dialog.getDialog().findViewById(R.id.ok_text_view));
        assertNotNull(started(MyImagesFragment.class.getName()));

        // Marks the user verified on the server. The next permission request then shows no dialog,
        // only a toast, and never starts FaceMainActivity.
        ApiService.getInstance().userApi.confirmReality(api.baseUrl() + "files/face.jpg").blockingFirst();
        assertNull(askPermission(openAuthCentre()));
        assertEquals("你已通过真人认证", ShadowToast.getTextOfLatestToast());
        assertNull(started(FaceMainActivity.class.getName()));
    }

    @Test
    public void refusedCameraEndsTheCheck() {
        // Opened with no intent and no camera grant, FaceMainActivity asks for the permission. The
        // test answers denied, using the same request code.
        FaceMainActivity faceMain = open(FaceMainActivity.class, null).get();
        ShadowActivity.PermissionsRequest request = shadowOf(faceMain).getLastRequestedPermission();
        faceMain.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        // The denial brings up a dialog; its cancel ends the check with a toast and finishes the
        // activity.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_text_view));
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast());
        assertTrue(faceMain.isFinishing());
        assertNull(started(FaceLivenessActivity2.class.getName()));
    }

    @Test
    public void aFailedUploadClosesTheUploadingDialog() {
        FaceLivenessActivity2 liveness = open(FaceLivenessActivity2.class, null).get();
        // Points the base URL at port 1 on loopback, where nothing listens. The upload therefore
        // fails only after the uploading fragment has appeared.
        AppPrefs.getInstance().put(AppPrefs.SWITCH_BASE_URL_KEY, "http://127.0.0.1:1/");
        liveness.onLivenessCompletion(FaceStatusEnum.OK, "ok", bestImage());
        assertTrue(waitFor(() -> upload(liveness) != null));
        assertTrue(waitFor(() -> upload(liveness) == null));
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        // Unlike a success, a failed upload leaves the liveness activity open, so the user can try
        // again.
        assertFalse(liveness.isFinishing());
    }
}
