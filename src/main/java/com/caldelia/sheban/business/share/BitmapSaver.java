/*
 * Writes a bitmap as a PNG to a fixed file, share.png, in the app's external files directory and
 * returns that file's absolute path. It returns null when the bitmap is null or when writing
 * throws, and each call overwrites the file left by the last one.
 */
package com.caldelia.sheban.business.share;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class BitmapSaver {

  @Nullable
  static String saveBitmap(@NonNull Context context, @Nullable Bitmap bitmap) {
    if (bitmap == null) {
      return null;
    }
    File file = new File(context.getExternalFilesDir(null), "share.png");
    FileOutputStream out = null;
    try {
      out = new FileOutputStream(file);
      // PNG is lossless, so the quality argument of 100 has no effect on the output.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      // 关闭输出流
      out.close();
      return file.getAbsolutePath();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return null;
  }
}
