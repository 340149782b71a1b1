/*
 * Binds the height and cup seek bars of HomeSearchFemaleFragment and attaches a click listener to
 * its OK button, undoing all of it on unbind. The base binding runs first when binding and last
 * when unbinding.
 */
package com.caldelia.sheban.business.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;

public final class HomeSearchFemaleFragment_ViewBinding extends BaseFragment_ViewBinding {
    private HomeSearchFemaleFragment target;

    private View okButtonView;

    @UiThread
    public HomeSearchFemaleFragment_ViewBinding(HomeSearchFemaleFragment target, View source) {
        super(target, source);

        this.target = target;

        target.height_range_seek_bar = Utils.findRequiredViewAsType(source, R.id.height_range_seek_bar, "field 'height_range_seek_bar'", RangeSeekBar.class);
        target.cup_range_seek_bar = Utils.findRequiredViewAsType(source, R.id.cup_range_seek_bar, "field 'cup_range_seek_bar'", RangeSeekBar.class);

        okButtonView = Utils.findRequiredView(source, R.id.ok_gradient_button, "method 'ok_gradient_button'");
        okButtonView.setOnClickListener(new HomeSearchFemaleClickListener(this, target));
    }

    @Override
    public void unbind() {
        HomeSearchFemaleFragment target = this.target;
        if (target == null) {
            // Unbinding twice throws, because target is cleared on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.height_range_seek_bar = null;
        target.cup_range_seek_bar = null;

        // The listener is detached before the button reference is dropped, so the button no longer
        // holds the listener or, through it, the fragment.
        okButtonView.setOnClickListener(null);
        okButtonView = null;

        super.unbind();
    }
}
