/*
 * Binds the RecyclerView of UserInviteLogFragment after the base binding, and clears it again in
 * unbind. unbind throws if the binding was already cleared. The target is nulled before the field
 * so a repeated call is detected, and the base class unbinds last.
 */
package com.caldelia.sheban.business.wallet;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;

public class UserInviteLogFragment_ViewBinding extends BaseFragment_ViewBinding {

    private UserInviteLogFragment target;

    @UiThread
    public UserInviteLogFragment_ViewBinding(UserInviteLogFragment target, View source) {
        super(target, source);
        this.target = target;

        // The layout must contain recycler_view as a RecyclerView, or this lookup fails with the
        // quoted field in its message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UserInviteLogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recyclerView = null;

            super.unbind();
        }
    }
}
