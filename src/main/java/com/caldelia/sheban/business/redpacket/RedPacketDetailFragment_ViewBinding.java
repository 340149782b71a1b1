/*
 * Connects RedPacketDetailFragment's annotated view fields to views in the inflated layout and
 * clears them again. The constructor calls the base binding first, which handles the inherited
 * fields, then binds the fields declared here. unbind nulls this class's fields before handing off
 * to the base unbind, so each layer clears only its own fields.
 */
package com.caldelia.sheban.business.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;

public final class RedPacketDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Non-null while bound; unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private RedPacketDetailFragment target;

    @UiThread
    public RedPacketDetailFragment_ViewBinding(RedPacketDetailFragment target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted field name labels that error.
        target.avatar_image_view = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatar_image_view'", ImageView.class);
        target.nickname_text_view = Utils.findRequiredViewAsType(source, R.id.nickname_text_view, "field 'nickname_text_view'", TextView.class);
        target.content_text_view = Utils.findRequiredViewAsType(source, R.id.content_text_view, "field 'content_text_view'", TextView.class);
        target.receiver_scroll_view = Utils.findRequiredViewAsType(source, R.id.receiver_scroll_view, "field 'receiver_scroll_view'", ScrollView.class);
        target.money_text_view = Utils.findRequiredViewAsType(source, R.id.money_text_view, "field 'money_text_view'", TextView.class);
        target.receiver_avatar_image_view = Utils.findRequiredViewAsType(source, R.id.receiver_avatar_image_view, "field 'receiver_avatar_image_view'", ImageView.class);
        target.receiver_nickname_text_view = Utils.findRequiredViewAsType(source, R.id.receiver_nickname_text_view, "field 'receiver_nickname_text_view'", TextView.class);
    }

    @Override
    public void unbind() {
        RedPacketDetailFragment target = this.target;
        // A repeated unbind throws here instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.avatar_image_view = null;
            target.nickname_text_view = null;
            target.content_text_view = null;
            target.receiver_scroll_view = null;
            target.money_text_view = null;
            target.receiver_avatar_image_view = null;
            target.receiver_nickname_text_view = null;
            // Runs last, so the base binding clears the inherited fields after this class's fields
            // are gone.
            super.unbind();
        }
    }
}
