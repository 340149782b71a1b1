// Stand-in for Rong IM's sight (short video) plugin (io.rong.sight.SightPlugin): its entry on the
// chat's plugin board. Recording and sending short videos is not carried by this stand-in; a tap
// says so.
package io.rong.sight;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.rong.common.RLog;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class SightPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(android.R.drawable.ic_menu_camera, null);
    }

    @Override
    public String obtainTitle(Context context) {
        return "小视频";
    }

    @Override
    public void onClick(Fragment fragment, RongExtension extension) {
        RLog.w("SightPlugin", "short video messages are not available in this build");
        Toast.makeText(extension.getContext(), "小视频暂不可用", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
