/*
 * Tests the edit-profile screen against the profile saved on the server. Mine shows the profile
 * and opens the screen, rows fill after get_self_info answers, and 完成 saves changes that flow back
 * to Mine. Leaving with unsaved changes asks first, and a profile held for review shows a verify
 * dialog. Steps.newProfile creates and logs in each user, and saved() rereads the stored profile
 * to check what the screen submitted. openUpdate and row are shared with ProfilePickersTest.
 */
package com.caldelia.sheban.business.profile;

import static android.os.Looper.getMainLooper;
import static com.caldelia.sheban.business.profile.Steps.edit;
import static com.caldelia.sheban.business.profile.Steps.pick;
import static com.caldelia.sheban.business.profile.Steps.dialog;
import static com.caldelia.sheban.business.profile.Steps.newProfile;
import static com.caldelia.sheban.business.profile.Steps.open;
import static com.caldelia.sheban.business.profile.Steps.saved;
import static com.caldelia.sheban.business.profile.Steps.tap;
import static com.caldelia.sheban.business.profile.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.business.mine.MineFragment;
import com.caldelia.sheban.business.profile.update.ProfileUpdateFragment;
import com.caldelia.sheban.business.user.VerifyDialogFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.net.ApiService;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;
import com.caldelia.sheban.view.widget.SimpleItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileUpdateTest {

    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }

    /** Opens edit profile and waits for the saved profile to fill its rows. */
    static BaseActivity openUpdate() throws InterruptedException {
        BaseActivity update = open(new Intent().putExtra("fragment_class", ProfileUpdateFragment.class));
        // The rows only exist after the profile loads, so the test polls for the nickname row.
        assertTrue(waitFor(() -> update.findViewById(R.id.nickname_simple_item_view) != null));
        return update;
    }

    static String row(BaseActivity activity, int id) {
        // Reads the value that SimpleItemView shows on its right side.
        return ((SimpleItemView) activity.findViewById(id)).rightTitleView.getText().toString();
    }

    @Test
    public void mineOpensEditProfileWhichSavesAndMineShowsIt() throws Exception {
        newProfile(1);
        // Chest 36 and breast B are saved straight through the API before any screen opens, so the
        // chest row shows them joined as 36B.
        SetSelfInfoRequest chest = new SetSelfInfoRequest();
        chest.chest_circumference = 36;
        chest.breast = "B";
        ApiService.getInstance().userApi.submitSelfInfo(chest).blockingFirst();
        String nickname = saved().nickname;
        BaseActivity mine = open(new Intent().putExtra("fragment_class", MineFragment.class));
        TextView shown = mine.findViewById(R.id.nickname_text_view);
        assertTrue(waitFor(() -> nickname.equals(shown.getText().toString())));
        tap(mine, R.id.update_profile_view);
        // The tap only starts an intent; taking it with getNextStartedActivity and opening it runs
        // the screen the way the app would.
        BaseActivity update = open(shadowOf(mine).getNextStartedActivity());
        assertTrue(waitFor(() -> update.findViewById(R.id.nickname_simple_item_view) != null));
        assertEquals(nickname, row(update, R.id.nickname_simple_item_view));
        // The age the created user starts with reads 25岁.
        assertEquals("25岁", row(update, R.id.age_simple_item_view));
        assertEquals("36B", row(update, R.id.chest_simple_item_view));

        edit(update, R.id.nickname_simple_item_view, "ed" + nickname.substring(2));
        // The chooser item at index 5 is saved as 23岁.
        pick(update, R.id.age_simple_item_view, 5);
        tap(update, R.id.right_text_view);
        assertTrue(waitFor(update::isFinishing));
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals("ed" + nickname.substring(2), saved().nickname);
        assertEquals("23岁", saved().age);
        // Mine, still open, refreshes its nickname after the save.
        assertTrue(waitFor(() -> ("ed" + nickname.substring(2)).equals(shown.getText().toString())));
    }

    @Test
    public void leavingWithChangesAsksToSave() throws Exception {
        newProfile(0);
        BaseActivity update = openUpdate();
        update.onBackPressed();
        // With nothing changed, back finishes without asking.
        assertTrue(update.isFinishing());

        update = openUpdate();
        pick(update, R.id.age_simple_item_view, 10);
        update.onBackPressed();
        shadowOf(getMainLooper()).idle();
        MessageDialogFragment ask = dialog(update, MessageDialogFragment.class);
        assertEquals("你的个人资料已经修改，退出前要保存吗？",
                ((TextView) ask.requireDialog().findViewById(R.id.message_text_view)).getText().toString());
        assertFalse(update.isFinishing());
        // Cancel discards the change and leaves, so the age stays 25岁.
        tap(ask.requireDialog().findViewById(R.id.cancel_text_view));
        assertTrue(update.isFinishing());
        assertEquals("25岁", saved().age);

        update = openUpdate();
        pick(update, R.id.age_simple_item_view, 10);
        // The title bar's left text raises the same prompt as back.
        tap(update, R.id.left_text_view);
        ask = dialog(update, MessageDialogFragment.class);
        tap(ask.requireDialog().findViewById(R.id.ok_text_view));
        // update is reassigned, so the lambda needs this effectively final copy.
        BaseActivity saving = update;
        assertTrue(waitFor(saving::isFinishing));
        // Index 10 is saved as 28岁.
        assertEquals("28岁", saved().age);
    }

    @Test
    public void aProfileUnderReviewShowsTheVerifyDialog() throws Exception {
        String uid = newProfile(1);
        BaseActivity update = openUpdate();
        assertNull(dialog(update, VerifyDialogFragment.class));
        // Holding this uid for review makes the next load show the verify dialog.
        StandIns.api().holdForReview(uid, "资料审核中");
        update = openUpdate();
        VerifyDialogFragment verify = dialog(update, VerifyDialogFragment.class);
        // The dialog's back control closes the whole edit screen.
        tap(verify.requireDialog().findViewById(R.id.back));
        assertTrue(update.isFinishing());
    }
}
