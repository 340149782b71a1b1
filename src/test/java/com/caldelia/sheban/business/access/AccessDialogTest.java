/*
 * Drives AccessDialogFragment through real screens against the API server that StandIns.api()
 * points the app at. Each test logs in through AppSteps, opens a fresh peer's UserFragment, and
 * reads the dialog that the server's permission answer makes the profile show. The cancel-disabled
 * tests skip the tap: they fetch the gate error from the API themselves and show the dialog with
 * its Builder. A button's effect is checked by the screen class the host activity starts next,
 * since no activity is started for real.
 */
package com.caldelia.sheban.business.access;

import static com.caldelia.sheban.business.pay.AppSteps.child;
import static com.caldelia.sheban.business.pay.AppSteps.click;
import static com.caldelia.sheban.business.pay.AppSteps.hosted;
import static com.caldelia.sheban.business.pay.AppSteps.logIn;
import static com.caldelia.sheban.business.pay.AppSteps.open;
import static com.caldelia.sheban.business.pay.AppSteps.settle;
import static com.caldelia.sheban.business.pay.AppSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.auth.AuthGuideFragment;
import com.caldelia.sheban.business.pay.AppSteps;
import com.caldelia.sheban.business.profile.update.ProfileUpdateFragment;
import com.caldelia.sheban.business.user.UserFragment;
import com.caldelia.sheban.business.vip.VipFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.core.libraries.Libraries;
import com.caldelia.sheban.net.ApiService;
import com.caldelia.sheban.net.exception.ResponseCodeException;
import com.caldelia.sheban.net.model.user.GetPermissionResponse;
import com.caldelia.sheban.standin.ApiStandIn;
import com.caldelia.sheban.view.widget.NextButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/** The access dialog (AccessDialogFragment) as a 10010 answer opens it, and where its buttons lead. */
@RunWith(RobolectricTestRunner.class)
public class AccessDialogTest {
    private ApiStandIn api;

    @Before
    public void setUp() {
        // StandIns.api() starts the server only once per JVM, but it rewrites the base URL setting
        // on every call, so each test needs this call before any request.
        api = StandIns.api();
    }

    @After
    public void tearDown() {
        AppSteps.closeAll();
    }

    /**
     * A NextButton keeps its label in its own text_view, so that inner view is read instead. Any
     * other id must already be a TextView, or the assignment fails with a ClassCastException.
     */
    private static String text(Dialog dialog, int id) {
        TextView view = dialog.findViewById(id) instanceof NextButton
                ? ((NextButton) dialog.findViewById(id)).text_view : dialog.findViewById(id);
        return view.getText().toString();
    }

    /**
     * Each call registers a user with a phone number from newPhone(), so no two tests share a
     * peer. Here sex 1 is a woman and sex 0 a man, as the helper comment below pairs them.
     */
    private String peer(int sex) {
        return api.createUser(StandIns.newPhone(), "secret1", sex, "peer", AppSteps.CITY);
    }

    /** A user's profile screen (UserFragment), after its first answer. */
    private static Fragment profile(String uid) {
        // UserFragment.createIntent builds the screen intent, and the fragment the started
        // BaseActivity hosts is returned.
        return hosted(open(BaseActivity.class, UserFragment.createIntent(uid, null)).get());
    }

    @Test
    public void aContactGateShowsTheServersTitleMessageAndButtons() {
        // A sex-0 user views a sex-1 profile, so the expected message refers to the peer as 她.
        logIn(api, 0);
        Fragment profile = profile(peer(1));
        click(profile.requireView().findViewById(R.id.contact_gradient_button));
        Dialog dialog = child(profile, AccessDialogFragment.class).getDialog();
        assertEquals("查看联系方式", text(dialog, R.id.title_text_view));
        assertEquals("开通会员，或支付10元查看她的联系方式", text(dialog, R.id.message_text_view));
        assertEquals("支付10元", text(dialog, R.id.ok_text_view));
        assertEquals("开通会员", text(dialog, R.id.third_text_view));
        assertEquals("取消", text(dialog, R.id.cancel_text_view));

        click(dialog.findViewById(R.id.third_text_view));
        assertNotNull(started(VipFragment.class.getName()));
        // The dialog waits for the VIP screen's result; cancel closes it.
        assertNotNull(child(profile, AccessDialogFragment.class));
        // With cancel left enabled, cancel only dismisses the dialog, and the profile's activity
        // keeps running; the cancel-disabled test below expects the opposite.
        click(dialog.findViewById(R.id.cancel_text_view));
        assertNull(child(profile, AccessDialogFragment.class));
        assertFalse(profile.requireActivity().isFinishing());
    }

