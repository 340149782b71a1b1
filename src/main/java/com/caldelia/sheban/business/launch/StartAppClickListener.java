/*
 * Forwards a click on the app start button to LaunchFragment.startApp; the debouncing base class
 * drops a click that arrives right after another, so a double tap does not open login twice.
 */
package com.caldelia.sheban.business.launch;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StartAppClickListener extends DebouncingOnClickListener {
  final LaunchFragment_ViewBinding binding;

  final LaunchFragment fragment;

  StartAppClickListener(LaunchFragment_ViewBinding binding, LaunchFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.startApp();
  }
}
