/*
 * Loads the user's profile and edit permissions, builds the editable request, and shows the
 * per-sex content pages in a ViewPager. refresh in onViewCreated triggers createRequest.
 * onFetchSuccess builds the requests, fills a ProfileFlag from the permission half of the
 * response, and only then attaches the adapter. Child pages read and replace the request through
 * the SelfInfoHolder methods and report edits through save, which only counts them. The save
 * button, or the dialog's ok action, submits the request, updates the local account, posts
 * ProfileUpdateEvent and finishes the activity.
 */
package com.caldelia.sheban.business.profile.update;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.business.profile.content.ProfileFlag;
import com.caldelia.sheban.business.user.VerifyDialogFragment;
import com.caldelia.sheban.userinfo.SelfInfoHolder;
import com.caldelia.sheban.core.libraries.Libraries;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.net.model.SimplePairResponse;
import com.caldelia.sheban.net.model.user.GetSelfInfoResponse;
import com.caldelia.sheban.net.model.user.GetSetPermissionNicknameContactResponse;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;

import io.reactivex.Observable;

public final class ProfileUpdateFragment extends BaseListFragment<SimplePairResponse<GetSelfInfoResponse, GetSetPermissionNicknameContactResponse>> implements SelfInfoHolder, MessageDialogFragment.ActionListener {
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    /**
     * 用户的传入请求，会经过 ProfileUpdateFragment 分发修改，最终在保存时发送网络请求
     */
    private SetSelfInfoRequest request;
    private SetSelfInfoRequest originalRequest;
    private ProfilePagerAdapter pagerAdapter;
    /**
     * Incremented by each save() from a child page; the exit dialog appears only once the count
     * exceeds 1, so after a single save the user still exits without being asked.
     */
    int editCount = 0;
    
    @Override
    protected int getContentLayoutId() {
        return R.layout.profile_update_fragment;
    }
    
    @Override
    protected int getLoadingId(@NonNull BaseListFragment.RefreshParams params) {
        return 3;
    }
    
    @Override
    protected Observable<SimplePairResponse<GetSelfInfoResponse, GetSetPermissionNicknameContactResponse>> createRequest(@NonNull BaseListFragment.RefreshParams params) {
        return httpClient.profileApi.fetchProfile();
    }
    
    @Override
    protected void onFetchSuccess(@NonNull SimplePairResponse<GetSelfInfoResponse,
            GetSetPermissionNicknameContactResponse> data, @NonNull BaseListFragment.RefreshParams params)
            throws Exception {
        super.onFetchSuccess(data, params);
        // request is the object the child pages edit and saveProfile submits.
        request = SetSelfInfoRequest.create(data.aResponse);
        originalRequest = SetSelfInfoRequest.create(data.aResponse);
        if (BoolFlags.isSet(data.aResponse.data.data_in_check)) {
            VerifyDialogFragment.showVerifyDialog(getChildFragmentManager(), data.aResponse.data.in_check_msg);
        }
        boolean isFemale = BoolFlags.intToBool(request.sex);
        ProfileFlag profileFlag = new ProfileFlag();
        // The second half of the pair says whether the nickname and contact may change, and gives
        // the hint messages shown for them.
        profileFlag.nicknameEnabled = BoolFlags.isSet(data.bResponse.data.is_nickname_can_change);
        profileFlag.contactEnabled = BoolFlags.isSet(data.bResponse.data.is_contact_can_change);
        profileFlag.nicknameHint = data.bResponse.data.nickname_msg;
        profileFlag.contactHint = data.bResponse.data.contact_msg;
        pagerAdapter = new ProfilePagerAdapter(getChildFragmentManager(), isFemale, profileFlag);
        // The adapter is set only here, after the data arrives, so the pager stays empty until the
        // first fetch succeeds.
        view_pager.setAdapter(pagerAdapter);
    }
    
    @Override
    @NonNull
    public SetSelfInfoRequest get() {
        return request;
    }
    
    @Override
    public void setSelfInfo(@NonNull SetSelfInfoRequest request) {
        // Replaces the whole request object; saveProfile submits whichever object is held at that
        // moment.
        this.request = request;
    }
    
    @Override
    public void save() {
        editCount++;
    }
    
    private void saveProfile() {
        // On success it shows a toast, updates the stored account from request, posts
        // ProfileUpdateEvent and closes the activity.
        performObservable(httpClient.userApi.submitSelfInfo(request), 1, response -> {
            UiUtils.INSTANCE.showToast(context, "更新成功");
            // 更新本地资料
            AccountManager.getInstance().updateCityId(request);
            Libraries.INSTANCE.getEventBus().post(new ProfileUpdateEvent());
            activity.finish();
        }, null, null, null);
        
    }
    
    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press while the dialog is shown; the user's choice
        // arrives in onOk or onCancel under the action "back".
        if (editCount > 1) {
            MessageDialogFragment.Builder.create("back", "你的个人资料已经修改，退出前要保存吗？").setOk("保存").setCancel("不保存").setTitle("退出编辑个人资料").show(getChildFragmentManager(), null);
            return true;
        } else {
            return super.onBackPressed();
        }
    }
    
    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("修改资料");
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, view -> {
            // Same check as onBackPressed, but below the threshold it finishes the activity
            // directly instead of deferring to the base class.
            if (editCount > 1) {
                MessageDialogFragment.Builder.create("back", "你的个人资料已经修改，退出前要保存吗？").setOk("保存").setCancel("不保存").setTitle("退出编辑个人资料").show(getChildFragmentManager(), null);
            } else {
                getActivity().finish();
            }
        });
        title_bar.setRightText("保存", view -> saveProfile());
        title_bar.right_text_view.setBackgroundResource(R.drawable.titlebar_circle_bg);
        title_bar.right_text_view.setTextColor(getResources().getColorStateList(R.color.color_FFFFFF));
        view_pager.setOffscreenPageLimit(1);
        // Runs after the views are set up; onFetchSuccess then creates the adapter.
        refresh();
    }
    
    @Override
    public boolean onOk(@NonNull String action, @NonNull Bundle extraData) {
        // 对话框的ok按钮
        if (TextUtils.equals(action, "back")) {
            // Finishing happens inside saveProfile's success callback, so the screen stays open if
            // the submit does not succeed.
            saveProfile();
        }
        return true;
    }
    
    @Override
    public boolean onCancel(@NonNull String action, @NonNull Bundle extraData) {
        if (TextUtils.equals(action, "back")) {
            // Discards the edits by closing without submitting.
            getActivity().finish();
        }
        return true;
    }
    
    @Override
    public boolean onThird(@NonNull String action, @NonNull Bundle extraData) {
        return true;
    }
}
