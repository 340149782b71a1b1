/*
 * Walks the profile creation screens as a new account would. It covers the female basic screen
 * with its avatar, picker rows, city dialog, ID editor and tags; the male basic screen; and the
 * female date step followed by its contact step. Each test fills rows through the profile Steps
 * helpers and taps next. It then checks where the app goes (verify then main, or straight to main)
 * and what the server stored, read back through saved. The last test opens the basic screens with
 * a full request missing one required field at a time and expects every save to be held back.
 */
package com.caldelia.sheban.business.profile;

import static android.os.Looper.getMainLooper;
import static com.caldelia.sheban.business.profile.Steps.awaitScreen;
import static com.caldelia.sheban.business.profile.Steps.choose;
import static com.caldelia.sheban.business.profile.Steps.dialog;
import static com.caldelia.sheban.business.profile.Steps.edit;
import static com.caldelia.sheban.business.profile.Steps.newAccount;
import static com.caldelia.sheban.business.profile.Steps.open;
import static com.caldelia.sheban.business.profile.Steps.pick;
import static com.caldelia.sheban.business.profile.Steps.runStarted;
import static com.caldelia.sheban.business.profile.Steps.saved;
import static com.caldelia.sheban.business.profile.Steps.tags;
import static com.caldelia.sheban.business.profile.Steps.tap;
import static com.caldelia.sheban.business.profile.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.caldelia.sheban.R;
import com.caldelia.sheban.business.city.CityPickerDialog;
import com.caldelia.sheban.business.main.MainFragment;
import com.caldelia.sheban.business.profile.create.ProfileCreateFemaleBasicFragment;
import com.caldelia.sheban.business.profile.create.ProfileCreateFemaleDateFragment;
import com.caldelia.sheban.business.profile.create.ProfileCreateMaleBasicFragment;
import com.caldelia.sheban.business.upload.UploadImageFragment;
import com.caldelia.sheban.business.user.VerifyFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.net.model.user.GetSelfInfoResponse;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;
import com.caldelia.sheban.prefs.AppPrefs;
import com.caldelia.sheban.view.widget.SimpleItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class ProfileCreateTest {

    @After
    public void tearDown() {
        com.caldelia.sheban.Screens.closeAll();
    }

    @Test
    public void femaleProfileFillsEveryRowThenSavesToVerifyThenMain() throws Exception {
        String phone = newAccount();
        // SetSelfInfoRequest.create(1) starts an empty female request, which the screen fills row
        // by row.
        BaseActivity activity = open(ProfileCreateFemaleBasicFragment.createIntent(SetSelfInfoRequest.create(1)));
        tap(activity, R.id.next_button);
        // Next on an empty form only toasts; this is the text every incomplete basic save gives in
        // this class.
        assertEquals("请完善资料后继续", ShadowToast.getTextOfLatestToast());

        tap(activity, R.id.avatar_view);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("修改头像", ((android.widget.TextView) confirm.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Confirming the avatar dialog starts the image upload screen, with avatar cropping
        // requested.
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent upload = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadImageFragment.class, upload.getSerializableExtra("fragment_class"));
        assertTrue(upload.getBooleanExtra("avatar_crop", false));
        // Delivers the upload screen's result by hand; this url is what saved.icon must hold at
        // the end.
        shadowOf(activity).receiveResult(upload, Activity.RESULT_OK, new Intent().putExtra(UploadImageFragment.EXTRA_URL, "http://127.0.0.1/a.jpg"));
        // Idles the main looper so the result reaches the screen before the next row is edited.
        shadowOf(getMainLooper()).idle();

        edit(activity, R.id.nickname_simple_item_view, "fe" + phone.substring(7));
        // Picker indexes map to the saved values asserted below: age 2 gives 20岁, job 1 白领, height
        // 10 160cm, weight 10 45kg.
        pick(activity, R.id.age_simple_item_view, 2);
        pick(activity, R.id.job_simple_item_view, 1);
        pick(activity, R.id.height_simple_item_view, 10);
        pick(activity, R.id.weight_simple_item_view, 10);
        pick(activity, R.id.chest_simple_item_view, 1);
        // Chest index 1 together with choose index 2 is saved as 34 and C and shown on the row as
        // 34C.
        choose(activity, 2);
        pick(activity, R.id.feeling, 0);
        // Indexes 0 and 2 on the dating row are saved as 吃饭 and 逛街, in that order.
        pick(activity, R.id.dating, 0, 2);
        tap(activity, R.id.city_simple_item_view);
        // The city dialog is accepted as it opens, so the test checks only that some city_id was
        // saved.
        tap(dialog(activity, CityPickerDialog.class).requireDialog().findViewById(R.id.done_view));
        edit(activity, R.id.contact_wx, "wx" + phone);
        edit(activity, R.id.contact_qq, "12345");
        tap(activity, R.id.idcard);
        // runStarted hands the editor started by the idcard row to the lambda, which types the ID
        // and name and confirms with the right button.
        runStarted(activity, editor -> {
            type(editor, R.id.edit_text, "11010519491231002x");
            type(editor, R.id.name_text, "张三丰");
            tap(editor, R.id.right_text_view);
        });
        tags(activity, R.id.tags, 3);

        tap(activity, R.id.next_button);
        // A complete female profile goes to verify first; leaving verify with back lands on main.
        assertEquals(VerifyFragment.class, awaitScreen(activity));
        BaseActivity verify = open(shadowOf(activity).getNextStartedActivity());
        tap(verify, R.id.back);
        assertEquals(MainFragment.class, Steps.nextScreen(verify));
        // A stored token shows the account is still logged in at the end of the flow.
        assertFalse(AppPrefs.getInstance().get("token", "").isEmpty());

        GetSelfInfoResponse.Data saved = saved();
        assertEquals(Arrays.asList("fe" + phone.substring(7), "20岁", "白领", "160cm", "45kg", "http://127.0.0.1/a.jpg", "wx" + phone, "12345"),
                Arrays.asList(saved.nickname, saved.age, saved.work, saved.height, saved.weight, saved.icon, saved.wechat, saved.qq));
        assertEquals(1, saved.sex);
        assertEquals(34, saved.chest_circumference);
        assertEquals("C", saved.breast);
        assertEquals(Arrays.asList("吃饭", "逛街"), saved.date_type);
        assertEquals(3, saved.label.size());
        assertTrue(saved.city_id != 0);
        assertEquals("34C", ((SimpleItemView) activity.findViewById(R.id.chest_simple_item_view)).rightTitleView.getText().toString());
    }

    @Test
    public void maleProfileNeedsEveryRowThenSavesToMain() throws Exception {
        String phone = newAccount();
        BaseActivity activity = open(ProfileCreateMaleBasicFragment.createIntent(SetSelfInfoRequest.create(0)));
        tap(activity, R.id.avatar_view);
        // Here the started upload screen sets its own result, instead of the test calling
        // receiveResult.
        runStarted(activity, upload -> upload.setResult(Activity.RESULT_OK, new Intent().putExtra(UploadImageFragment.EXTRA_URL, "http://127.0.0.1/m.jpg")));
        edit(activity, R.id.nickname_simple_item_view, "ma" + phone.substring(7));
        pick(activity, R.id.age_simple_item_view, 12);
        pick(activity, R.id.job_simple_item_view, 2);
        tap(activity, R.id.city_simple_item_view);
        tap(dialog(activity, CityPickerDialog.class).requireDialog().findViewById(R.id.done_view));
        // Every row except tags is filled, so this tap shows that tags are required: a toast, and
        // no screen is started.
        tap(activity, R.id.next_button);
        assertEquals("请完善资料后继续", ShadowToast.getTextOfLatestToast());
        assertNull(Steps.nextScreen(activity));

        tags(activity, R.id.label_simple_item_view, 4);
        tap(activity, R.id.next_button);
        // With tags filled, the male profile skips verify and goes straight to main.
        assertEquals(MainFragment.class, awaitScreen(activity));
        GetSelfInfoResponse.Data saved = saved();
        assertEquals(Arrays.asList(0, "ma" + phone.substring(7), "30岁", "工程师", "http://127.0.0.1/m.jpg", 4),
                Arrays.asList(saved.sex, saved.nickname, saved.age, saved.work, saved.icon, saved.label.size()));
    }

    @Test
    public void dateStepKeepsPaymentThenContactStepSavesToMain() throws Exception {
        String phone = newAccount();
        SetSelfInfoRequest request = SetSelfInfoRequest.create(1);
        request.nickname = "da" + phone.substring(7);
        request.age = "20岁";
        request.city_id = 110100;
        // The date step starts from a request that already holds the basic rows.
        BaseActivity date = open(ProfileCreateFemaleDateFragment.createIntent(request));
        tap(date, R.id.next_button);
        assertEquals("请完善资料后继续", ShadowToast.getTextOfLatestToast());
        pick(date, R.id.relationship_simple_item_view, 1);
        pick(date, R.id.date_simple_item_view, 3);
        pick(date, R.id.payment_simple_item_view, 0);
        // Payment index 0 shows AA on the row and is saved as pay_type AA.
        assertEquals("AA", ((SimpleItemView) date.findViewById(R.id.payment_simple_item_view)).subtitle_text_view.getText().toString());
        tags(date, R.id.label_simple_item_view, 3);
        tap(date, R.id.next_button);

        // A one-element array lets the lambda hand the contact step back for the screen check
        // below.
        BaseActivity[] contact = new BaseActivity[1];
        runStarted(date, step -> {
            contact[0] = step;
            tap(step, R.id.next_button);
            // The contact step will not go on while its WeChat and QQ rows are empty.
            assertEquals("请填写正确的联系方式", ShadowToast.getTextOfLatestToast());
            edit(step, R.id.wechat_simple_item_view, "wx" + phone);
            edit(step, R.id.qq_simple_item_view, "123456");
            tap(step, R.id.next_button);
        });
        // Main is opened by the contact step, not by the date step.
        assertEquals(MainFragment.class, awaitScreen(contact[0]));
        GetSelfInfoResponse.Data saved = saved();
        assertEquals(Arrays.asList("AA", "旅行", "wx" + phone, "123456", 3),
                Arrays.asList(saved.pay_type, saved.date_type.get(0), saved.wechat, saved.qq, saved.label.size()));
    }

    @Test
    public void everyRequiredRowHoldsTheSave() {
        // Twelve female and six male fields, each cleared to null, an empty string or an empty
        // list; each one missing on its own must hold back the save.
        List<Consumer<SetSelfInfoRequest>> female = Arrays.asList(r -> r.icon = null, r -> r.nickname = "", r -> r.age = null,
                r -> r.city_id = 0, r -> r.work = null, r -> r.height = null, r -> r.weight = null, r -> r.is_single = null,
                r -> r.date_type = new ArrayList<>(), r -> r.label = null, r -> r.wechat = null, r -> r.qq = "");
        List<Consumer<SetSelfInfoRequest>> male = Arrays.asList(r -> r.icon = null, r -> r.nickname = null, r -> r.age = "",
                r -> r.city_id = 0, r -> r.work = null, r -> r.label = new ArrayList<>());
        for (List<Consumer<SetSelfInfoRequest>> rows : Arrays.asList(female, male)) {
            for (Consumer<SetSelfInfoRequest> without : rows) {
                // rows == female compares the lists by identity to choose the sex and the basic
                // screen for this round.
                SetSelfInfoRequest request = SetSelfInfoRequest.create(rows == female ? 1 : 0);
                request.icon = "http://127.0.0.1/a.jpg";
                request.nickname = "nn";
                request.age = "20岁";
                request.city_id = 110100;
                // The chained assignment sets all six text fields to x, and the next line makes
                // date_type and label share one list.
                request.work = request.height = request.weight = request.is_single = request.wechat = request.qq = "x";
                request.date_type = request.label = Arrays.asList("x");
                without.accept(request);
                BaseActivity activity = open(rows == female ? ProfileCreateFemaleBasicFragment.createIntent(request)
                        : ProfileCreateMaleBasicFragment.createIntent(request));
                // Resetting toasts ensures the assertion sees this round's toast, not one left
                // from an earlier round.
                ShadowToast.reset();
                tap(activity, R.id.next_button);
                assertEquals("请完善资料后继续", ShadowToast.getTextOfLatestToast());
                assertNull(Steps.nextScreen(activity));
            }
        }
    }
}
