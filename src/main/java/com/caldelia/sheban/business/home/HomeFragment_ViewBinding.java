/*
 * Connects HomeFragment's city label, sex icon and search icon to their views in the given root
 * and clears those fields on unbind. The base binding runs first on bind and last on unbind.
 */
package com.caldelia.sheban.business.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;

public final class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the id is missing or the
        // view has another type.
        target.cityView = Utils.findRequiredViewAsType(source, R.id.city, "field 'cityView'", TextView.class);
        target.sexlogoView = Utils.findRequiredViewAsType(source, R.id.sexlogo, "field 'sexlogoView'", ImageView.class);
        target.searchImagIconView = Utils.findRequiredViewAsType(source, R.id.search_imag_icon, "field 'searchImagIconView'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) {
            // A second unbind throws, because target is nulled on the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cityView = null;
        target.sexlogoView = null;
        target.searchImagIconView = null;

        super.unbind();
    }
}
