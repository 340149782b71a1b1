/*
 * Binds and unbinds the view_pager field of ProfileUpdateFragment on top of the base fragment
 * bindings.
 */
package com.caldelia.sheban.business.profile.update;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;

public final class ProfileUpdateFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ProfileUpdateFragment target;
    
    @UiThread
    public ProfileUpdateFragment_ViewBinding(ProfileUpdateFragment target, View source) {
        super(target, source);
        this.target = target;
        // Throws if the layout has no ViewPager with this id, so the fragment's layout must
        // contain it.
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    }
    
    @Override
    public void unbind() {
        ProfileUpdateFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.view_pager = null;
        super.unbind();
    }
}
