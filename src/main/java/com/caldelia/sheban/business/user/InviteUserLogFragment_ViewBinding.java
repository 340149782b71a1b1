/*
 * Binds the fragment's top bar and recycler view from the inflated layout after the base binding
 * runs, and clears them again in unbind(). findRequiredViewAsType throws when an id is missing or
 * has the wrong type, so the layout must contain both views.
 */
package com.caldelia.sheban.business.user;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;

public class InviteUserLogFragment_ViewBinding extends BaseFragment_ViewBinding {
    private InviteUserLogFragment target;

    @UiThread
    public InviteUserLogFragment_ViewBinding(InviteUserLogFragment target, View source) {
        super(target, source);
        this.target = target;

        target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InviteUserLogFragment target = this.target;
        // A second unbind() throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top = null;
        target.recyclerView = null;

        // This class's fields are nulled first, then the base binding releases its own views.
        super.unbind();
    }
}
