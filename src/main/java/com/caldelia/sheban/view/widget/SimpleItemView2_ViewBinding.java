/*
 * The ButterKnife binder for SimpleItemView2. Its constructor finds each annotated field's view by
 * id under the source view and assigns it, and unbind sets them all back to null. A missing id, or
 * a view of the wrong class, makes the constructor throw with a message that names the field.
 * After the first unbind the binder holds no target, so a second call throws.
 */
package com.caldelia.sheban.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public class SimpleItemView2_ViewBinding implements Unbinder {
    private SimpleItemView2 target;

    @UiThread
    public SimpleItemView2_ViewBinding(SimpleItemView2 target) {
        // Used when the view binds itself: the source is the view itself, so ids are searched in
        // the tree that the constructor just inflated.
        this(target, target);
    }

    @UiThread
    public SimpleItemView2_ViewBinding(SimpleItemView2 target, View source) {
        this.target = target;

        // Each lookup must find its id, so simple_item_view2 has to contain all eight ids or
        // construction of SimpleItemView2 fails.
        target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
        target.title_text_view = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'title_text_view'", TextView.class);
        target.subtitle_text_view = Utils.findRequiredViewAsType(source, R.id.subtitle_text_view, "field 'subtitle_text_view'", TextView.class);
        target.content_linear_layout = Utils.findRequiredViewAsType(source, R.id.custom_linear_layout, "field 'content_linear_layout'", LinearLayout.class);
        target.arrow_image_view = Utils.findRequiredViewAsType(source, R.id.arrow_image_view, "field 'arrow_image_view'", ImageView.class);
        // These three fields are declared as plain View, so no cast check is made.
        target.select_box_view = Utils.findRequiredView(source, R.id.select_box_view, "field 'select_box_view'");
        target.select_box_blue_view = Utils.findRequiredView(source, R.id.select_box_blue_view, "field 'select_box_blue_view'");
        target.divider_view = Utils.findRequiredView(source, R.id.divider_view, "field 'divider_view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SimpleItemView2 target = this.target;
        // The target is the only state. Once it is null the bindings are treated as already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled after the target is detached. Any later use of them in
        // SimpleItemView2, such as setRightType, then throws a NullPointerException.
        target.image_view = null;
        target.title_text_view = null;
        target.subtitle_text_view = null;
        target.content_linear_layout = null;
        target.arrow_image_view = null;
        target.select_box_view = null;
        target.select_box_blue_view = null;
        target.divider_view = null;
    }
}
