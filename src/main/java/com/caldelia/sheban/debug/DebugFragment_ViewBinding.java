/*
 * Connects a DebugFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and attaches a debounced listener to each of the four
 * log buttons. unbind reverses this: it nulls the fragment's fields, detaches and drops the button
 * listeners, then calls the base unbind. The binding is single-use, because a second unbind
 * throws.
 */
package com.caldelia.sheban.debug;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;

public final class DebugFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; its null value marks the binding as cleared.
   */
  private DebugFragment target;

  /**
   * The four button views are kept so unbind can remove their listeners.
   */
  private View clipView;

  private View clearView;

  private View topView;

  private View bottomView;

  @UiThread
  public DebugFragment_ViewBinding(DebugFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired lookup fails with the quoted description if the id is absent, and the
    // typed lookups also fail if the view has another class.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.list_scroll_view = Utils.findRequiredViewAsType(source, R.id.list_scroll_view, "field 'list_scroll_view'", ScrollView.class);
    target.list_linear_layout = Utils.findRequiredViewAsType(source, R.id.list_linear_layout, "field 'list_linear_layout'", LinearLayout.class);
    target.log_view = Utils.findRequiredView(source, R.id.log_view, "field 'log_view'");
    target.log_scroll_view = Utils.findRequiredViewAsType(source, R.id.log_scroll_view, "field 'log_scroll_view'", ScrollView.class);
    target.log_text_view = Utils.findRequiredViewAsType(source, R.id.log_text_view, "field 'log_text_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clip_view, "method 'clip_view'");
    clipView = view;
    view.setOnClickListener(new ClipViewListener(this,target));
    view = Utils.findRequiredView(source, R.id.clear_view, "method 'clear_view'");
    clearView = view;
    view.setOnClickListener(new ClearViewListener(this,target));
    view = Utils.findRequiredView(source, R.id.top_view, "method 'top_view'");
    topView = view;
    view.setOnClickListener(new TopViewListener(this,target));
    view = Utils.findRequiredView(source, R.id.bottom_view, "method 'bottom_view'");
    bottomView = view;
    view.setOnClickListener(new BottomViewListener(this,target));
  }

  @Override
  public void unbind() {
    DebugFragment target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.list_scroll_view = null;
    target.list_linear_layout = null;
    target.log_view = null;
    target.log_scroll_view = null;
    target.log_text_view = null;

    // Listeners are detached before the references are dropped, so the buttons no longer call into
    // the fragment.
    clipView.setOnClickListener(null);
    clipView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    topView.setOnClickListener(null);
    topView = null;
    bottomView.setOnClickListener(null);
    bottomView = null;

    // Base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
