/*
 * Dialog that offers to bind an Alipay account. One button opens BindAlipayFragment and then
 * closes the dialog; the other button only closes it. show attaches a fresh instance to the given
 * FragmentManager, the layout comes from getLayoutId, and the matching ViewBinding wires the
 * clicks.
 */
package com.caldelia.sheban.business.wallet;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseDialogFragment;
import com.caldelia.sheban.core.util.ActivityUtils;

/**
 * 支付宝账号设置
 */
public final class MineAlipayDialogFragment extends BaseDialogFragment {
    private static final String DATA_ARG = "data";
    private static final String COMMENT_RESPONSE_ARG = "get_comment_response";

    public static void show(@NonNull FragmentManager fm) {
        // The class name is used as the fragment tag, so every shown instance carries the same
        // tag.
        new MineAlipayDialogFragment().show(fm, MineAlipayDialogFragment.class.getName());
    }

    @Override
    protected void onDialogReady(@NonNull Dialog dialog) {
        super.onDialogReady(dialog);
    }

    @OnClick({R.id.bind_view})
    void bind() {
        ActivityUtils.INSTANCE.startFragment(this, BindAlipayFragment.class);
        dismiss();
    }

    @OnClick({R.id.cancel_view})
    void cancel() {
        dismiss();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.mine_alipay_dialog_fragment;
    }
}
