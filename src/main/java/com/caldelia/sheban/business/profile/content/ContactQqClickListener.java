/*
 * Forwards a debounced click to the contact fragment's qq_simple_item_view method; the constructor
 * stores the binding and fragment it is given.
 */
package com.caldelia.sheban.business.profile.content;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactQqClickListener extends DebouncingOnClickListener {
  final ProfileContentFemaleContactFragment_ViewBinding binding;

  final ProfileContentFemaleContactFragment fragment;

  ContactQqClickListener(ProfileContentFemaleContactFragment_ViewBinding binding,
      ProfileContentFemaleContactFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * DebouncingOnClickListener calls doClick only for a click that is not blocked by an earlier,
   * still-pending click.
   */
  @Override
  public void doClick(View view) {
    fragment.qq_simple_item_view();
  }
}
