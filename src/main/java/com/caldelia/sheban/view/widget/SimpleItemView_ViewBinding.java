/*
 * The ButterKnife binder for SimpleItemView, with the same lookup and unbind rules as
 * SimpleItemView2_ViewBinding. It also binds rightTitleView and exLayout. The constructor fills
 * ten fields in SimpleItemView by id, each checked for presence and, where a class is given, for
 * type. unbind clears those same ten fields and the target. A second unbind throws.
 */
package com.caldelia.sheban.view.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public class SimpleItemView_ViewBinding implements Unbinder {
    private SimpleItemView target;

    @UiThread
    public SimpleItemView_ViewBinding(SimpleItemView target) {
        // The view passes itself as the source, so lookups run in its own inflated tree.
        this(target, target);
    }

    @UiThread
    public SimpleItemView_ViewBinding(SimpleItemView target, View source) {
        this.target = target;

        target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
        target.title_text_view = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'title_text_view'", TextView.class);
        target.subtitle_text_view = Utils.findRequiredViewAsType(source, R.id.subtitle_text_view, "field 'subtitle_text_view'", TextView.class);
        target.content_linear_layout = Utils.findRequiredViewAsType(source, R.id.custom_linear_layout, "field 'content_linear_layout'", LinearLayout.class);
        target.arrow_image_view = Utils.findRequiredViewAsType(source, R.id.arrow_image_view, "field 'arrow_image_view'", ImageView.class);
        // Unlike the SimpleItemView2 binder, select_box_view is cast to ImageView here, matching
        // its public ImageView field.
        target.select_box_view = Utils.findRequiredViewAsType(source, R.id.select_box_view, "field 'select_box_view'", ImageView.class);
        target.select_box_blue_view = Utils.findRequiredView(source, R.id.select_box_blue_view, "field 'select_box_blue_view'");
        target.divider_view = Utils.findRequiredView(source, R.id.divider_view, "field 'divider_view'");
        // Both ids must be present in simple_item_view. A layout without rightTitle or exLayout
        // makes the constructor throw, not leave the field null.
        target.rightTitleView = Utils.findRequiredViewAsType(source,R.id.rightTitle,"field 'rightTitleView'", TextView.class);
        target.exLayout = Utils.findRequiredViewAsType(source,R.id.exLayout,"field 'exLayout'",ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SimpleItemView target = this.target;
        // The target is the only state. Once it is null the bindings are treated as already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image_view = null;
        target.title_text_view = null;
        target.subtitle_text_view = null;
        target.content_linear_layout = null;
        target.arrow_image_view = null;
        target.select_box_view = null;
        target.select_box_blue_view = null;
        target.divider_view = null;
        // After this, setRightTitle becomes a no-op because of its null check. setRightType would
        // throw on the nulled views.
        target.rightTitleView = null;
        target.exLayout = null;
    }
}
