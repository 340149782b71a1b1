/*
 * Binds TopicsFragment's recyclerView field to R.id.recycler_view in the given root and clears it
 * on unbind. Construction fails if that view is missing or is not a RecyclerView. A second unbind
 * throws, because the first one nulls target.
 */
package com.caldelia.sheban.business.invite.topic;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;

public class TopicsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private TopicsFragment target;

    @UiThread
    public TopicsFragment_ViewBinding(TopicsFragment target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
                "field 'recyclerView'", RecyclerView.class
        );
    }

    @Override
    public void unbind() {
        final TopicsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Cleared before the base class releases its own bindings.
        target.recyclerView = null;

        super.unbind();
    }
}
