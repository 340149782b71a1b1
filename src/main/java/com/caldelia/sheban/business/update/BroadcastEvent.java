/*
 * Event-bus message carrying a received broadcast Intent together with the class name of the
 * receiver that posted it.
 */
package com.caldelia.sheban.business.update;

import android.content.Intent;

import androidx.annotation.NonNull;

public final class BroadcastEvent {

  public final String sender;
  public final Intent intent;

  public BroadcastEvent(@NonNull String sender, @NonNull Intent intent) {
    this.sender = sender;
    this.intent = intent;
  }
}
