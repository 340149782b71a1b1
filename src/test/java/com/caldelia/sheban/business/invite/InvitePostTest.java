/*
 * Robolectric tests that drive the invite post screen opened from the invites tab's add view.
 * Helpers tap a form row, follow the screen or dialog it opens, pick a value, and hand each
 * sub-screen's result back with returnResult before the next step. Each test signs in a fresh user
 * through Steps.user against the ApiStandIn that setUp gets. The tests then check the form's
 * subtitles, the toasts, the screen started next, and the rows the feed loads. They cover a full
 * post, the date range, a failed server time fetch, the required fields and tag cap, and the VIP
 * gate followed by a paid resubmit.
 */
package com.caldelia.sheban.business.invite;

import static android.os.Looper.getMainLooper;
import static com.caldelia.sheban.business.invite.InviteFeedTest.click;
import static com.caldelia.sheban.business.invite.InviteFeedTest.invitesTab;
import static com.caldelia.sheban.business.invite.InviteFeedTest.rows;
import static com.caldelia.sheban.business.invite.InviteFeedTest.tab;
import static com.caldelia.sheban.business.invite.Steps.follow;
import static com.caldelia.sheban.business.invite.Steps.nextScreen;
import static com.caldelia.sheban.business.invite.Steps.returnResult;
import static com.caldelia.sheban.business.invite.Steps.settle;
import static com.caldelia.sheban.business.invite.Steps.tap;
import static com.caldelia.sheban.business.invite.Steps.user;
import static com.caldelia.sheban.business.invite.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.access.AccessDialogFragment;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.city.CityPickerDialog;
import com.caldelia.sheban.business.dialog.ListChooseDialogFragment;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.business.invite.tag.TagsFragment;
import com.caldelia.sheban.business.invite.topic.TopicsFragment;
import com.caldelia.sheban.business.main.MainFragment;
import com.caldelia.sheban.business.time.DatePickerDialogFragment;
import com.caldelia.sheban.business.upload.UploadImageFragment;
import com.caldelia.sheban.business.vip.VipFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.net.model.broadcast.InviteData;
import com.caldelia.sheban.prefs.AppPrefs;
import com.caldelia.sheban.standin.ApiStandIn;
import com.caldelia.sheban.userinfo.ProfileOptions;
import com.caldelia.sheban.view.widget.SimpleItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/** The post screen from the invites tab's "+", its choices and rules, and the posting gate. */
@RunWith(RobolectricTestRunner.class)
public class InvitePostTest {

