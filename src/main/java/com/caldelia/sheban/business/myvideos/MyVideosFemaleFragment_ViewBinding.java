/*
 * Connects the female fragment's upload view to its uploadVideo method, on top of the base
 * binding. The constructor fails if no view with id updateload is found. unbind throws if it is
 * called a second time. Otherwise it detaches the click listener and clears its fields before the
 * base unbind runs.
 */
package com.caldelia.sheban.business.myvideos;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BasePagingRequestFragment_ViewBinding;

public final class MyVideosFemaleFragment_ViewBinding extends BasePagingRequestFragment_ViewBinding {
    private MyVideosFemaleFragment target;
    private View uploadButton;

    @UiThread
    public MyVideosFemaleFragment_ViewBinding(MyVideosFemaleFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.updateload, "method 'uploadVideo'");
        this.uploadButton = view;
        view.setOnClickListener(new FemaleUploadClickListener(this, target));
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.uploadButton.setOnClickListener((View.OnClickListener) null);
        this.uploadButton = null;
        super.unbind();
    }
}
