/*
 * Covers the review gate: the verify screen ignores back and leads to the main screen only through
 * its button, and a profile held for review makes the profile update screen show a dialog carrying
 * the server's message. Both screens are opened by fragment class in an intent.
 */
package com.caldelia.sheban.business.user;

import static com.caldelia.sheban.business.main.MainSteps.awaitDialog;
import static com.caldelia.sheban.business.main.MainSteps.login;
import static com.caldelia.sheban.business.main.MainSteps.newUser;
import static com.caldelia.sheban.business.main.MainSteps.nextScreen;
import static com.caldelia.sheban.business.main.MainSteps.open;
import static com.caldelia.sheban.business.main.MainSteps.tap;
import static com.caldelia.sheban.business.main.MainSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.main.MainFragment;
import com.caldelia.sheban.business.main.MainSteps.User;
import com.caldelia.sheban.business.profile.update.ProfileUpdateFragment;
import com.caldelia.sheban.core.activity.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Under review: the screen after a woman's profile, and the dialog on a profile in review. */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest {

    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }

    @Test
    public void verifyScreenBlocksBackAndItsButtonEntersMain() {
        BaseActivity verify = open(new Intent().putExtra("fragment_class", VerifyFragment.class));
        // The back press must leave the activity running; isFinishing tells whether finish was
        // called.
        verify.onBackPressed();
        assertFalse(verify.isFinishing());
        tap(verify, R.id.back);
        assertEquals(MainFragment.class, nextScreen(verify));
    }

    @Test
    public void aProfileInReviewShowsTheReviewMessage() throws Exception {
        User me = newUser(1, "我");
        login(me);
        // The hold is placed after login and before the update screen opens, so that screen's
        // first load sees it.
        StandIns.api().holdForReview(me.uid, "资料审核中，请耐心等待");
        BaseActivity update = open(new Intent().putExtra("fragment_class", ProfileUpdateFragment.class));
        VerifyDialogFragment dialog = awaitDialog(update, VerifyDialogFragment.class);
        // The message is read from the dialog's own window, not the activity's, since a dialog
        // draws in a separate window.
        assertEquals("资料审核中，请耐心等待", text(dialog.requireDialog().getWindow().getDecorView(), R.id.desc));
    }
}
