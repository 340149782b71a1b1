/*
 * Covers the actions a signed-in user takes on another user's profile: liking, the contact card
 * and copying to the clipboard, opening a chat, the locked album with pay, share and invites,
 * evaluation tags, and the more menu with report and blacklist. Profiles open through
 * UserProfileTest.openProfile, with the viewer first and the owner second. The owner's data is set
 * beforehand through MainSteps.edit or MainSteps.as. toastAfter clears the last toast before
 * tapping, so the text it returns comes from that tap.
 */
package com.caldelia.sheban.business.user;

import static com.caldelia.sheban.business.home.HomeFeedTest.uids;
import static com.caldelia.sheban.business.main.MainSteps.as;
import static com.caldelia.sheban.business.main.MainSteps.awaitDialog;
import static com.caldelia.sheban.business.main.MainSteps.awaitScreen;
import static com.caldelia.sheban.business.main.MainSteps.edit;
import static com.caldelia.sheban.business.main.MainSteps.find;
import static com.caldelia.sheban.business.main.MainSteps.newUser;
import static com.caldelia.sheban.business.main.MainSteps.nextScreen;
import static com.caldelia.sheban.business.main.MainSteps.openNext;
import static com.caldelia.sheban.business.main.MainSteps.shows;
import static com.caldelia.sheban.business.main.MainSteps.tap;
import static com.caldelia.sheban.business.main.MainSteps.tapText;
import static com.caldelia.sheban.business.main.MainSteps.text;
import static com.caldelia.sheban.business.main.MainSteps.waitFor;
import static com.caldelia.sheban.business.user.UserProfileTest.openProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.dialog.AddBlackDialogFragment;
import com.caldelia.sheban.business.invite.PeerInviteFragment;
import com.caldelia.sheban.business.main.MainSteps;
import com.caldelia.sheban.business.main.MainSteps.User;
import com.caldelia.sheban.business.pay.PayDialogFragment;
import com.caldelia.sheban.business.share.ShareDialogFragment;
import com.caldelia.sheban.business.upload.UploadImageFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.userinfo.ProfileOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** What a man does on a woman's profile. */
@RunWith(RobolectricTestRunner.class)
public class UserActionsTest {

    @After
    public void tearDown() {
        MainSteps.closeAll();
    }

    /**
     * VIP is granted through the API before the profile opens. Without it the contact button leads
     * to the access dialog instead, as UserAccessTest shows.
     */
    private static User vipMan() {
        User me = newUser(0, "我");
        StandIns.api().grantVip(me.uid);
        return me;
    }

    private static String toastAfter(View tapped) throws InterruptedException {
        ShadowToast.reset();
        tap(tapped);
        // The result of waitFor is not checked. If no toast arrives, null is returned and the
        // caller's assertEquals fails.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void likeContactCopyAndChat() throws Exception {
        User her = newUser(1, "她");
        edit(her, r -> {
            // Building the WeChat and QQ values from her uid makes them unique, and they can be
            // checked on the card exactly.
            r.wechat = "wx_" + her.uid;
            r.qq = "9" + her.uid;
        });
        BaseActivity profile = openProfile(vipMan(), her);

        assertEquals("点赞", text(profile, R.id.like_text_view));
        tap(profile, R.id.like_view);
        // The label changes only after the like request answers, so it is awaited; the count then
        // reads 1.
        assertTrue(waitFor(() -> text(profile, R.id.like_text_view).equals("已点赞")));
        assertEquals("1", text(profile, R.id.like_count_text_view));
        // A second tap does not undo the like; it only toasts the liked label.
        assertEquals("已点赞", toastAfter(profile.findViewById(R.id.like_view)));

        tap(profile, R.id.contact_gradient_button);
        UserContactDialogFragment contact = awaitDialog(profile, UserContactDialogFragment.class);
        // The card's views are in the dialog's window, so lookups go through its decor view.
        View card = contact.requireDialog().getWindow().getDecorView();
        assertEquals("wx_" + her.uid, text(card, R.id.wechat_text_view));
        assertEquals("9" + her.uid, text(card, R.id.qq_text_view));
        assertEquals("复制成功", toastAfter(card.findViewById(R.id.wechat_copy_view)));
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // Copying puts the WeChat value as the first item of the primary clip.
        assertEquals("wx_" + her.uid, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(card.findViewById(R.id.close_view));

        tap(profile, R.id.message_gradient_button);
        assertTrue(waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null));
        // The chat is opened by an intent whose URI path is /conversation/private, with her uid as
        // targetId.
        Uri chat = shadowOf(profile).getNextStartedActivity().getData();
        assertEquals("/conversation/private", chat.getPath());
        assertEquals(her.uid, chat.getQueryParameter("targetId"));
    }

