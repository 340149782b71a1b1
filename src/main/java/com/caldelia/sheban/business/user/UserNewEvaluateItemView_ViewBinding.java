/*
 * Fills the evaluation item's two text view fields by id and clears them again on unbind.
 */
package com.caldelia.sheban.business.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public final class UserNewEvaluateItemView_ViewBinding implements Unbinder {
    private UserNewEvaluateItemView target;

    @UiThread
    public UserNewEvaluateItemView_ViewBinding(UserNewEvaluateItemView target) {
        // With one argument the view is its own source, since its children are inflated into it.
        this(target, target);
    }

    @UiThread
    public UserNewEvaluateItemView_ViewBinding(UserNewEvaluateItemView target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing or the view is not a
        // TextView.
        target.count_text_view = Utils.findRequiredViewAsType(source, R.id.count_text_view, "field 'count_text_view'", TextView.class);
        target.content_text_view = Utils.findRequiredViewAsType(source, R.id.content_text_view, "field 'content_text_view'", TextView.class);
    }

    @Override
    public void unbind() {
        UserNewEvaluateItemView target = this.target;
        // unbind can run only once; after that the target is null and any further call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.count_text_view = null;
        target.content_text_view = null;
    }
}
