/*
 * Shows the user's wallet: balances, the withdrawal Alipay account, income totals and invite
 * counts per level. It also starts withdrawals and account setup. BaseListFragment drives loading:
 * createRequest fetches the wallet info, every onResume calls refresh, and onFetchSuccess stores
 * the response in walletInfo and fills the text views. The click handlers read walletInfo, so the
 * withdrawal and explanation actions do nothing until a fetch has succeeded. Setting an account
 * takes two chained text dialogs whose results come back through onOk; the first passes the
 * entered account to the second in a Bundle, and success triggers another refresh.
 */
package com.caldelia.sheban.business.wallet;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.business.access.AccessDialogFragment;
import com.caldelia.sheban.business.dialog.EditTextDialogFragment;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.business.user.UserFragment;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.model.user.GetPermissionResponse;
import com.caldelia.sheban.net.model.user.GetWalletInfoResponse;

/**
 * 我的钱包
 */
public final class MyWalletFragment extends BaseListFragment<GetWalletInfoResponse>
        implements EditTextDialogFragment.EditTextCallback, AccessDialogFragment.AccessCallback {

    /**
     * Result key of the account-entry dialog; onOk answers it by opening the name dialog.
     */
    private static final String ALIPAY_ACCOUNT_REQUEST_KEY = "alipay_account";
    private static final String ALIPAY_NAME_KEY = "alipay_name";

    /**
     * Result key handed to the message dialog that shows explain_msg.
     */
    private static final String EXPLAIN_MSG_KEY = "explan_msg";


    /**
     * Bundle key that carries the entered account from the first dialog's result into the second
     * dialog's arguments. It has the same string value as ALIPAY_ACCOUNT_REQUEST_KEY but serves a
     * different role.
     */
    private static final String ALIPAY_ACCOUNT_BUNDLE_KEY = "alipay_account";

    @BindView(R.id.balance_text_view)
    TextView balance_text_view;
    @BindView(R.id.all_balance_text_view)
    TextView all_balance_text_view;
    @BindView(R.id.alipay_text_view)
    TextView alipay_text_view;


    @BindView(R.id.tv_invite_num)
    TextView invite_num;
    @BindView(R.id.tv_invite_income)
    TextView invite_income;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_class_1)
    TextView tv_class_1;
    @BindView(R.id.tv_class_2)
    TextView tv_class_2;
    @BindView(R.id.tv_class_3)
    TextView tv_class_3;


    /**
     * Last successful wallet response; it stays null until onFetchSuccess first runs, which both
     * withdrawal and explain_msg check.
     */
    GetWalletInfoResponse walletInfo;

    @OnClick({R.id.alipay_text_view})
    void alipay_text_view() {
        ActivityUtils.INSTANCE.startFragment(this, BindAlipayFragment.class);
    }


    @OnClick({R.id.invite_income_simple_item_view})
    void invite_income_simple_item_view() {
        ActivityUtils.INSTANCE.startFragment(this, UserInviteLogFragment.class);
    }

    @OnClick({R.id.other_income_simple_item_view})
    void other_income_simple_item_view() {
        ActivityUtils.INSTANCE.startFragment(this, UserOtherLogFragment.class);
    }

    @OnClick({R.id.tv_explain_msg})
    void explain_msg() {
        if (walletInfo != null && walletInfo.data != null) {
            // The explanation is shown as a child dialog of this fragment, with no tag.
            MessageDialogFragment.Builder.create(EXPLAIN_MSG_KEY, walletInfo.data.explain_msg).setTitle("提现说明").show(getChildFragmentManager(), null);
        }
    }

    @OnClick({R.id.withdrawal})
    void withdrawal() {
        // Nothing to withdraw from before the first fetch has stored walletInfo.
        if (walletInfo == null || walletInfo.data == null) return;
        // If either the account or the real name is empty, the bind dialog opens instead, so the
        // request below is only sent once both are set.
        if (ObjectUtils.isEmpty(walletInfo.data.alipay_account)
                || ObjectUtils.isEmpty(walletInfo.data.alipay_name)) {
            MineAlipayDialogFragment.show(getChildFragmentManager());
            return;
        }

        // The withdrawal request takes no arguments. On success a toast is shown and refresh
        // reloads the wallet so the balances reflect the withdrawal.
        performRequest(httpClient.userApi.fetchDeposit(), 1, response -> {
                    UiUtils.INSTANCE.showToast(context, "提现成功");
                    refresh();
                }, null, null, null
        );
    }

    /**
     * 设置TitleBar
     */
    private void setupTitleBar() {
        title_bar.setVisibility(View.VISIBLE);
        // The back icon closes the hosting activity; getActivity is checked because it returns
        // null once the fragment is detached.
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, view -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        title_bar.setCenterText("我的钱包");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.my_wallet_fragment;
    }

    @Override
    protected int getLoadingId(@NonNull RefreshParams params) {
        return 2;
    }

    @Override
    protected io.reactivex.Observable<GetWalletInfoResponse> createRequest(@NonNull RefreshParams params) {
        return httpClient.userApi.getWalletInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the wallet after the user returns from
        // BindAlipayFragment or the income log screens.
        refresh();
    }

    @Override
    protected void onFetchSuccess(@NonNull GetWalletInfoResponse response, @NonNull RefreshParams params) throws Exception {
        // super runs first so the base list fragment finishes its own handling before walletInfo
        // and the views are updated.
        super.onFetchSuccess(response, params);
        walletInfo = response;
        balance_text_view.setText(response.data.real_deposit_num);
        all_balance_text_view.setText(response.data.deposit_num);
        invite_num.setText(response.data.other_income_total);
        invite_income.setText(response.data.invite_income_total);
        // With account "x" and name "y" the label reads "x（y）" with full-width brackets; if either
        // value is empty, a prompt to set the account is shown instead.
        if (ObjectUtils.isEmpty(response.data.alipay_account) ||
                ObjectUtils.isEmpty(response.data.alipay_name)) {
            alipay_text_view.setText("请设置提现支付宝账号");
        } else {
            alipay_text_view.setText(response.data.alipay_account + "（" + response.data.alipay_name + "）");
        }
        // Invite counts are optional in the response; when they are absent, the four count views
        // keep whatever text they had before.
        if (response.data.invite_num != null) {
            tv_total.setText(String.valueOf(response.data.invite_num.total));
            tv_class_1.setText(String.valueOf(response.data.invite_num.class_1));
            tv_class_2.setText(String.valueOf(response.data.invite_num.class_2));
            tv_class_3.setText(String.valueOf(response.data.invite_num.class_3));
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTitleBar();
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return true;
    }

    /**
     * Cancelling either account dialog leaves the account unchanged and needs no action.
     */
    @Override
    public void onCancel(@NonNull String resultKey, @NonNull Bundle argument) {

    }

    @Override
    public void onOk(@NonNull String resultKey, @NonNull String result, @NonNull Bundle arguments) {
        // Step one receives the account as result and forwards it in the Bundle given to the name
        // dialog; step two reads it back from its arguments and submits both values.
        switch (resultKey) {
            case ALIPAY_ACCOUNT_REQUEST_KEY:
                Bundle bundle = new Bundle();
                bundle.putString(ALIPAY_ACCOUNT_BUNDLE_KEY, result);
                // The real name is entered as plain text and capped at 20 characters.
                EditTextDialogFragment.Builder
                        .create(ALIPAY_NAME_KEY, "请输入支付宝真实姓名")
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .setMaxLength(20)
                        .show(getChildFragmentManager(), bundle);
                break;
            case ALIPAY_NAME_KEY:
                String account = arguments.getString(ALIPAY_ACCOUNT_BUNDLE_KEY);
                // Without an account in the arguments, the entered name is dropped and no request
                // is made.
                if (ObjectUtils.isNotEmpty(account)) {
                    performRequest(httpClient.userApi.setAlipayAccount(account, result), 1, response -> {
                        UiUtils.INSTANCE.showToast(context, "设置成功");
                        // The label is updated at once, and refresh then reloads it along with the
                        // rest of the wallet from the server.
                        alipay_text_view.setText(account + "（" + result + "）");
                        refresh();
                    }, null, null, null);
                }
                break;
        }
    }

    @Override
    public void onAccessGranted(@NonNull String resultKey, @NonNull GetPermissionResponse response, @NonNull Bundle arguments) {
        // Only the "user" result key is handled; the uid comes from the returned arguments, and
        // the granted permission response is passed on to the user screen.
        if ("user".equals(resultKey)) {
            String uid = arguments.getString("uid");
            if (ObjectUtils.isNotEmpty(uid)) {
                ActivityUtils.INSTANCE
                        .startBaseActivityIntent(this, UserFragment.createIntent(uid, response));
            }
        }
    }
}
