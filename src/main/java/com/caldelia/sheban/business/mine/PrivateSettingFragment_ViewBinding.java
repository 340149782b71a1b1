/*
 * Binds PrivateSettingFragment's four setting rows as SimpleItemView fields and gives each a
 * debounced listener that calls the matching handler on the fragment. The constructor keeps each
 * row in a private field so unbind can detach its listener. unbind clears the fragment's fields,
 * then the listeners, then delegates to the base binding.
 */
package com.caldelia.sheban.business.mine;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment_ViewBinding;
import com.caldelia.sheban.view.widget.SimpleItemView;

public class PrivateSettingFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until the first unbind. A second unbind throws because it finds
   * this null.
   */
  private PrivateSettingFragment target;

  /**
   * The four View fields exist only so unbind can remove listeners. They point at the same views
   * as the fragment's fields.
   */
  private View hideDistanceView;

  private View publicItemView;

  private View privateItemView;

  private View hideHomeView;

  /**
   * This must run on the main thread. A missing id, or a view that is not a SimpleItemView, throws
   * during lookup and aborts the binding.
   */
  @UiThread
  public PrivateSettingFragment_ViewBinding(final PrivateSettingFragment target, View view) {
    super(target, view);

    this.target = target;

    // Each row follows the same order: required lookup, cast into the fragment field, store for
    // unbind, then attach the listener. A row is therefore clickable only after its field is set.
    View hide_distance_simple_item_view = Utils.findRequiredView(view, R.id.hide_distance_simple_item_view, "field 'hide_distance_simple_item_view' and method 'hide_distance_simple_item_view'");
    target.hide_distance_simple_item_view = Utils.castView(hide_distance_simple_item_view, R.id.hide_distance_simple_item_view, "field 'hide_distance_simple_item_view'", SimpleItemView.class);
    hideDistanceView = hide_distance_simple_item_view;
    hide_distance_simple_item_view.setOnClickListener(new HideDistanceClickListener(this, target));
    View public_simple_item_view = Utils.findRequiredView(view, R.id.public_simple_item_view, "field 'public_simple_item_view' and method 'public_simple_item_view'");
    target.public_simple_item_view = Utils.castView(public_simple_item_view, R.id.public_simple_item_view, "field 'public_simple_item_view'", SimpleItemView.class);
    publicItemView = public_simple_item_view;
    public_simple_item_view.setOnClickListener(new PublicItemClickListener(this, target));
    View private_simple_item_view = Utils.findRequiredView(view, R.id.private_simple_item_view, "field 'private_simple_item_view' and method 'private_simple_item_view'");
    target.private_simple_item_view = Utils.castView(private_simple_item_view, R.id.private_simple_item_view, "field 'private_simple_item_view'", SimpleItemView.class);
    privateItemView = private_simple_item_view;
    // Uses PrivateSettingItemClickListener, because PrivateItemClickListener in this package takes
    // MineFragment's binding.
    private_simple_item_view.setOnClickListener(new PrivateSettingItemClickListener(this, target));
    View hide_home_simple_item_view = Utils.findRequiredView(view, R.id.hide_home_simple_item_view, "field 'hide_home_simple_item_view' and method 'hide_home_simple_item_view'");
    target.hide_home_simple_item_view = Utils.castView(hide_home_simple_item_view, R.id.hide_home_simple_item_view, "field 'hide_home_simple_item_view'", SimpleItemView.class);
    hideHomeView = hide_home_simple_item_view;
    hide_home_simple_item_view.setOnClickListener(new HideHomeClickListener(this, target));
  }

  @Override
  public void unbind() {
    PrivateSettingFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so the check above guards every later call.
    this.target = null;

    target.hide_distance_simple_item_view = null;
    target.public_simple_item_view = null;
    target.private_simple_item_view = null;
    target.hide_home_simple_item_view = null;

    // Listeners are removed after the fragment fields are nulled. Each listener holds the fragment
    // directly, so detaching it is what releases the fragment from the views.
    hideDistanceView.setOnClickListener(null);
    hideDistanceView = null;
    publicItemView.setOnClickListener(null);
    publicItemView = null;
    privateItemView.setOnClickListener(null);
    privateItemView = null;
    hideHomeView.setOnClickListener(null);
    hideHomeView = null;

    super.unbind();
  }
}
