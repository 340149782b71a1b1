/*
 * Stateless shared click listener: every click it receives throws from the debug fragment's fail
 * method.
 */
package com.caldelia.sheban.debug;

import android.view.View;

public final class CrashClickListener implements View.OnClickListener {
  public static final CrashClickListener instance = new CrashClickListener();

  private CrashClickListener() {
  }

  @Override
  public final void onClick(View v) {
    DebugFragment.fail(v);
  }
}
