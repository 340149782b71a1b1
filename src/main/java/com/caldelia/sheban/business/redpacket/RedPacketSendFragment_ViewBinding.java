/*
 * Binds RedPacketSendFragment's amount field, message field and ok view, and routes ok taps
 * through a debounced listener to ok_view. unbind nulls the fields, detaches the listener and then
 * calls the base unbind; a second call throws.
 */
package com.caldelia.sheban.business.redpacket;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.XEditText;

public final class RedPacketSendFragment_ViewBinding extends BaseFragment_ViewBinding {
    private RedPacketSendFragment target;

    private View okView;

    @UiThread
    public RedPacketSendFragment_ViewBinding(RedPacketSendFragment target, View source) {
        super(target, source);
        this.target = target;
        target.money_edit_text = Utils.findRequiredViewAsType(source, R.id.money_edit_text, "field 'money_edit_text'", EditText.class);
        target.message_edit_text = Utils.findRequiredViewAsType(source, R.id.message_edit_text, "field 'message_edit_text'", XEditText.class);
        View view;
        // The ok view is both a field and a click target, so it goes onto the fragment and into
        // okView, which unbind uses to detach the listener.
        view = Utils.findRequiredView(source, R.id.ok_view, "field 'ok_view' and method 'ok_view'");
        target.ok_view = view;
        okView = view;
        view.setOnClickListener(new OkViewClickListener(this, target));
    }

    @Override
    public void unbind() {
        RedPacketSendFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.money_edit_text = null;
            target.message_edit_text = null;
            target.ok_view = null;
            // Detaching drops the listener's references to the fragment and to this binding.
            okView.setOnClickListener(null);
            okView = null;
            super.unbind();
        }
    }
}
