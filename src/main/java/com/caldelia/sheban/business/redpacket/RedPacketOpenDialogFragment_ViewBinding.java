/*
 * Binds RedPacketOpenDialogFragment's avatar, nickname and content views and attaches debounced
 * click listeners to the close and open views. The two clickable views are kept in fields so
 * unbind can detach their listeners. unbind also nulls the fragment's fields and throws if called
 * twice. This class implements Unbinder directly, so there is no base unbind to call.
 */
package com.caldelia.sheban.business.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public final class RedPacketOpenDialogFragment_ViewBinding implements Unbinder {
    private RedPacketOpenDialogFragment target;

    /**
     * Kept only so unbind can remove its listener.
     */
    private View closeView;

    private View openView;

    @UiThread
    public RedPacketOpenDialogFragment_ViewBinding(RedPacketOpenDialogFragment target, View source) {
        this.target = target;
        target.avatar_image_view = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatar_image_view'", ImageView.class);
        target.nickname_text_view = Utils.findRequiredViewAsType(source, R.id.nickname_text_view, "field 'nickname_text_view'", TextView.class);
        target.content_text_view = Utils.findRequiredViewAsType(source, R.id.content_text_view, "field 'content_text_view'", TextView.class);
        View view;
        // Each required lookup throws if the id is absent from the layout; the quoted method name
        // labels that error.
        view = Utils.findRequiredView(source, R.id.close_view, "method 'close_view'");
        closeView = view;
        view.setOnClickListener(new CloseViewClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.open_view, "method 'open_view'");
        openView = view;
        view.setOnClickListener(new OpenViewClickListener(this, target));
    }

    @Override
    public void unbind() {
        RedPacketOpenDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.avatar_image_view = null;
            target.nickname_text_view = null;
            target.content_text_view = null;
            // Removing the listeners drops their references to the fragment and to this binding.
            closeView.setOnClickListener(null);
            closeView = null;
            openView.setOnClickListener(null);
            openView = null;
        }
    }
}
