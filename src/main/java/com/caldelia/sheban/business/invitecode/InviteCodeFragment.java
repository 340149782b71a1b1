/*
 * Collects an invite code, sends it with the selected area code as a profile-field update, and on
 * success marks the invite step done and moves on to either the main screen or a sex-specific
 * profile-creation screen. The code travels in selfInfoRequest: onParseArguments restores it from
 * the launching intent, next_button overwrites its invite_code, and createRequest reads it when
 * building the call. The user can also buy a code through the pay dialog; onSuccess handles a
 * completed purchase with the same routing, driven by the shared AccountManager fields
 * inviteCodeCompleted, dataCompleted and responseSex.
 */
package com.caldelia.sheban.business.invitecode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.account.AreaCodeManager;
import com.caldelia.sheban.business.main.MainFragment;
import com.caldelia.sheban.business.pay.PayDialogFragment;
import com.caldelia.sheban.business.profile.create.ProfileCreateFemaleBasicFragment;
import com.caldelia.sheban.business.profile.create.ProfileCreateMaleBasicFragment;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.analytics.AnalyticsEvents;
import com.caldelia.sheban.net.model.EmptyStringResponse;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;
import com.caldelia.sheban.view.widget.NextButton;

import io.reactivex.Observable;

import java.util.HashMap;

public final class InviteCodeFragment extends BaseListFragment<EmptyStringResponse> implements PayDialogFragment.OnPaySuccessListener {

    /**
     * Key shared by newIntent, which stores the request, and onParseArguments, which reads it back
     * with getSerializableExtra.
     */
    public static final String EXTRA_SET_SELF_INFO_REQUEST = "set_self_info_request";
    private static final String EXTRA_IS_FEMALE = "is_female";

    /**
     * The "fragment_class" extra names the fragment the hosting base activity shows, the same key
     * LaunchActivity uses for LaunchFragment.
     */
    public static Intent newIntent(@NonNull SetSelfInfoRequest request) {
        return new Intent()
                .putExtra(EXTRA_SET_SELF_INFO_REQUEST, request)
                .putExtra(EXTRA_IS_FEMALE, true)
                .putExtra("fragment_class", InviteCodeFragment.class);
    }

    @BindView(R.id.next_button)
    NextButton next_button;
    @BindView(R.id.phone_number_edit_text)
    EditText phone_number_edit_text;
    @BindView(R.id.tvBuyCode)
    TextView tvBuyCode;
    @BindView(R.id.tv_money)
    TextView tv_money;

    @OnClick(R.id.next_button)
    void next_button() {
        // Any non-empty text passes, including spaces; empty input only shows a toast and sends
        // nothing.
        if (phone_number_edit_text.getText().length() > 0) {
            // Stored on the shared request so that createRequest picks it up; a repeated tap
            // resends whatever is typed at that moment.
            selfInfoRequest.invite_code = phone_number_edit_text.getText().toString();
            refresh();
        } else {
            UiUtils.instance.showToast(context, "请输入正确的邀请码");
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsEvents.PvEvents.trackPageView(AnalyticsEvents.PvEvents.login);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("");
        // The back icon finishes the whole host activity rather than popping a fragment.
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> {
            if (getActivity() != null)
                getActivity().finish();
        });
        // The same text is later read back from tv_money and passed to the pay dialog.
        tv_money.setText(AccountManager.getInstance().inviteCodeMsg);

    }

    @OnClick(R.id.tvBuyCode)
    void retrieve_password_view() {
        // Price, order type and uid all come from AccountManager. The dialog is shown in the child
        // fragment manager, and this fragment implements OnPaySuccessListener, whose onSuccess
        // handles a finished purchase.
        PayDialogFragment.showPayDialog(getChildFragmentManager(), AccountManager.getInstance().inviteCodePrice, AccountManager.getInstance().orderType, false, AccountManager.getInstance().getUid(), tv_money.getText().toString());
    }

    @Override
    protected void onParseArguments(@NonNull Intent intent, @NonNull Bundle arguments) {
        super.onParseArguments(intent, arguments);
        // Callers must start this screen through newIntent; without that extra selfInfoRequest
        // stays null and createRequest fails on invite_code.
        selfInfoRequest = (SetSelfInfoRequest) intent.getSerializableExtra(EXTRA_SET_SELF_INFO_REQUEST);
    }

    @Override
    protected Observable<EmptyStringResponse> createRequest(@NonNull RefreshParams params) {
        // Only two fields are sent, not the whole request: the area code from AreaCodeManager and
        // the invite code typed in next_button.
        HashMap<String, Object> params2 = new HashMap<>();
        params2.put("area_code", AreaCodeManager.getInstance().getSelectedCode());
        params2.put("invite_code", selfInfoRequest.invite_code);
        return httpClient.userApi.updateSelfInfoFields(params2);
    }

    @Override
    protected void onFetchSuccess(@NonNull EmptyStringResponse response, @NonNull RefreshParams params) throws Exception {
        super.onFetchSuccess(response, params);
        // This flag is set in memory; it is written with saveToPrefs only on the profile-created
        // branch below.
        AccountManager.getInstance().inviteCodeCompleted = 1;
        // The activity's back handling closes this screen before the next screen is started.
        activity.onBackPressed();
        // A dataCompleted value of exactly 1 routes to the main screen; any other value routes to
        // profile creation.
        final boolean isProfileCreated = (AccountManager.getInstance().dataCompleted == 1);
        if (isProfileCreated) {
            AccountManager.getInstance().saveToPrefs();
            ActivityUtils.instance.startBaseActivityIntent(this, MainFragment.createIntent());
        } else {
            // Both requests are built, but only one is used. For example, responseSex 1 opens the
            // female screen with create(1), while 0, 2 or any other value opens the male screen
            // with create(0).
            final SetSelfInfoRequest femaleRequest = SetSelfInfoRequest.create(1);
            final SetSelfInfoRequest maleRequest = SetSelfInfoRequest.create(0);
            if (AccountManager.getInstance().responseSex == 1) {
                ActivityUtils.instance.startBaseActivityIntent(this, ProfileCreateFemaleBasicFragment.createIntent(femaleRequest));
            } else {
                ActivityUtils.instance.startBaseActivityIntent(this, ProfileCreateMaleBasicFragment.createIntent(maleRequest));
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.invite_code_fragment;
    }

    @Override
    protected int getLoadingId(@NonNull RefreshParams params) {
        return 1;
    }

    /**
     * Holds the request from the launching intent; next_button mutates its invite_code.
     */
    protected SetSelfInfoRequest selfInfoRequest;

    @Override
    public void onSuccess() {
        // Same routing as onFetchSuccess, but without the back press, so this screen is not closed
        // before the next one opens.
        AccountManager.getInstance().inviteCodeCompleted = 1;
        final boolean isProfileCreated = (AccountManager.getInstance().dataCompleted == 1);
        if (isProfileCreated) {
            AccountManager.getInstance().saveToPrefs();
            ActivityUtils.instance.startBaseActivityIntent(this, MainFragment.createIntent());
        } else {
            final SetSelfInfoRequest femaleRequest = SetSelfInfoRequest.create(1);
            final SetSelfInfoRequest maleRequest = SetSelfInfoRequest.create(0);
            if (AccountManager.getInstance().responseSex == 1) {
                ActivityUtils.instance.startBaseActivityIntent(this, ProfileCreateFemaleBasicFragment.createIntent(femaleRequest));
            } else {
                ActivityUtils.instance.startBaseActivityIntent(this, ProfileCreateMaleBasicFragment.createIntent(maleRequest));
            }
        }
    }

}
