/*
 * Developer tools screen with a toolbar, a scrolling list of labeled debug actions, and a log
 * panel those actions write into. onViewCreated builds the list through addItem, and actions
 * report through appendLog, which adds a line and posts a scroll to the bottom. The toolbar's
 * split item steps splitMode, and updateSplitView then shows the list, the log or both. The clip,
 * clear, top and bottom buttons reach the annotated methods through the generated binding, and
 * granted permission results start push initialization, whose output also goes to the log.
 */
package com.caldelia.sheban.debug;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.face.FaceMainActivity;
import com.caldelia.sheban.business.login.LoginFragment;
import com.caldelia.sheban.business.update.UpdateDialogFragment;
import com.caldelia.sheban.core.debug.DebugReport;
import com.caldelia.sheban.core.exception.WTFException;
import com.caldelia.sheban.core.libraries.Libraries;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.prefs.AppPrefs;
import com.caldelia.sheban.net.NetHelper;
import com.caldelia.sheban.permission.PermissionRequestFragment;

import io.rong.imkit.RongIM;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.Unit;

/**
 * 开发者工具面板.
 */
public final class DebugFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener, PermissionRequestFragment.PermissionResultCallback {

    /**
     * IntDef limits splitMode to 0, 1 and 2. onMenuItemClick relies on these being consecutive
     * from 0 so it can step through them by increment.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SplitMode.MODE_BOTH, SplitMode.MODE_LIST,
            SplitMode.MODE_LOG})
    private @interface SplitMode {
        /**
         * 同时显示调试功能列表与输出日志.
         */
        int MODE_BOTH = 0;

        /**
         * 只显示调试功能列表.
         */
        int MODE_LIST = 1;

