/*
 * Forwards each non-null broadcast it receives to the event bus as a BroadcastEvent tagged with
 * this class name, where UpdateDialogFragment.onEvent picks it up.
 */
package com.caldelia.sheban.business.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caldelia.sheban.core.libraries.Libraries;

public final class UpdateReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent != null) {
      Libraries.INSTANCE.getEventBus().post(new BroadcastEvent(UpdateReceiver.class.getName(), intent));
    }
  }
}
