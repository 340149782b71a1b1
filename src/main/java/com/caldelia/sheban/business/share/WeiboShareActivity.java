package com.caldelia.sheban.business.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.caldelia.sheban.core.util.UiUtils;

import java.io.File;

/**
 * Weibo share. The share (title, content, url and the picture saved at sharePath) is handed on to
 * the system as an ACTION_SEND Intent, for Weibo or any app that takes it; then this closes.
 */
public final class WeiboShareActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    String sharePath = intent.getStringExtra("sharePath");
    String title = intent.getStringExtra("title");
    String content = intent.getStringExtra("content");
    String url = intent.getStringExtra("url");

    StringBuilder text = new StringBuilder(title == null ? "" : title);
    if (!TextUtils.isEmpty(content)) text.append('\n').append(content);
    if (!TextUtils.isEmpty(url)) text.append('\n').append(url);
    Intent send = new Intent(Intent.ACTION_SEND);
    send.setType("text/plain");
    send.putExtra(Intent.EXTRA_SUBJECT, title);
    send.putExtra(Intent.EXTRA_TEXT, text.toString());
    Uri image = imageUri(sharePath);
    if (image != null) {
      send.setType("image/*");
      send.putExtra(Intent.EXTRA_STREAM, image);
      send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
    try {
      startActivity(send);
    } catch (ActivityNotFoundException e) {
      UiUtils.instance.showToast(this, "分享失败");
    }
    finish();
  }

  /**
   * The saved picture as a content Uri from the app's FileProvider; null without a picture or
   * without a provider that serves its folder, and the share is then text only.
   */
  private Uri imageUri(String sharePath) {
    if (TextUtils.isEmpty(sharePath) || !new File(sharePath).exists()) {
      return null;
    }
    try {
      return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(sharePath));
    } catch (RuntimeException e) {
      return null;
    }
  }
}
