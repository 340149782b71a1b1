/*
 * Connects UserOtherLogFragment to its layout: the constructor finds recycler_view and tv_class in
 * source and stores them in the fragment's fields, and unbind clears them before the base binding
 * clears its own.
 */
package com.caldelia.sheban.business.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;

public class UserOtherLogFragment_ViewBinding extends BaseFragment_ViewBinding {
    private UserOtherLogFragment target;

    @UiThread
    public UserOtherLogFragment_ViewBinding(UserOtherLogFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the view is missing from the layout or is of another type; the quoted field
        // name appears in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    }

    @Override
    public void unbind() {
        UserOtherLogFragment target = this.target;
        // A second unbind fails here, because the first one already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tv_class = null;

        super.unbind();
    }
}
