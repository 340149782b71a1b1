package com.caldelia.sheban.business.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.caldelia.sheban.common.BitmapUtils;

/**
 * Draws the share card (shareView) into a bitmap kept on the dialog as the picture to share. It
 * runs after the card's layout and the avatar load have had time; a card not laid out yet is
 * skipped and the previous capture stays.
 */
final class ShareDialogCaptureRunnable implements Runnable {
  final ShareDialogFragment fragment;

  ShareDialogCaptureRunnable(ShareDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    View view = fragment.shareView;
    if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
      return;
    }
    Bitmap captured = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(captured));
    BitmapUtils.recycle(fragment.bitmap);
    fragment.bitmap = captured;
  }
}
