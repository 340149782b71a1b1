/*
 * ButterKnife binding for BaseFragment: the constructor looks up its view fields in the source
 * view, and unbind clears them again.
 */
package com.caldelia.sheban.app;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.view.widget.StateLayout;
import com.caldelia.sheban.view.widget.TitleBar;

public class BaseFragment_ViewBinding implements Unbinder {
    private BaseFragment target;

    @UiThread
    public BaseFragment_ViewBinding(BaseFragment target, View source) {
        this.target = target;

        // The required lookup fails when title_bar is absent; the two optional lookups leave null
        // instead.
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
        target.swipe_refresh_layout = Utils.findOptionalViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
        target.state_layout = Utils.findOptionalViewAsType(source, R.id.state_layout, "field 'state_layout'", StateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseFragment target = this.target;
        // A second unbind is rejected; target is nulled first, so the fields are cleared only
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title_bar = null;
        target.swipe_refresh_layout = null;
        target.state_layout = null;
    }
}
