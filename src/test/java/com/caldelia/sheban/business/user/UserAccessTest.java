/*
 * Checks what stands between tapping a user and acting on their profile. Users come from
 * MainSteps.newUser and screens are driven through MainSteps helpers. gate taps a view and waits
 * for the access dialog, and gone reports that no access dialog is left on the activity. The tests
 * cover tapping one's own row in the home feed, the dialog for an incomplete profile, the contact
 * and chat dialogs with their buttons, and the refusal toast shared by several actions on a
 * same-sex profile.
 */
package com.caldelia.sheban.business.user;

import static com.caldelia.sheban.business.home.HomeFeedTest.shownList;
import static com.caldelia.sheban.business.home.HomeFeedTest.uids;
import static com.caldelia.sheban.business.main.MainSteps.awaitDialog;
import static com.caldelia.sheban.business.main.MainSteps.find;
import static com.caldelia.sheban.business.main.MainSteps.login;
import static com.caldelia.sheban.business.main.MainSteps.newUser;
import static com.caldelia.sheban.business.main.MainSteps.nextScreen;
import static com.caldelia.sheban.business.main.MainSteps.openNext;
import static com.caldelia.sheban.business.main.MainSteps.awaitScreen;
import static com.caldelia.sheban.business.main.MainSteps.settle;
import static com.caldelia.sheban.business.main.MainSteps.tap;
import static com.caldelia.sheban.business.main.MainSteps.tapRow;
import static com.caldelia.sheban.business.main.MainSteps.text;
import static com.caldelia.sheban.business.main.MainSteps.waitFor;
import static com.caldelia.sheban.business.user.UserProfileTest.openProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.access.AccessDialogFragment;
import com.caldelia.sheban.business.auth.AuthGuideFragment;
import com.caldelia.sheban.business.home.HomeListFragment;
import com.caldelia.sheban.business.main.MainSteps.User;
import com.caldelia.sheban.business.pay.PayDialogFragment;
import com.caldelia.sheban.business.profile.update.ProfileUpdateFragment;
import com.caldelia.sheban.business.vip.VipFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.core.adapter.SimpleItem;
import com.caldelia.sheban.net.ApiService;
import com.caldelia.sheban.net.model.homepage.GetHomepageResponse;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules in front of a profile: own entry, the opposite-sex check and the 10010 access dialog. */
@RunWith(RobolectricTestRunner.class)
public class UserAccessTest {

    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }

    /**
     * The buttons live in the dialog's window, not the activity's view tree, so they are looked up
     * through requireDialog.
     */
    private static View button(AccessDialogFragment dialog, int id) {
        return dialog.requireDialog().findViewById(id);
    }

    /** Taps a view that answers 10010 and returns the access dialog it opens. */
    private static AccessDialogFragment gate(Activity activity, View tapped) throws InterruptedException {
        tap(tapped);
        // The dialog appears after the tap's request answers, so it is awaited rather than found
        // at once; null fails the test here.
        AccessDialogFragment dialog = awaitDialog(activity, AccessDialogFragment.class);
        assertNotNull(dialog);
        return dialog;
    }

    private static boolean gone(Activity activity) {
        return find(activity, AccessDialogFragment.class) == null;
    }

    @Test
    public void ownEntryToastsAndAnIncompleteProfileGetsTheProfileGate() throws Exception {
        User her = newUser(1, "她"), me = newUser(0, "我");
        BaseActivity main = login(me);
        assertTrue(waitFor(() -> uids(main).contains(her.uid)));
        HomeListFragment list = shownList(main);
        // A row carrying the signed-in user's own uid is added to the adapter by hand at position
        // 0. settle lets the list bind it before tapRow.
        GetHomepageResponse.RootData.Data own = new GetHomepageResponse.RootData.Data();
        own.peer_uid = me.uid;
        own.nickname = "自己";
        list.adapter.addData(0, new SimpleItem<>(own));
        settle();
        tapRow(main, "自己");
        assertEquals("不能查看自己的用户详情", ShadowToast.getTextOfLatestToast());
        // Tapping one's own row only shows the toast and starts no screen.
        assertNull(nextScreen(main));

        SetSelfInfoRequest incomplete = new SetSelfInfoRequest();
        // Submitting an empty age makes the profile incomplete, which switches the gate to the
        // profile-completion message.
        incomplete.age = "";
        ApiService.getInstance().userApi.submitSelfInfo(incomplete).blockingFirst();
        // The adapter position adds the header count to her index in uids(main). For example, one
        // header and index 2 give position 3.
        AccessDialogFragment dialog = gate(main, list.recycler_view.findViewHolderForAdapterPosition(0 + list.adapter.getHeaderLayoutCount() + uids(main).indexOf(her.uid)).itemView);
        assertEquals("请先完善你的资料", text(dialog.requireDialog().getWindow().getDecorView(), R.id.message_text_view));
        // The ok button opens the profile editor and closes the dialog.
        tap(button(dialog, R.id.ok_text_view));
        assertEquals(ProfileUpdateFragment.class, nextScreen(main));
        assertTrue(gone(main));
        // Drains the activity started by the ok button, so the final null check sees only later
        // starts.
        shadowOf(main).getNextStartedActivity();
        // The third button closes the dialog and starts nothing.
        tap(button(gate(main, list.recycler_view.findViewHolderForAdapterPosition(list.adapter.getHeaderLayoutCount() + uids(main).indexOf(her.uid)).itemView), R.id.third_text_view));
        assertTrue(gone(main));
        assertNull(nextScreen(main));
    }

    @Test
    public void contactGateOffersPayVipAndCancel() throws Exception {
        BaseActivity profile = openProfile(newUser(0, "我"), newUser(1, "她"));
        View contact = profile.findViewById(R.id.contact_gradient_button);
        AccessDialogFragment dialog = gate(profile, contact);
        tap(button(dialog, R.id.ok_text_view));
        // The ok button opens the pay dialog. The access dialog is then closed by hand and settled
        // before the next tap.
        assertNotNull(awaitDialog(profile, PayDialogFragment.class));
        dialog.dismissAllowingStateLoss();
        settle();

        AccessDialogFragment vip = gate(profile, contact);
        // The third button on the contact gate starts the VIP screen.
        tap(button(vip, R.id.third_text_view));
        assertEquals(VipFragment.class, nextScreen(profile));
        assertFalse(gone(profile)); // it waits for the VIP screen's result
        // Drains that start, so the cancel step can be shown to start nothing.
        shadowOf(profile).getNextStartedActivity();

        tap(button(vip, R.id.cancel_text_view));
        assertTrue(gone(profile));
        assertNull(nextScreen(profile));
    }

    @Test
    public void chatGateSendsAWomanToTheRealPersonCheck() throws Exception {
        // Here the viewer is created with the other role value. The chat gate's ok button then
        // leads to AuthGuideFragment.
        BaseActivity profile = openProfile(newUser(1, "我"), newUser(0, "他"));
        tap(button(gate(profile, profile.findViewById(R.id.message_gradient_button)), R.id.ok_text_view));
        assertEquals(AuthGuideFragment.class, nextScreen(profile));
        assertTrue(gone(profile));
    }

    @Test
    public void sameSexProfilesRefuseTheActions() throws Exception {
        User other = newUser(0, "他");
        BaseActivity main = login(newUser(0, "我"));
        tap(main, R.id.sexlogo);
        // The other user's row is only awaited after the sexlogo tap.
        assertTrue(waitFor(() -> uids(main).contains(other.uid)));
        tapRow(main, other.nickname);
        assertEquals(UserFragment.class, awaitScreen(main));
        BaseActivity profile = openNext(main);
        assertTrue(waitFor(() -> text(profile, R.id.tvNickName).equals(other.nickname)));
        String refused = RuntimeEnvironment.getApplication().getString(R.string.samesex_prohibition);
        for (int id : new int[]{R.id.message_gradient_button, R.id.evaluate_gradient_button, R.id.more}) {
            // The toast is cleared before each tap, so an earlier toast cannot satisfy the next
            // assertion. All three actions must show the same string resource.
            ShadowToast.reset();
            tap(profile, id);
            assertEquals(refused, ShadowToast.getTextOfLatestToast());
        }
        // Refusals come as toasts only; no access dialog is left open.
        assertTrue(gone(profile));
    }
}
