/*
 * Sex-selection screen: the female and male views act as a two-way choice, Next writes 1 for
 * female or 0 for male into sexRequest and shows a confirmation dialog, and confirming it with
 * action update sends the area code and sex to the server. On success the activity finishes,
 * AccountManager records the sex, and AccountManager's completion flags decide whether the
 * invite-code screen, a basic profile step or nothing opens next. Back shows a logout confirmation
 * whose OK logs out and returns to login. Dialog buttons report back through onOk, onCancel and
 * onThird.
 */
package com.caldelia.sheban.business.profile.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.account.AreaCodeManager;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.business.dialog.SexMessageDialogFragment;
import com.caldelia.sheban.business.invitecode.InviteCodeFragment;
import com.caldelia.sheban.business.loginregister.LoginRegisterFragment;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;

import java.util.HashMap;

public final class ProfileSexFragment extends BaseFragment implements MessageDialogFragment.ActionListener, SexMessageDialogFragment.Callback {

    /**
     * Also passed as the request code to both network calls, and matched in onActivityResult to
     * replace sexRequest.
     */
    private static final int REQUEST_CODE_SEX = 1;

    /**
     * Action tag of the logout dialog, compared in onOk.
     */
    private static final String LOGOUT_ACTION = "logout";

    /**
     * Starts as create(1); next_button overwrites its sex, and a REQUEST_CODE_SEX result can
     * replace the whole object.
     */
    private SetSelfInfoRequest sexRequest = SetSelfInfoRequest.create(1);
    /**
     * Replaced only by a REQUEST_CODE_OTHER_SEX result in onActivityResult.
     */
    private SetSelfInfoRequest otherSexRequest = SetSelfInfoRequest.create(0);
    @BindView(R.id.female_view)
    View female_view;
    @BindView(R.id.male_view)
    View male_view;

    private static final int REQUEST_CODE_OTHER_SEX = 2;

    private void submitSex() {
        // area_code is the code currently selected in AreaCodeManager; sex is the value
        // next_button put into sexRequest.
        HashMap<String, Object> params = new HashMap<>();
        params.put("area_code", AreaCodeManager.getInstance().getSelectedCode());
        params.put("sex", sexRequest.sex);
        performRequest(httpClient.userApi.updateSelfInfoFields(params), REQUEST_CODE_SEX, response -> {

            // The activity finishes before the next screen starts, so going back from that screen
            // does not return here.
            activity.finish();
            AccountManager.getInstance().responseSex = sexRequest.sex;
            // If inviteCodeCompleted is 0 the invite-code screen opens with a fresh request for
            // the chosen sex: create(1) when sex is 1, create(0) otherwise.
            if (AccountManager.getInstance().inviteCodeCompleted == 0){
                SetSelfInfoRequest sheSelfInfoRequest = SetSelfInfoRequest.create(1);
                SetSelfInfoRequest otherSelfInfoRequest = SetSelfInfoRequest.create(0);
                if (AccountManager.getInstance().responseSex == 1){
                    ActivityUtils.instance.startBaseActivityIntent(this, InviteCodeFragment.newIntent(sheSelfInfoRequest));
                }else{
                    ActivityUtils.instance.startBaseActivityIntent(this, InviteCodeFragment.newIntent(otherSelfInfoRequest));
                }
            }else if (AccountManager.getInstance().inviteCodeCompleted == 0){
                SetSelfInfoRequest sheSelfInfoRequest = SetSelfInfoRequest.create(1);
                SetSelfInfoRequest otherSelfInfoRequest = SetSelfInfoRequest.create(0);
                if (AccountManager.getInstance().responseSex == 1){
                    ActivityUtils.instance.startBaseActivityIntent(this, InviteCodeFragment.newIntent(sheSelfInfoRequest));
                }else{
                    ActivityUtils.instance.startBaseActivityIntent(this, InviteCodeFragment.newIntent(otherSelfInfoRequest));
                }
            }else if (AccountManager.getInstance().dataCompleted == 0){
                SetSelfInfoRequest sheSelfInfoRequest = SetSelfInfoRequest.create(1);
                SetSelfInfoRequest otherSelfInfoRequest = SetSelfInfoRequest.create(0);
                if (AccountManager.getInstance().responseSex == 1){
                    ActivityUtils.instance.startBaseActivityIntent(this, ProfileCreateFemaleBasicFragment.createIntent(sheSelfInfoRequest));
                }else{
                    ActivityUtils.instance.startBaseActivityIntent(this, ProfileCreateMaleBasicFragment.createIntent(otherSelfInfoRequest));
                }
            }else{
                // When both flags are set, only the account is saved to preferences and no new
                // screen opens after the finish.
                AccountManager.getInstance().saveToPrefs();
            }
        }, null, null, null);
    }

    private void logout() {
        // On success the account fields are reset before the activity closes and login opens with
        // false passed to newIntent.
        performRequest(httpClient.accountApi.logout(), REQUEST_CODE_SEX, response -> {
            AccountManager.getInstance().resetFields();
            activity.finish();
            ActivityUtils.instance.startBaseActivityIntent(this, LoginRegisterFragment.newIntent(false));
        }, null, null, null);
    }

    @OnClick(R.id.female_view)
    void female_view() {
        // Selecting one view clears the other, so at most one is selected when next_button reads
        // them.
        female_view.setSelected(true);
        male_view.setSelected(false);
    }

    @OnClick(R.id.male_view)
    void male_view() {
        female_view.setSelected(false);
        male_view.setSelected(true);
    }

    @OnClick(R.id.next_button)
    void next_button() {
        // With neither selected only a toast appears. Example: tap female, then male, then Next;
        // female is cleared and sex becomes 0.
        if (!female_view.isSelected() && !male_view.isSelected()){
            UiUtils.instance.showToast(context, "请选择性别");
        }else {
            if (female_view.isSelected()){
                sexRequest.sex =1;
            }else {
                sexRequest.sex =0;
            }
            // Submission waits for the dialog; its OK reaches onOk with action update, which calls
            // submitSex.
            SexMessageDialogFragment.Builder.create("update", "").show(getChildFragmentManager(), null);

        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.profile_sex_fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies with data can replace a request; anything else goes to the
        // parent.
        if (resultCode == Activity.RESULT_OK && null != data) {
            switch (requestCode) {
                case REQUEST_CODE_SEX:
                    sexRequest = (SetSelfInfoRequest) data.getSerializableExtra("set_self_info_request");
                    break;
                case REQUEST_CODE_OTHER_SEX:
                    otherSexRequest = (SetSelfInfoRequest) data.getSerializableExtra("set_self_info_request");
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed by returning true; leaving happens only through the dialog's OK,
        // which logs out.
        MessageDialogFragment.Builder.create(LOGOUT_ACTION, "资料未完善，将退出登录账号")
                .show(getChildFragmentManager(), null);
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView.setBackgroundResource(R.drawable.profile_create_background);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("性别选择");
        // The back icon goes through the activity's back handling, which ends in onBackPressed
        // above.
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v ->
                activity.onBackPressed());
    }

    @Override
    public boolean onCancel(@NonNull String action, @NonNull Bundle extras) {
        return true;
    }

    @Override
    public boolean onOk(@NonNull String action, @NonNull Bundle extras) {
        // The update case has no break and falls into default, which does nothing more.
        switch (action) {
            case LOGOUT_ACTION:
                logout();
                break;
            case "update":
                submitSex();
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onThird(@NonNull String action, @NonNull Bundle extras) {
        return true;
    }
}
