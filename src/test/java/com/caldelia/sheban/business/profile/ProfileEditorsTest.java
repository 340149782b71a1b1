/*
 * Exercises each single-field profile editor under Robolectric, opening it from its createIntent
 * with a fresh SetSelfInfoRequest and checking which input it accepts. Input goes in through
 * Steps.type and Steps.tap. An editor refuses with a toast or with an unselected 完成, and accepts
 * by finishing its activity. result then reads the edited request back from the result intent.
 * Screens.closeAll runs after every test so no screen outlives it.
 */
package com.caldelia.sheban.business.profile;

import static com.caldelia.sheban.business.profile.Steps.newAccount;
import static com.caldelia.sheban.business.profile.Steps.open;
import static com.caldelia.sheban.business.profile.Steps.tap;
import static com.caldelia.sheban.business.profile.Steps.type;
import static com.caldelia.sheban.business.profile.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.StandIns;
import com.caldelia.sheban.business.profile.sub.ProfileIdCardFragment;
import com.caldelia.sheban.business.profile.sub.ProfileLabelFragment;
import com.caldelia.sheban.business.profile.sub.ProfileNicknameFragment;
import com.caldelia.sheban.business.profile.sub.QqEditFragment;
import com.caldelia.sheban.business.profile.sub.WechatEditFragment;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The editors' rules; each editor hands the edited request back under "set_self_info_request". */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditorsTest {

    @After
    public void tearDown() {
        // JUnit runs @After even when the test body throws, so a failed test also closes its
        // screens.
        com.caldelia.sheban.Screens.closeAll();
    }

    private static SetSelfInfoRequest result(BaseActivity editor) {
        // The finishing check comes first, so a read only succeeds after the editor has closed
        // itself by accepting.
        assertTrue(editor.isFinishing());
        // The cast throws if the extra holds another type; a missing extra gives null.
        return (SetSelfInfoRequest) shadowOf(editor).getResultIntent().getSerializableExtra("set_self_info_request");
    }

    /** Whether the title bar's 完成 would save what was typed. */
    private static boolean mayFinish(BaseActivity editor) {
        // Selection is the only signal read here; the QQ case shows that tapping an unselected 完成
        // leaves the screen open.
        return editor.findViewById(R.id.right_text_view).isSelected();
    }

    @Test
    public void nicknameNeedsTwoCharsAndAFreeNameThenReturnsIt() throws Exception {
        // The phone's tail from index 7 on builds nicknames that differ for each new account.
        String phone = newAccount();
        // A second user takes the nickname "tk" plus this phone's tail, so typing that name later
        // must hit the taken-name check.
        StandIns.api().createUser(StandIns.newPhone(), "secret1", 1, "tk" + phone.substring(7), 110100);
        BaseActivity editor = open(ProfileNicknameFragment.createIntent(SetSelfInfoRequest.create(1), true));
        // The empty check comes before the length check: with nothing typed, the toast is 不能为空.
        tap(editor, R.id.next_button);
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        // A single character passes the empty check but fails the two-character rule.
        type(editor, R.id.edit_text, "a");
        tap(editor, R.id.next_button);
        assertEquals("至少两位", ShadowToast.getTextOfLatestToast());
        type(editor, R.id.edit_text, "tk" + phone.substring(7));
        tap(editor, R.id.next_button);
        // The taken-name answer arrives from the io thread, so waitFor idles the main looper for
        // up to 100 rounds of 20 ms until this toast shows.
        assertTrue(waitFor(() -> "昵称已存在".equals(ShadowToast.getTextOfLatestToast())));
        // A taken name keeps the editor open.
        assertFalse(editor.isFinishing());

        // The "nk" prefix makes a name no user holds, so this one is accepted.
        type(editor, R.id.edit_text, "nk" + phone.substring(7));
        tap(editor, R.id.next_button);
        assertTrue(waitFor(editor::isFinishing));
        assertEquals("nk" + phone.substring(7), result(editor).nickname);
    }

    @Test
    public void qqNeedsFiveDigitsAndWechatOneChar() {
        BaseActivity qq = open(QqEditFragment.createIntent(SetSelfInfoRequest.create(1), true));
        // Four digits are one short, so 完成 stays unselected.
        type(qq, R.id.edit_text, "1234");
        assertFalse(mayFinish(qq));
        tap(qq, R.id.right_text_view);
        assertFalse(qq.isFinishing());
        // Five digits select 完成, and the tap then returns the number.
        type(qq, R.id.edit_text, "12345");
        assertTrue(mayFinish(qq));
        tap(qq, R.id.right_text_view);
        assertEquals("12345", result(qq).qq);

        BaseActivity wechat = open(WechatEditFragment.createIntent(SetSelfInfoRequest.create(1), true));
        // WeChat starts empty and unselected; one character is enough.
        assertFalse(mayFinish(wechat));
        type(wechat, R.id.edit_text, "w");
        tap(wechat, R.id.right_text_view);
        assertEquals("w", result(wechat).wechat);
    }

    @Test
    public void idCardNeeds15Or17DigitsAndADigitOrXAndANameOfTwo() {
        BaseActivity editor = open(ProfileIdCardFragment.createIntent(SetSelfInfoRequest.create(1), true));
        // The name is valid from the start, so inside the loop only the number decides the
        // selection.
        type(editor, R.id.name_text, "张三");
        // True cases are 15 digits, 17 digits plus X in either case, and 18 digits. False cases
        // are 16 digits, 16 plus XX, 17 plus Y, and 19 digits.
        String[][] cases = {{"110105491231002", "true"}, {"11010519491231002X", "true"}, {"11010519491231002x", "true"},
                {"110105194912310023", "true"}, {"1101051949123100", "false"}, {"1101051949123100XX", "false"},
                {"11010519491231002Y", "false"}, {"1101051949123100234", "false"}};
        for (String[] c : cases) {
            type(editor, R.id.edit_text, c[0]);
            // The number doubles as the assertion message, so a failure names its case.
            assertEquals(c[0], Boolean.parseBoolean(c[1]), mayFinish(editor));
        }
        type(editor, R.id.edit_text, "110105194912310023");
        // A valid 18-digit number still fails with a one-character name.
        type(editor, R.id.name_text, "张");
        assertFalse(mayFinish(editor));
        type(editor, R.id.name_text, "张三丰");
        tap(editor, R.id.right_text_view);
        assertEquals("110105194912310023", result(editor).id_card);
        assertEquals("张三丰", result(editor).real_name);
    }

    @Test
    public void tagsNeedThreeToTenAndCountThem() {
        BaseActivity editor = open(ProfileLabelFragment.createIntent(SetSelfInfoRequest.create(1), true));
        TagFlowLayout flow = editor.findViewById(R.id.tag_flow_layout);
        TextView count = editor.findViewById(R.id.tag_num);
        tap(flow.getChildAt(0));
        tap(flow.getChildAt(1));
        assertEquals("已选择标签 2/10", count.getText().toString());
        // Two tags are below the minimum of three, so 完成 only toasts.
        tap(editor, R.id.right_text_view);
        assertEquals("请选择 3 到 10 个个性标签", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        // Indices 2 to 9 add eight more tags, bringing the count to 10.
        for (int i = 2; i < 10; i++) tap(flow.getChildAt(i));
        assertEquals("已选择标签 10/10", count.getText().toString());
        // Clearing the toast record proves that the next toast comes from the eleventh tap.
        ShadowToast.reset();
        // An eleventh tap is refused with the same toast, and the count stays at 10.
        tap(flow.getChildAt(10));
        assertEquals("请选择 3 到 10 个个性标签", ShadowToast.getTextOfLatestToast());
        assertEquals("已选择标签 10/10", count.getText().toString());
        tap(editor, R.id.right_text_view);
        // Every result call asserts finishing again and reads the same extra.
        assertEquals(10, result(editor).label.size());
        assertFalse(result(editor).label.contains("御姐"));
    }
}
