/*
 * Collects an amount and a greeting for a red packet to the user whose uid arrives in the launch
 * intent, then opens the pay dialog. ok_view checks the amount, and PayDialogFragment reports
 * success through onSuccess, which finishes the hosting activity. An event bus delivery typed
 * RedPacketConstants also ends in onSuccess.
 */
package com.caldelia.sheban.business.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.business.pay.PayDialogFragment;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.view.XEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RedPacketSendFragment extends BaseFragment implements PayDialogFragment.OnPaySuccessListener {
    private static final String uidKey = "uid";

    /**
     * The uid is stored under uidKey, and onParseArguments reads it back with getStringExtra.
     */
    public static Intent newIntent(@NonNull String uid) {
        return new Intent().putExtra("fragment_class", RedPacketSendFragment.class)
            .putExtra(uidKey, uid);
    }

    @BindView(R.id.money_edit_text) EditText money_edit_text;
    @BindView(R.id.message_edit_text) XEditText message_edit_text;
    @BindView(R.id.ok_view) View ok_view;

    private String uid;

    @Override
    protected void onParseArguments(@NonNull Intent intent, @NonNull Bundle savedInstanceState) {
        super.onParseArguments(intent, savedInstanceState);
        onParseIntentArgs(intent, uidKey);

        uid = intent.getStringExtra(uidKey);
    }

    @OnClick(R.id.ok_view) void ok_view() {
        // Stays 0 if parsing fails, so empty or non-numeric input falls into the first rejection
        // branch; for example, "abc" leaves 0 and shows the first toast.
        float money = 0;
        try {
            money = Float.parseFloat(money_edit_text.getText().toString());
        } catch (NumberFormatException e) {

        }

        if (money <= 0) {
            UiUtils.instance.showToast(context, "请填写正确的金额");
        } else if (money > 1000) {
            UiUtils.instance.showToast(context, "红包金额过大，请重新输入");
        } else {
            String message = message_edit_text.getText().toString();
            // Uses the child fragment manager so the dialog belongs to this fragment. An empty
            // greeting is replaced by a fixed default text.
            PayDialogFragment.showPayDialog(getChildFragmentManager(), money, 10, false, uid,
                ObjectUtils.isEmpty(message)
                    ? "恭喜发财，大吉大利"
                    : message
            );
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull RedPacketConstants event) {
        onSuccess();
    }

    @Override
    public void onSuccess() {
        activity.finish();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // ARGB value with full alpha, painted behind the form.
        contentView.setBackgroundColor(0xffe83d34);

        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("发红包");
        title_bar.setLeftIcon(R.drawable.title_bar_back_white, v -> activity.onBackPressed());
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.red_packet_send_fragment;
    }
}
