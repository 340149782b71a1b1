/*
 * Binds UploadImagesLayout's add view and three image views from its own inflated children. Each
 * gets a click listener that calls back into the layout, and unbind releases them all. The image
 * views are collected into image_views in slot order, which makes each list index match the index
 * its click handler reports.
 */
package com.caldelia.sheban.business.upload;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;

public class UploadImagesLayout_ViewBinding implements Unbinder {

    private UploadImagesLayout target;

    private View addViewButton;
    private View imageView1Button;
    private View imageView2Button;
    private View imageView3Button;

    @UiThread
    public UploadImagesLayout_ViewBinding(UploadImagesLayout target) {
        // A layout binds against itself, so the target also serves as the view source.
        this(target, target);
    }

    @UiThread
    public UploadImagesLayout_ViewBinding(UploadImagesLayout target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.add_view, "field 'add_view' and method 'add_view'");
        target.add_view = view;
        addViewButton = view;
        view.setOnClickListener(new AddViewListener(this, target));

        // Each image view is looked up twice: once here for its click listener and once below for
        // the typed list.
        view = Utils.findRequiredView(source, R.id.image_view_1, "method 'image_view_1'");
        imageView1Button = view;
        view.setOnClickListener(new ImageView1Listener(this, target));

        view = Utils.findRequiredView(source, R.id.image_view_2, "method 'image_view_2'");
        imageView2Button = view;
        view.setOnClickListener(new ImageView2Listener(this, target));

        view = Utils.findRequiredView(source, R.id.image_view_3, "method 'image_view_3'");
        imageView3Button = view;
        view.setOnClickListener(new ImageView3Listener(this, target));

        target.image_views = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.image_view_1, "field 'image_views'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.image_view_2, "field 'image_views'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.image_view_3, "field 'image_views'", ImageView.class));
    }

    @CallSuper
    @Override
    public void unbind() {
        // unbind may run only once; a second call throws. @CallSuper makes any subclass override
        // call this method.
        UploadImagesLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.add_view = null;
        target.image_views = null;

        // Detaching each listener removes the views' references to the target. No superclass is
        // unbound, because this class implements Unbinder directly.
        addViewButton.setOnClickListener(null);
        addViewButton = null;

        imageView1Button.setOnClickListener(null);
        imageView1Button = null;

        imageView2Button.setOnClickListener(null);
        imageView2Button = null;

        imageView3Button.setOnClickListener(null);
        imageView3Button = null;
    }
}
