/*
 * Keeps SightPlugin's behaviour but supplies the app's rc_ext_plugin_sight_selector drawable as
 * its icon, loaded through the given context.
 */
package com.caldelia.sheban.business.message;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.caldelia.sheban.R;

import io.rong.sight.SightPlugin;

public final class SightDrawablePlugin extends SightPlugin {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.rc_ext_plugin_sight_selector);
    }
}