    @Test
    public void theProfileAndRealPersonGatesOpenTheirScreens() {
        // This account is registered and logged in by hand, bypassing logIn, so its profile steps
        // are left undone. The login result is ignored because such an unfinished account is only
        // kept in memory (see AccountManagerTest).
        String phone = StandIns.newPhone();
        ApiService.getInstance().accountApi.sendCodeRegister(phone).blockingFirst();
        ApiService.getInstance().accountApi.register(phone, api.lastCode(phone), "secret1").blockingFirst();
        AccountManager.getInstance().clearAccount();
        AccountManager.getInstance().login(phone, ApiService.getInstance().accountApi.login(phone, "secret1").blockingFirst());
        Fragment profile = profile(peer(1));
        // No tap comes before this line: for this account, loading the profile alone brings up the
        // profile-completion dialog.
        Dialog dialog = child(profile, AccessDialogFragment.class).getDialog();
        assertEquals("完善资料", text(dialog, R.id.title_text_view));
        click(dialog.findViewById(R.id.ok_text_view));
        assertNotNull(started(ProfileUpdateFragment.class.getName()));

        // A sex-1 user tapping contact on a sex-0 profile gets the real-person gate instead, and
        // its OK button leads to AuthGuideFragment.
        logIn(api, 1);
        profile = profile(peer(0));
        click(profile.requireView().findViewById(R.id.contact_gradient_button));
        dialog = child(profile, AccessDialogFragment.class).getDialog();
        assertEquals("真人认证", text(dialog, R.id.title_text_view));
        click(dialog.findViewById(R.id.ok_text_view));
        assertNotNull(started(AuthGuideFragment.class.getName()));
    }

    /** A man on a woman's profile, with her contact gate shown as a dialog whose cancel is disabled. */
    private Fragment profileWithCancelDisabledGate() {
        logIn(api, 0);
        String woman = peer(1);
        Fragment profile = profile(woman);
        // The contact request is expected to fail with a permission code, so the first error of
        // the test observer is taken. Its ResponseCodeException data holds the JSON that parses
        // into GetPermissionResponse. If the call succeeded, get(0) would throw and the test would
        // fail here.
        Throwable gate = ApiService.getInstance().homepageApi.getPeerContact(woman, 1).test().awaitDone(5, TimeUnit.SECONDS).errors().get(0);
        GetPermissionResponse response = Libraries.INSTANCE.getGson().fromJson(((ResponseCodeException) gate).data, GetPermissionResponse.class);
        // Uses the "message_conversation" source with cancel disabled, and shows the dialog on the
        // profile's child manager so child() finds it; settle() lets the transaction run.
        AccessDialogFragment.Builder.create("message_conversation", response).setDisableCancel(true).show(profile.getChildFragmentManager(), null);
        settle();
        return profile;
    }

    @Test
    public void withCancelDisabledCancelClosesTheScreen() {
        Fragment profile = profileWithCancelDisabledGate();
        click(child(profile, AccessDialogFragment.class).getDialog().findViewById(R.id.cancel_text_view));
        // With cancel disabled, cancel finishes the whole host activity rather than only
        // dismissing the dialog.
        assertTrue(profile.requireActivity().isFinishing());
    }

    @Test
    public void withCancelDisabledAVipResultClosesTheDialogAndKeepsTheScreen() {
        Fragment profile = profileWithCancelDisabledGate();
        click(child(profile, AccessDialogFragment.class).getDialog().findViewById(R.id.third_text_view));
        Intent vip = started(VipFragment.class.getName());
        // Delivers RESULT_OK for the VIP intent, as if VipFragment had returned. The dialog was
        // waiting for this result, so it dismisses while the screen stays open.
        shadowOf(profile.requireActivity()).receiveResult(vip, Activity.RESULT_OK, new Intent());
        settle();
        assertNull(child(profile, AccessDialogFragment.class));
        assertFalse(profile.requireActivity().isFinishing());
    }
}
