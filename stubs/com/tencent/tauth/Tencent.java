// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent), not public. QQ is not installed on
// this host, so shareToQQ hands the share on to the system as an ACTION_SEND text Intent (title,
// summary, target URL), started for result with QQ's request code 10103; the host's
// onActivityResult passes the result to onActivityResultData, which tells the listener:
// RESULT_OK -> onComplete(data Intent), anything else -> onCancel(). With no app to take it,
// the listener hears onError at once.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    /** QQ's request code for a share (Constants.REQUEST_QQ_SHARE in the SDK). */
    static final int REQUEST_QQ_SHARE = 10103;
    /** QQ's "unknown error" code (Constants.ERROR_UNKNOWN in the SDK). */
    static final int ERROR_UNKNOWN = -6;

    private static IUiListener pendingShareListener;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        String title = params.getString("title", "");
        String summary = params.getString("summary");
        String url = params.getString("targetUrl");
        StringBuilder text = new StringBuilder(title);
        if (summary != null && !summary.isEmpty()) text.append('\n').append(summary);
        if (url != null && !url.isEmpty()) text.append('\n').append(url);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            pendingShareListener = listener;
            activity.startActivityForResult(send, REQUEST_QQ_SHARE);
        } catch (ActivityNotFoundException e) {
            pendingShareListener = null;
            listener.onError(new UiError(ERROR_UNKNOWN, "No app can take the share", e.getMessage()));
        }
    }

    /** True when the result belonged to a QQ share and a listener was told. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE) {
            return false;
        }
        IUiListener target = listener != null ? listener : pendingShareListener;
        pendingShareListener = null;
        if (target == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            target.onComplete(data);
        } else {
            target.onCancel();
        }
        return true;
    }
}