        /**
         * 只显示输出日志.
         */
        int MODE_LOG = 2;
    }

    /**
     * 分屏模式.
     */
    private @SplitMode
    int splitMode;

    /**
     * These view fields are filled by DebugFragment_ViewBinding's constructor and set back to null
     * by its unbind, so they are only usable between the two.
     */
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.list_scroll_view)
    ScrollView list_scroll_view;
    @BindView(R.id.list_linear_layout)
    LinearLayout list_linear_layout;
    @BindView(R.id.log_view)
    View log_view;
    @BindView(R.id.log_scroll_view)
    ScrollView log_scroll_view;
    @BindView(R.id.log_text_view)
    TextView log_text_view;

    /**
     * 根据分屏状态更新显示界面.
     */
    private void updateSplitView() {
        switch (splitMode) {
            case SplitMode.MODE_BOTH:
                list_scroll_view.setVisibility(View.VISIBLE);
                log_view.setVisibility(View.VISIBLE);
                break;
            case SplitMode.MODE_LIST:
                list_scroll_view.setVisibility(View.VISIBLE);
                log_view.setVisibility(View.GONE);
                break;
            case SplitMode.MODE_LOG:
                list_scroll_view.setVisibility(View.GONE);
                log_view.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 输出日志.
     *
     * @param message 日志内容.
     */
    private void appendLog(@Nullable Object message) {
        // Concatenation prints a null message as the text null instead of throwing, and each call
        // adds exactly one line.
        log_text_view.append(message + System.lineSeparator());
        scrollLog(View.FOCUS_DOWN);
    }

    /**
     * 主动抛出异常, 用于测试崩溃.
     */
    static void fail(View view) {
        // Throws on every call. The view argument is not read; it only lets CrashClickListener
        // pass its clicked view.
        throw new WTFException();
    }

    @OnClick(R.id.clip_view)
    void clip_view() {
        UiUtils.instance.copyToClipboard(log_text_view.getText());
        UiUtils.instance.showToast(context, "复制成功");
    }

    @OnClick(R.id.clear_view)
    void clear_view() {
        log_text_view.setText(null);
    }

    @OnClick(R.id.top_view)
    void top_view() {
        scrollLog(View.FOCUS_UP);
    }

    @OnClick(R.id.bottom_view)
    void bottom_view() {
        scrollLog(View.FOCUS_DOWN);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tool_bar.setNavigationOnClickListener(v -> activity.onBackPressed());
        tool_bar.inflateMenu(R.menu.debug_fragment);
        tool_bar.setOnMenuItemClickListener(this);

        addItem("push", v -> {

        });
        // Requests both storage permissions through a child fragment, and the answer comes back in
        // onResult.
        addItem("debug push", v -> PermissionRequestFragment.show(getChildFragmentManager(), "debug push",
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The four test-account rows each pass a fixed phone number and password to loginAs.
        addItem("测试账号 01未认证女", v -> loginAs("12345678901", "111111"));
        addItem("测试账号 02非会员男", v -> loginAs("12345678902", "111111"));
        addItem("测试账号 03认证女", v -> loginAs("12345678903", "111111"));
        addItem("测试账号 04会员男", v -> loginAs("12345678904", "111111"));
        addItem("Face", v -> startActivity(new Intent(context, FaceMainActivity.class)));
        // need_update 0 shows an up-to-date toast, 1 and 2 open the update dialog, and any other
        // value does nothing. is_in_check is saved as a boolean preference first, on every
        // response.
        addItem("应用内更新", v -> performRequest(httpClient.commonApi.checkUpdate(), 1, (ok) -> {
            AppPrefs.getInstance().put("KEY_ANDROID_IN_CHECK", ok.data.is_in_check == 1);
            switch (ok.data.need_update) {
                case 0:
                    UiUtils.instance.showToast(context, "当前已是最新版本");
                    break;
                case 1:
                case 2:
                    UpdateDialogFragment.showUpdateDialog(getChildFragmentManager(), ok);
                    break;
                default:
                    break;
            }
        }, null, null, null));
        // One appendLog per field, so each value lands on its own line and the log scrolls after
        // each one.
        addItem("读取配置", v -> {
            appendLog(new DebugReport().create().toString());
            appendLog("手机号: " + AccountManager.getInstance().getPhoneNumber());
            appendLog("Token: " + AccountManager.getInstance().getToken());
            appendLog("融云 token: " + AccountManager.getInstance().getRongToken());
            appendLog("性别: " + AccountManager.getInstance().getSex());
            appendLog("城市: " + AccountManager.getInstance().getCityId());
            appendLog("融云 userId: " + AccountManager.getInstance().getRongUserId());
        });
        // SharedPreferencesDump returns an empty string when reading fails, so this may append
        // just an empty line.
        addItem("读取 sp", v -> appendLog(SharedPreferencesDump.dump(context)));
        // Only reads and logs the current environment's name and url; nothing in this row changes
        // it.
        addItem("切换接口环境", v -> {
            NetHelper.Environment environment = NetHelper.getInstance().getEnvironment();
            appendLog("当前环境: " + environment.name() + ", " + environment.url);
        });
        // Both API test rows serialize the whole response object with Gson and log the JSON.
        addItem("get_show_privacy 接口测试", v -> performRequest(httpClient.commonApi.getShowPrivacy(),
                1, (ok) -> appendLog(Libraries.INSTANCE.getGson().toJson(ok)), null, null, null));
        addItem("common/test 接口测试", v -> performRequest(httpClient.commonApi.testConnection(),
                1, (ok) -> appendLog(Libraries.INSTANCE.getGson().toJson(ok)), null, null, null));

        addItem("Crash", CrashClickListener.instance);

        addItem("融云连接", v -> AccountManager.getInstance().connectIm());
        // Disconnect and logout are separate rows. Per their labels, push still arrives after
        // disconnect but not after logout.
        addItem("融云断开连接 (接收推送)", v -> RongIM.getInstance().disconnect());
        addItem("融云退出登录 (不接收推送)", v -> RongIM.getInstance().logout());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.debug_fragment;
    }

    public static Intent createIntent() {
        return new Intent()
                .putExtra("fragment_class", DebugFragment.class)
                .putExtra("theme_id", R.style.YdAppTheme_Debug);
    }

    private void scrollLog(int direction) {
        // Posting defers fullScroll until queued layout work has run, so text appended just before
        // is inside the scroll range.
        log_scroll_view.post(() -> log_scroll_view.fullScroll(direction));
    }

    /**
     * With no token, login opens at once. A token for the same number only shows a toast. A token
     * for another number logs out first, then opens login.
     */
    private void loginAs(@NonNull String phoneNumber, @NonNull String password) {
        if (AccountManager.getInstance().hasToken()) {
            if (phoneNumber.equals(AccountManager.getInstance().getPhoneNumber())) {
                UiUtils.instance.showToast(context, "账号已登录");
            } else {
                // Success and error both clear the stored account and open login, so a failed
                // server logout still lets the account switch.
                performRequest(httpClient.accountApi.logout(), 1, (ok) -> {
                    UiUtils.instance.showToast(context, "退出登录成功");
                    AccountManager.getInstance().clearAccount();
                    ActivityUtils.instance.startBaseActivityIntent(this,
                            LoginFragment.createIntent(phoneNumber, password, true));
                }, (error) -> {
                    UiUtils.instance.showToast(context, "登出异常");
                    AccountManager.getInstance().clearAccount();
                    ActivityUtils.instance.startBaseActivityIntent(this,
                            LoginFragment.createIntent(phoneNumber, password, true));
                }, () -> {}, ignored -> {});
            }
        } else {
            ActivityUtils.instance.startBaseActivityIntent(this,
                    LoginFragment.createIntent(phoneNumber, password, true));
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.split) {
            // Example: from MODE_LOG (2) the increment gives 3, which wraps to MODE_BOTH (0), so
            // taps cycle 0, 1, 2, 0.
            splitMode++;
            if (splitMode >= 3) {
                splitMode = 0;
            }
            updateSplitView();
            return true;
        }
        return false;
    }

    @Override
    public void onResult(@NonNull String permission, boolean result) {
        // A denied permission does nothing. Once granted, each value the push callback reports is
        // logged, and returning Unit.INSTANCE satisfies the Kotlin function type.
        if (result) {
            Libraries.INSTANCE.initJPush(value -> {
                appendLog(value);
                return Unit.INSTANCE;
            });
        }
    }

    private void addItem(@NonNull String text, @Nullable View.OnClickListener listener) {
        // Rows are appended at the end, so they appear in addItem call order. A null listener
        // gives a row with no action.
        DebugItem debugItem = new DebugItem(context);
        debugItem.setItem(text, listener);
        list_linear_layout.addView(debugItem);
    }
}
