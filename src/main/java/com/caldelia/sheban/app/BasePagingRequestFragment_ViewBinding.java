/*
 * ButterKnife binding for BasePagingRequestFragment that adds the required recycler_view lookup to
 * the base bindings.
 */
package com.caldelia.sheban.app;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public class BasePagingRequestFragment_ViewBinding extends BaseFragment_ViewBinding {
    private BasePagingRequestFragment target;

    @UiThread
    public BasePagingRequestFragment_ViewBinding(BasePagingRequestFragment target, View source) {
        super(target, source);
        this.target = target;

        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BasePagingRequestFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The own field is cleared before super.unbind clears the base fields; a second call
        // throws here first.
        target.recycler_view = null;

        super.unbind();
    }
}