    /**
     * JUnit runs this after every test, also after a failed assertion, so Screens.closeAll is
     * always reached.
     */
    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }
    /**
     * Set anew in setUp for each test; user, addPhoto and the assertions on URLs and orders read
     * it from here.
     */
    private ApiStandIn api;

    @Before
    public void setUp() {
        // A new ApiStandIn per test, so one test's users and orders are not visible in the next.
        api = StandIns.api();
        // Clears any account an earlier test signed in and marks the launch as not the first,
        // before a test signs in through Steps.user.
        AccountManager.getInstance().clearAccount();
        AccountManager.getInstance().setFirstLaunch(false);
    }

    /** The post screen opened by the tab's "+", once the server time has come. */
    private static BaseActivity openPost(BaseActivity main) throws InterruptedException {
        // The add view belongs to the tab fragment's view, so invitesTab must already have shown
        // the tab.
        click(tab(main).requireView().findViewById(R.id.add_view));
        // settle runs after follow so the screen's opening requests finish before a helper touches
        // the form; withoutServerTimeTheScreenCloses shows the case where they fail.
        BaseActivity post = follow(main, InvitePostFragment.class);
        settle();
        return post;
    }

    /**
     * Dialog lookups in this class pass this fragment to Steps.dialog.
     */
    private static InvitePostFragment form(BaseActivity post) {
        return Steps.shown(post);
    }

    private static String subtitle(BaseActivity post, int id) {
        // Each form row is a SimpleItemView; its subtitle holds the chosen value and reads ""
        // until one is chosen.
        return ((SimpleItemView) post.findViewById(id)).subtitle_text_view.getText().toString();
    }

    private static void pickTopic(BaseActivity post) {
        // Takes the first topic in the list; in the first test it shows as 一起吃饭 on the form.
        tap(post, R.id.topic);
        BaseActivity topics = follow(post, TopicsFragment.class);
        RecyclerView list = topics.findViewById(R.id.recycler_view);
        // Position 0 must already be laid out, otherwise the view holder is null and the click
        // throws.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        returnResult(post, topics);
    }

    /** Opens the tags screen from the form, taps the named tags, and returns its screen. */
    private static BaseActivity tapTags(BaseActivity post, String... names) {
        // Tags sit in lines inside the flex layout, so each name is searched line by line; every
        // view whose text equals it is clicked, and a name with no match is skipped without
        // failing.
        tap(post, R.id.tags);
        BaseActivity tags = follow(post, TagsFragment.class);
        ViewGroup flex = tags.findViewById(R.id.tags);
        for (String name : names) {
            for (int l = 0; l < flex.getChildCount(); l++) {
                ViewGroup line = (ViewGroup) flex.getChildAt(l);
                for (int i = 0; i < line.getChildCount(); i++) {
                    if (((TextView) line.getChildAt(i)).getText().toString().equals(name)) click(line.getChildAt(i));
                }
            }
        }
        // Returned without confirming, so the caller decides whether to tap the confirm view and
        // hand the result back.
        return tags;
    }

    private static void pickDate(BaseActivity post, LocalDate date) throws InterruptedException {
        tap(post, R.id.date_simple_item_view);
        // DatePicker months start at zero, so the LocalDate month is lowered by one: a date in
        // March is set as month 2.
        DatePickerDialogFragment dialog = Steps.dialog(form(post), DatePickerDialogFragment.class);
        ((DatePicker) dialog.requireDialog().findViewById(R.id.date_picker)).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        click(dialog.requireDialog().findViewById(R.id.ok_view));
        // Lets the dialog's outcome reach the form before the caller reads the subtitle or the
        // toast.
        settle();
    }

    /**
     * Clicks the container of the first dialog row whose text equals the label and returns at
     * once; with no match it fails naming the label.
     */
    private static void choose(BaseActivity post, int row, String label) {
        tap(post, row);
        ListChooseDialogFragment<?> dialog = Steps.dialog(form(post), ListChooseDialogFragment.class);
        ViewGroup list = dialog.requireDialog().findViewById(R.id.list_linear_layout);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.text_view)).getText().toString().equals(label)) {
                click(list.getChildAt(i).findViewById(R.id.text_container_view));
                return;
            }
        }
        throw new AssertionError("no choice " + label);
    }

    /** Topic, one tag, the picker's first city, a date in three days and a time: a complete form. */
    private static void fillForm(BaseActivity post) throws InterruptedException {
        pickTopic(post);
        BaseActivity tags = tapTags(post, "AA");
        // The tags screen's confirm view is tapped before returnResult so that its result is the
        // one handed back.
        click(tags.findViewById(R.id.right_text_view));
        returnResult(post, tags);
        tap(post, R.id.city_simple_item_view);
        CityPickerDialog city = Steps.dialog(form(post), CityPickerDialog.class);
        // Done is pressed without scrolling, so the picker's first city is kept; the first test
        // reads it as 北京.
        click(city.requireDialog().findViewById(R.id.done_view));
        settle();
        // Three days on lies inside the range dateOnlyWithinSixtyDaysOfTheServersToday allows.
        pickDate(post, LocalDate.now().plusDays(3));
        choose(post, R.id.time_simple_item_view, "晚上");
    }

    /** The photo the upload screen hands back (it uploads to the stand-in's OSS and returns the URL). */
    private void addPhoto(BaseActivity post, String name) {
        tap(post, R.id.add_view);
        // The add view starts an activity whose intent names UploadImageFragment, not a dialog.
        Intent upload = shadowOf(post).getNextStartedActivity();
        assertEquals(UploadImageFragment.class, upload.getSerializableExtra("fragment_class"));
        // The activity is only built, never created, so no upload runs; the result URL under
        // api.baseUrl() plus files/ is set here directly.
        Activity uploaded = Robolectric.buildActivity(BaseActivity.class, upload).get();
        uploaded.setResult(Activity.RESULT_OK, new Intent().putExtra(UploadImageFragment.EXTRA_URL, api.baseUrl() + "files/" + name));
        returnResult(post, uploaded);
    }

    @Test
    public void postFromTheInvitesTabThenTheFeedShowsIt() throws Exception {
        // Sex 0 with VIP granted, so the submit passes the gate that postingGateThenVipResubmits
        // meets without VIP.
        String uid = user(api, 0);
        api.grantVip(uid);
        BaseActivity main = invitesTab();
        BaseActivity post = openPost(main);

        fillForm(post);
        assertEquals("一起吃饭", subtitle(post, R.id.topic));
        // The tags title counts chosen tags against the cap of three.
        assertEquals("已选标签（1/3）", ((SimpleItemView) post.findViewById(R.id.tags)).title_text_view.getText().toString());
        assertEquals("北京", subtitle(post, R.id.city_simple_item_view));
        assertEquals(LocalDate.now().plusDays(3).toString(), subtitle(post, R.id.date_simple_item_view));
        assertEquals("晚上", subtitle(post, R.id.time_simple_item_view));
        // 不允许 shows on the allow view and is posted as allow_join 0, checked at the end.
        choose(post, R.id.enroll, "不允许");
        assertEquals("不允许", ((TextView) post.findViewById(R.id.allow)).getText().toString());

        tap(post, R.id.supplement);
        BaseActivity supplement = follow(post, PostSupplementFragment.class);
        ((EditText) supplement.findViewById(R.id.edit)).setText("带上相机");
        // The counter shows the length against 100: 带上相机 has four characters, so （4/100）.
        assertEquals("（4/100）", ((TextView) supplement.findViewById(R.id.tv_limit)).getText().toString());
        click(supplement.findViewById(R.id.right_text_view));
        returnResult(post, supplement);
        assertEquals("带上相机", subtitle(post, R.id.supplement));

        // Two photos give 2/3; confirming the delete on the first image removes one.jpg, leaving
        // two.jpg as the only URL in img_data later.
        addPhoto(post, "one.jpg");
        addPhoto(post, "two.jpg");
        assertEquals("配图（2/3）", ((TextView) post.findViewById(R.id.tv_imgs_num)).getText().toString());
        tap(post, R.id.image_view_1);
        MessageDialogFragment delete = Steps.dialog(form(post), MessageDialogFragment.class);
        assertEquals("确认删除照片", Steps.dialogText(delete, R.id.message_text_view));
        Steps.tapIn(delete, R.id.ok_text_view);
        assertEquals("配图（1/3）", ((TextView) post.findViewById(R.id.tv_imgs_num)).getText().toString());

        // On success the post screen toasts, starts MainFragment with tab extra 1, and finishes.
        tap(post, R.id.ok_gradient_button);
        assertTrue(waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast())));
        Intent next = shadowOf(post).getNextStartedActivity();
        assertEquals(MainFragment.class, next.getSerializableExtra("fragment_class"));
        assertEquals(1, next.getIntExtra("tab", 0));
        assertTrue(post.isFinishing());

        // Hands the post screen's result to main; waitFor then polls until the feed's first row
        // belongs to this user.
        returnResult(main, post);
        InviteFragment tab = tab(main);
        assertTrue(waitFor(() -> !tab.adapter.getData().isEmpty() && uid.equals(rows(tab).get(0).uid)));
        InviteData posted = rows(tab).get(0);
        assertEquals("一起吃饭", posted.content);
        assertEquals(Arrays.asList("AA"), posted.label);
        assertEquals("带上相机", posted.ex_content);
        assertEquals(Arrays.asList(api.baseUrl() + "files/two.jpg"), posted.img_data);
        assertEquals(0, posted.allow_join);
        // Date, time and city are joined for one comparison, e.g. the date three days on, then " ·
        // 晚上 · 北京".
        assertEquals(LocalDate.now().plusDays(3).toString() + " · 晚上 · 北京", posted.appoint_date + " · " + posted.appoint_time + " · " + posted.city_name);
    }

    /** Dates from the server's today to 59 days on are taken; earlier or later ones get the message. */
    @Test
    public void dateOnlyWithinSixtyDaysOfTheServersToday() throws Exception {
        user(api, 0);
        BaseActivity post = openPost(invitesTab());
        // Yesterday and day 60 are refused with this toast and leave the subtitle empty; day 59
        // and today are taken.
        String message = "只能选择从今天起 60 天以内的日期";
        pickDate(post, LocalDate.now().minusDays(1));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals("", subtitle(post, R.id.date_simple_item_view));
        pickDate(post, LocalDate.now().plusDays(60));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals("", subtitle(post, R.id.date_simple_item_view));
        // Clears the last toast so the assertNull below proves day 59 raised none.
        ShadowToast.reset();
        pickDate(post, LocalDate.now().plusDays(59));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(LocalDate.now().plusDays(59).toString(), subtitle(post, R.id.date_simple_item_view));
        pickDate(post, LocalDate.now());
        assertEquals(LocalDate.now().toString(), subtitle(post, R.id.date_simple_item_view));
    }

    @Test
    public void withoutServerTimeTheScreenCloses() throws Exception {
        user(api, 0);
        BaseActivity main = invitesTab();
        // The base URL in prefs is switched to a local port before the post screen opens; the
        // screen then finishes with the time error toast.
        AppPrefs.getInstance().put(AppPrefs.SWITCH_BASE_URL_KEY, "http://127.0.0.1:9/");
        // openPost is not used here, since its settle expects the opening requests to succeed;
        // waitFor polls until the screen finishes.
        click(tab(main).requireView().findViewById(R.id.add_view));
        BaseActivity post = follow(main, InvitePostFragment.class);
        assertTrue(waitFor(post::isFinishing));
        assertEquals("获取系统时间失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    /** Submit only with topic, tags, city, date and time; at most 3 tags; none disables the tags' confirm. */
    @Test
    public void submitNeedsACompleteFormAndTagsAreAtMostThree() throws Exception {
        user(api, 0);
        BaseActivity post = openPost(invitesTab());
        // Every field but tags is filled, so the form stays incomplete.
        pickTopic(post);
        pickDate(post, LocalDate.now().plusDays(1));
        choose(post, R.id.time_simple_item_view, "白天");
        tap(post, R.id.city_simple_item_view);
        click(Steps.dialog(form(post), CityPickerDialog.class).requireDialog().findViewById(R.id.done_view));
        settle();
        // Unselected while tags are missing; a tap then starts no screen and shows no toast.
        assertFalse(post.findViewById(R.id.ok_gradient_button).isSelected());
        tap(post, R.id.ok_gradient_button);
        settle();
        assertNull(nextScreen(post));
        assertNull(ShadowToast.getTextOfLatestToast());

        // The labels the server serves (his form lists the women's): a fourth is refused.
        List<String> labels = ProfileOptions.getInstance().femaleBroadcastLabels;
        // With no tag tapped the confirm view is not clickable.
        BaseActivity tags = tapTags(post);
        TextView sure = tags.findViewById(R.id.right_text_view);
        assertFalse(sure.isClickable());
        // The first four served labels are tapped in order; the fourth is refused and three stay
        // chosen.
        tags = tapTags(post, labels.subList(0, 4).toArray(new String[0]));
        assertEquals("最多只能选择3个标签", ShadowToast.getTextOfLatestToast());
        assertEquals("已选标签（3/3）", ((TextView) tags.findViewById(R.id.select_tags)).getText().toString());
        click(tags.findViewById(R.id.right_text_view));
        returnResult(post, tags);
        // With three tags the form is complete, so the submit button turns selected.
        assertEquals("已选标签（3/3）", ((SimpleItemView) post.findViewById(R.id.tags)).title_text_view.getText().toString());
        assertTrue(post.findViewById(R.id.ok_gradient_button).isSelected());
    }

    /** Code 10010 on posting (a man without VIP) shows the access dialog; paying for VIP resubmits. */
    @Test
    public void postingGateThenVipResubmits() throws Exception {
        // Sex 0 without grantVip, unlike the first test, so the submit meets the gate.
        String uid = user(api, 0);
        BaseActivity post = openPost(invitesTab());
        fillForm(post);
        tap(post, R.id.ok_gradient_button);
        // waitFor polls because the submit's answer arrives later; the dialog is looked up again
        // once it exists.
        assertTrue(waitFor(() -> Steps.dialog(form(post), AccessDialogFragment.class) != null));
        AccessDialogFragment gate = Steps.dialog(form(post), AccessDialogFragment.class);
        assertEquals("开通会员后可发布约会", Steps.dialogText(gate, R.id.message_text_view));
        // The gate's ok starts the VipFragment screen, read from the next started intent.
        Steps.tapIn(gate, R.id.ok_text_view);

        Intent vipIntent = shadowOf(post).getNextStartedActivity();
        assertEquals(VipFragment.class, vipIntent.getSerializableExtra("fragment_class"));
        // setup takes the VIP screen through create, start and resume, unlike the built-only
        // upload screen in addPhoto.
        ActivityController<BaseActivity> vip = Robolectric.buildActivity(BaseActivity.class, vipIntent).setup();
        settle();
        tap(vip.get(), R.id.wechat_pay_simple_item_view);
        tap(vip.get(), R.id.ok_gradient_button);
        // Once the VIP screen has started another activity, an order exists for this uid and is
        // marked paid on the server.
        assertTrue(waitFor(() -> shadowOf(vip.get()).peekNextStartedActivity() != null));
        assertTrue(api.markOrderPaid(api.lastOrderId(uid)));
        // Pausing and resuming the VIP screen comes before the wait for it to finish.
        vip.pause().resume();
        assertTrue(waitFor(vip.get()::isFinishing));

        // The VIP result alone leads to the success toast and the post screen finishing; submit is
        // not tapped again.
        returnResult(post, vip.get());
        assertTrue(waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(post.isFinishing());
    }
}
