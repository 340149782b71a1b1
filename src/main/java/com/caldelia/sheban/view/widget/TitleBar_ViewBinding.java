/*
 * Fills TitleBar's view fields by looking each child up by id in a source view, and clears them
 * again on unbind. The one-argument constructor uses the TitleBar itself as the source. Each
 * lookup goes through the ButterKnife Utils helpers, which fail when the id is missing, or for the
 * typed ones when the view has another type, and name the field in the error.
 */
package com.caldelia.sheban.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public class TitleBar_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private TitleBar target;

    @UiThread
    public TitleBar_ViewBinding(TitleBar target) {
        this(target, target);
    }

    @UiThread
    public TitleBar_ViewBinding(TitleBar target, View source) {
        this.target = target;

        target.center_text_view = Utils.findRequiredViewAsType(source, R.id.center_text_view, "field 'center_text_view'", TextView.class);
        target.left_text_view = Utils.findRequiredViewAsType(source, R.id.left_text_view, "field 'left_text_view'", TextView.class);
        target.right_text_view = Utils.findRequiredViewAsType(source, R.id.right_text_view, "field 'right_text_view'", TextView.class);
        target.right_2_text_view = Utils.findRequiredViewAsType(source, R.id.right_2_text_view, "field 'right_2_text_view'", TextView.class);
        // These two fields are found as plain View, so no type check is made on them.
        target.title_divider_view = Utils.findRequiredView(source, R.id.title_divider_view, "field 'title_divider_view'");
        target.search_view = Utils.findRequiredView(source, R.id.search_view, "field 'search_view'");
        target.search_text_view = Utils.findRequiredViewAsType(source, R.id.search_text_view, "field 'search_text_view'", TextView.class);
        target.rightImgView = Utils.findRequiredViewAsType(source, R.id.right_img_view, "field 'rightImgView'", ImageView.class);
        target.right2ImgView = Utils.findRequiredViewAsType(source, R.id.right_2_img_view, "field 'right2ImgView'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind finds target null and throws IllegalStateException instead of clearing
        // anything.
        TitleBar target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so this binding no longer keeps the TitleBar reachable.
        this.target = null;

        target.center_text_view = null;
        target.left_text_view = null;
        target.right_text_view = null;
        target.right_2_text_view = null;
        target.title_divider_view = null;
        target.search_view = null;
        target.search_text_view = null;
        target.rightImgView = null;
        target.right2ImgView = null;
    }
}
