/*
 * Binds MyWalletFragment's text views and click handlers after the base binding, and undoes both
 * in unbind. Eight views are bound only as fields. alipay_text_view is both a field and a click
 * target, so it is found once with findRequiredView, cast with castView and kept for unbind. Four
 * more views are bound only for clicks. Each click view gets a listener built from this binding
 * and the fragment. unbind clears the target, nulls the nine fragment fields and detaches the five
 * listeners before calling the base unbind; calling it twice throws.
 */
package com.caldelia.sheban.business.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;

public final class MyWalletFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set to null in unbind and checked there as the already-unbound marker.
     */
    private MyWalletFragment target;

    /**
     * These five references exist only so unbind can remove the listeners attached in the
     * constructor.
     */
    private View alipayTextView;
    private View inviteIncomeView;
    private View otherIncomeView;
    private View explainMsgView;
    private View withdrawalView;

    @UiThread
    public MyWalletFragment_ViewBinding(MyWalletFragment target, View source) {
        super(target, source);
        this.target = target;

        target.balance_text_view = Utils.findRequiredViewAsType(source, R.id.balance_text_view, "field 'balance_text_view'", TextView.class);
        target.all_balance_text_view = Utils.findRequiredViewAsType(source, R.id.all_balance_text_view, "field 'all_balance_text_view'", TextView.class);
        View view;
        // One lookup serves both the field and the click handler; castView throws if the view with
        // this id is not a TextView.
        view = Utils.findRequiredView(source, R.id.alipay_text_view, "field 'alipay_text_view' and method 'alipay_text_view'");
        target.alipay_text_view = Utils.castView(view, R.id.alipay_text_view, "field 'alipay_text_view'", TextView.class);
        alipayTextView = view;
        view.setOnClickListener(new AlipayTextClickListener(this, target));
        target.invite_num = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'invite_num'", TextView.class);
        target.invite_income = Utils.findRequiredViewAsType(source, R.id.tv_invite_income, "field 'invite_income'", TextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        target.tv_class_1 = Utils.findRequiredViewAsType(source, R.id.tv_class_1, "field 'tv_class_1'", TextView.class);
        target.tv_class_2 = Utils.findRequiredViewAsType(source, R.id.tv_class_2, "field 'tv_class_2'", TextView.class);
        target.tv_class_3 = Utils.findRequiredViewAsType(source, R.id.tv_class_3, "field 'tv_class_3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.invite_income_simple_item_view, "method 'invite_income_simple_item_view'");
        inviteIncomeView = view;
        view.setOnClickListener(new InviteIncomeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.other_income_simple_item_view, "method 'other_income_simple_item_view'");
        otherIncomeView = view;
        view.setOnClickListener(new OtherIncomeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_explain_msg, "method 'explain_msg'");
        explainMsgView = view;
        view.setOnClickListener(new ExplainClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.withdrawal, "method 'withdrawal'");
        withdrawalView = view;
        view.setOnClickListener(new WithdrawalClickListener(this, target));
    }

    @Override
    public void unbind() {
        MyWalletFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the target before the fields makes a repeated unbind throw instead of
            // running twice.
            this.target = null;
            target.balance_text_view = null;
            target.all_balance_text_view = null;
            target.alipay_text_view = null;
            target.invite_num = null;
            target.invite_income = null;
            target.tv_total = null;
            target.tv_class_1 = null;
            target.tv_class_2 = null;
            target.tv_class_3 = null;

            // Each listener is removed before its reference is dropped, so the views stop calling
            // into a fragment whose fields are already null.
            this.alipayTextView.setOnClickListener(null);
            this.alipayTextView = null;
            this.inviteIncomeView.setOnClickListener(null);
            this.inviteIncomeView = null;
            this.otherIncomeView.setOnClickListener(null);
            this.otherIncomeView = null;
            this.explainMsgView.setOnClickListener(null);
            this.explainMsgView = null;
            this.withdrawalView.setOnClickListener(null);
            this.withdrawalView = null;

            // The base binding is released last, the reverse of the constructor's order.
            super.unbind();
        }
    }
}