    @Test
    public void lockedAlbumOffersPayAndShareInvitesAndInviteLinksWork() throws Exception {
        User her = newUser(1, "她");
        // as runs the call in her session, so show_album 0 locks her own album before the viewer
        // opens it.
        as(her, net -> net.userApi.setPrivacy("show_album", 0));
        BaseActivity profile = openProfile(newUser(0, "我"), her);

        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_photo_lock).getVisibility());
        tap(profile, R.id.next_button);
        assertNotNull(awaitDialog(profile, PayDialogFragment.class));
        // Each dialog is closed before the next tap so that find and awaitDialog see only the
        // newly opened one.
        find(profile, PayDialogFragment.class).dismissAllowingStateLoss();

        tap(profile, R.id.share);
        assertNotNull(awaitDialog(profile, ShareDialogFragment.class));
        find(profile, ShareDialogFragment.class).dismissAllowingStateLoss();

        assertEquals("已邀请对方认证", toastAfter(profile.findViewById(R.id.inviteauth)));
        assertEquals("已邀请对方上传照片", toastAfter(profile.findViewById(R.id.invite_upload_view)));

        tap(profile, R.id.invite_simple_item_view);
        assertEquals(PeerInviteFragment.class, nextScreen(profile));
        // The invite screen gets her uid as the "uid" extra.
        assertEquals(her.uid, shadowOf(profile).getNextStartedActivity().getStringExtra("uid"));
    }

    @Test
    public void evaluateSubmitsTheChosenTags() throws Exception {
        User her = newUser(1, "她");
        BaseActivity profile = openProfile(newUser(0, "我"), her);
        tap(profile, R.id.evalute_simple_item_view);
        assertEquals(UserEvaluateFragment.class, awaitScreen(profile));
        BaseActivity evaluate = openNext(profile);
        // Takes the first value that femaleLabels yields, so the chosen tag follows that map's
        // iteration order.
        String tag = ProfileOptions.getInstance().femaleLabels.values().iterator().next();
        tapText(evaluate.findViewById(R.id.tag_flow_layout), tag);
        tap(evaluate, R.id.ok_gradient_button);
        assertTrue(waitFor(evaluate::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        tap(profile, R.id.evalute_simple_item_view);
        assertEquals(UserEvaluateFragment.class, awaitScreen(profile));
        // Reopening the evaluation screen shows the submitted tag with a count of +1 in its first
        // item view.
        BaseActivity again = openNext(profile);
        View first = again.findViewById(R.id.user_evaluate_item_view_1);
        assertTrue(shows(first, tag));
        assertTrue(shows(first, "+1"));
    }

    @Test
    public void moreMenuReportsWithPhotosThenBlacklists() throws Exception {
        User her = newUser(1, "她"), me = newUser(0, "我");
        BaseActivity profile = openProfile(me, her);
        tap(profile, R.id.more);
        UserMoreDialogFragment more = awaitDialog(profile, UserMoreDialogFragment.class);
        tap(more.requireDialog().findViewById(R.id.report_view));
        assertEquals(UserReportFragment.class, nextScreen(profile));
        BaseActivity report = openNext(profile);
        // Picks the reason at index 1, the second in the list, and taps it by its type_name text.
        String reason = ProfileOptions.getInstance().reportReasons.get(1).type_name;
        tapText(report.findViewById(R.id.content_linear_layout), reason);
        ((EditText) report.findViewById(R.id.edit_text)).setText("骚扰");
        // Each add_view tap starts the image upload screen for a result, and the test answers as
        // that screen would. After the third answer the add button is hidden, so three photos is
        // the limit.
        for (int i = 1; i <= 3; i++) {
            tap(report, R.id.add_view);
            // The upload screen answers as it does after an upload: RESULT_OK with the file's url.
            ShadowActivity.IntentForResult upload = shadowOf(report).getNextStartedActivityForResult();
            assertEquals(UploadImageFragment.class, upload.intent.getSerializableExtra("fragment_class"));
            shadowOf(report).callOnActivityResult(upload.requestCode, Activity.RESULT_OK,
                    new Intent().putExtra("url", StandIns.api().baseUrl() + "files/report" + i + ".jpg"));
        }
        assertEquals(View.GONE, report.findViewById(R.id.add_view).getVisibility());
        tap(report, R.id.ok_gradient_button);
        assertTrue(waitFor(report::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        BaseActivity reopened = openProfile(me, her);
        tap(reopened, R.id.more);
        more = awaitDialog(reopened, UserMoreDialogFragment.class);
        // A second report on the same user is refused with a toast instead of opening the report
        // screen.
        assertEquals("你已举报过该用户", toastAfter(more.requireDialog().findViewById(R.id.report_view)));
        tap(more.requireDialog().findViewById(R.id.blacklist_view));
        AddBlackDialogFragment confirm = awaitDialog(reopened, AddBlackDialogFragment.class);
        // In this dialog the view with id cancel_view is the one that adds to the blacklist and
        // shows the success toast.
        assertEquals("添加成功", toastAfter(confirm.requireDialog().findViewById(R.id.cancel_view)));
        // Logging in again reloads the feed, and the blacklisted user no longer appears in it.
        assertFalse(uids(MainSteps.login(me)).contains(her.uid));
    }
}
