/*
 * Settings screen. Once its view exists, it fills in the update item's subtitle and the title bar.
 * Its click handlers, reached through the listeners that SettingFragment_ViewBinding attaches,
 * open other fragments or web pages, check for updates, and drive logout and account logoff.
 * Logout goes through a MessageDialogFragment child, and onOk handles its confirm by matching
 * LOGOUT_TAG. Logoff uses a local AlertDialog whose buttons hold their own callbacks. Logout
 * always ends by clearing AccountManager and starting the login screen, while logoff does so only
 * on success.
 */
package com.caldelia.sheban.business.mine;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.blacklist.BlacklistFragment;
import com.caldelia.sheban.business.changepassword.ChangePasswordFragment;
import com.caldelia.sheban.business.dialog.MessageDialogFragment;
import com.caldelia.sheban.business.loginregister.LoginRegisterFragment;
import com.caldelia.sheban.business.update.UpdateDialogFragment;
import com.caldelia.sheban.business.webview.WebViewFragment;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.prefs.AppPrefs;
import com.caldelia.sheban.view.widget.SimpleItemView;

/**
 * 设置页
 */
public class SettingFragment extends BaseFragment implements MessageDialogFragment.ActionListener {

    /**
     * Assigned by SettingFragment_ViewBinding, which must have run before onViewCreated reads it.
     * The same view also triggers update_simple_item_view when clicked.
     */
    @BindView(R.id.update_simple_item_view)
    SimpleItemView update_simple_item_view;

    /**
     * Tag given to the logout confirmation dialog. onOk matches it to tell that dialog's confirm
     * apart from other tags.
     */
    private static final String LOGOUT_TAG = "logout";
    @Override
    protected int getContentLayoutId() {
        return R.layout.setting_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Makes the subtitle visible and shows a fixed version label. The text is a literal, not
        // read from the installed package.
        update_simple_item_view.subtitle_text_view.setVisibility(View.VISIBLE);
        update_simple_item_view.subtitle_text_view.setText("当前版本：1.3.0");

        initTitleBar();
    }

    private void initTitleBar() {
        title_bar.setVisibility(View.VISIBLE);
        title_bar.center_text_view.setText("设置");
        // The back icon finishes the hosting activity, closing the settings screen with it.
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> activity.finish());
    }

    @OnClick(R.id.blacklist_simple_item_view)
    void blacklist_simple_item_view() {
        ActivityUtils.instance.startFragment(this, BlacklistFragment.class);
    }

    @OnClick(R.id.service_simple_item_view)
    void service_simple_item_view() {
        // Opens the FAQ page in WebViewFragment through a base activity intent. The agreement and
        // privacy handlers below follow the same pattern with other pages.
        ActivityUtils.instance.startBaseActivityIntent(this, WebViewFragment.createUrlIntent("http://www.appsite.example/faq_sb.html"));
    }

    @OnClick(R.id.agreement)
    void agreement() {
        ActivityUtils.instance.startBaseActivityIntent(this, WebViewFragment.createUrlIntent("http://www.appsite.example/user_agreement_sb.html"));
    }

    @OnClick(R.id.privacy)
    void privacy() {
        ActivityUtils.instance.startBaseActivityIntent(this, WebViewFragment.createUrlIntent("http://www.appsite.example/privacy_sb.html"));
    }

    @OnClick(R.id.change_password_simple_item_view)
    void  change_password_simple_item_view() {
        ActivityUtils.instance.startFragment(this, ChangePasswordFragment.class);
    }

    @OnClick(R.id.logout_simple_item_view)
    void logout_simple_item_view() {
        // The dialog carries LOGOUT_TAG. Nothing is logged out until the user confirms and onOk
        // calls performLogout.
        MessageDialogFragment.Builder.create(LOGOUT_TAG, "确认退出账号吗？")
                .show(getChildFragmentManager(), null);
    }

    @OnClick(R.id.update_simple_item_view)
    void update_simple_item_view() {
        // Only a success callback is passed, so this handler reacts only to a successful update
        // check.
        performRequest(httpClient.commonApi.checkUpdate(), 1, response -> {
            // Stores true only when is_in_check is exactly 1. Both 0 and 2 store false.
            AppPrefs.getInstance().put("KEY_ANDROID_IN_CHECK", Boolean.valueOf(response.data.is_in_check == 1));

            // A need_update of 0 gives a toast, 1 and 2 share the update dialog, and any other
            // value does nothing.
            switch (response.data.need_update) {
                // 不需要更新
                case 0:
                    UiUtils.instance.showToast(context, "当前已是最新版本");
                    break;
                case 1:
                case 2:
                    UpdateDialogFragment.showUpdateDialog(getChildFragmentManager(), response);
                    break;

            }
        }, null, null, null);

    }

    @OnClick(R.id.logoff)
    void logOff() {
        // Unlike logout, this confirmation is a plain AlertDialog whose result is handled in its
        // own button callbacks, not in onOk.
        new AlertDialog.Builder(getActivity())
                .setTitle("注销账号")
                .setMessage("确认注销此账号？注销后无法登录，请谨慎操作！？")
                .setPositiveButton("我不注销了", (dialog, which) -> {
                    // The positive button keeps the account and only closes the dialog.
                    dialog.dismiss();
                })
                .setNegativeButton("确认注销", (dialog, which) -> {
                    // The negative button is the one that performs the logoff.
                    dialog.dismiss();
                    // On success the local account is cleared and the login screen opened. On
                    // failure only a toast is shown, and the local account stays in place.
                    performRequest(httpClient.accountApi.logoff(), 1, response -> {
                        UiUtils.instance.showToast(getActivity(), "注销账号成功");
                        AccountManager.getInstance().clearAccount();
                        ActivityUtils.instance.startBaseActivityIntent(SettingFragment.this, LoginRegisterFragment.newIntent(false));
                    }, error -> {
                        UiUtils.instance.showToast(getActivity(), "注销账号失败");
                    }, null, null);
                }).create().show();
    }

    @Override
    public boolean onOk(@NonNull String tag, @Nullable Bundle args) {
        // Returns true for every tag. Tags other than LOGOUT_TAG are accepted without any action.
        switch (tag) {
            case LOGOUT_TAG:
                performLogout();
                break;
        }

        return true;
    }

    private void performLogout() {
        // The success and error paths both clear the local account and open the login screen. The
        // user therefore ends up logged out locally even when the server call fails.
        performRequest(httpClient.accountApi.logout(), 1, response -> {
            UiUtils.instance.showToast(context, "退出登录成功");

            AccountManager.getInstance().clearAccount();

            ActivityUtils.instance.startBaseActivityIntent(this, LoginRegisterFragment.newIntent(false));
        }, error -> {
            UiUtils.instance.showToast(context, "登出异常");

            AccountManager.getInstance().clearAccount();

            ActivityUtils.instance.startBaseActivityIntent(this, LoginRegisterFragment.newIntent(false));
        }, null, null);

    }

    /**
     * Cancel does nothing here and returns true for every tag. onThird below behaves the same way.
     */
    @Override
    public boolean onCancel(@NonNull String tag, @NonNull Bundle args) {
        return true;
    }

    @Override
    public boolean onThird(@NonNull String tag, @NonNull Bundle args) {
        return true;
    }
}
