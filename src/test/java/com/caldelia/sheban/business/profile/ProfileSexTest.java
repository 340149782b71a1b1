/*
 * Covers the sex-choice screen shown to a newly registered account that has no profile yet.
 * Choosing a sex must be confirmed in a dialog, after which it is saved and the invite code screen
 * starts. Pressing back instead asks first and then logs out to login/register. Each test opens
 * ProfileSexFragment in BaseActivity. It reads the next screen from the fragment_class of the
 * started intent through Steps.awaitScreen.
 */
package com.caldelia.sheban.business.profile;

import static com.caldelia.sheban.business.profile.Steps.awaitScreen;
import static com.caldelia.sheban.business.profile.Steps.dialog;
import static com.caldelia.sheban.business.profile.Steps.newAccount;
import static com.caldelia.sheban.business.profile.Steps.open;
import static com.caldelia.sheban.business.profile.Steps.saved;
import static com.caldelia.sheban.business.profile.Steps.tap;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.business.dialog.SexMessageDialogFragment;
import com.caldelia.sheban.business.invitecode.InviteCodeFragment;
import com.caldelia.sheban.business.loginregister.LoginRegisterFragment;
import com.caldelia.sheban.business.profile.create.ProfileSexFragment;
import com.caldelia.sheban.core.activity.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileSexTest {

    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }

    @Test
    public void choosingASexConfirmsSavesAndLeadsToTheInviteCode() throws Exception {
        newAccount();
        BaseActivity activity = open(new Intent().putExtra("fragment_class", ProfileSexFragment.class));
        // With no sex chosen, next only toasts and opens no confirm dialog.
        tap(activity, R.id.next_button);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(activity, SexMessageDialogFragment.class));

        tap(activity, R.id.female_view);
        tap(activity, R.id.next_button);
        SexMessageDialogFragment confirm = dialog(activity, SexMessageDialogFragment.class);
        assertNotNull(confirm);
        assertEquals("性别选择后不能修改，确认提交吗？",
                ((TextView) confirm.requireDialog().findViewById(R.id.message_text_view)).getText().toString());
        // Confirming submits the choice. awaitScreen then polls until the invite code intent has
        // started.
        tap(confirm.requireDialog().findViewById(R.id.next_button));
        assertEquals(InviteCodeFragment.class, awaitScreen(activity));
        // Choosing female_view is stored as sex 1.
        assertEquals(1, saved().sex);
        assertTrue(activity.isFinishing());
        // The confirm path never raises the leave prompt.
        assertNull(dialog(activity, MessageDialogFragment.class));
    }

    @Test
    public void backAsksThenLogsOutToLoginRegister() throws Exception {
        newAccount();
        BaseActivity activity = open(new Intent().putExtra("fragment_class", ProfileSexFragment.class));
        // Back does not finish at once; idling lets the prompt's fragment commit run.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        MessageDialogFragment ask = dialog(activity, MessageDialogFragment.class);
        assertEquals("资料未完善，将退出登录账号",
                ((TextView) ask.requireDialog().findViewById(R.id.message_text_view)).getText().toString());
        assertFalse(activity.isFinishing());
        // OK clears the account, so no uid remains and login/register starts.
        tap(ask.requireDialog().findViewById(R.id.ok_text_view));
        assertEquals(LoginRegisterFragment.class, awaitScreen(activity));
        assertTrue(activity.isFinishing());
        assertNull(AccountManager.getInstance().getUid());
    }
}
