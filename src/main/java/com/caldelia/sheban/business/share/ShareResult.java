/*
 * Immutable holder for the request code, result code and returned Intent of a finished activity
 * result, copied as given.
 */
package com.caldelia.sheban.business.share;

import android.content.Intent;

public final class ShareResult {

  public final int requestCode;

  public final int resultCode;

  public final Intent data;

  public ShareResult(int requestCode, int resultCode, Intent data) {
    this.requestCode = requestCode;
    this.resultCode = resultCode;
    this.data = data;
  }
}
