/*
 * Binds TagsFragment's selectTags and tags fields to views in the given root and clears them again
 * on unbind. Construction fails if either id is missing or has another view type. unbind may run
 * only once, because it nulls target first and a second call throws.
 */
package com.caldelia.sheban.business.invite.tag;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.widget.flex.VerticalFlexLayout;

public class TagsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private TagsFragment target;

    @UiThread
    public TagsFragment_ViewBinding(TagsFragment target, View source) {
        super(target, source);

        this.target = target;

        // The quoted field name appears in the error raised when the view is missing.
        target.selectTags = Utils.findRequiredViewAsType(source, R.id.select_tags,
                "field 'selectTags'", TextView.class);
        target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", VerticalFlexLayout.class
        );
    }

    @Override
    public void unbind() {
        final TagsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.selectTags = null;
        target.tags = null;

        // The fragment's fields are cleared before the base class releases its own bindings.
        super.unbind();
    }
}
