/*
 * Toggles sound on the liveness screen: flips the activity's shared flag, swaps the button icon to
 * match, and passes the new setting to the liveness strategy when one exists.
 */
package com.caldelia.sheban.business.face;

import android.view.View;

import com.baidu.idl.face.platform.ILivenessStrategy;
import com.caldelia.sheban.R;

class LivenessSoundToggleListener implements View.OnClickListener {
    final FaceLivenessActivity2 activity;

    LivenessSoundToggleListener(FaceLivenessActivity2 faceLivenessActivity2) {
        this.activity = faceLivenessActivity2;
    }

    @Override
    public void onClick(View v) {
        activity.soundEnabled = !activity.soundEnabled;
        activity.soundButton.setImageResource(activity.soundEnabled ? R.mipmap.ic_enable_sound_ext : R.mipmap.ic_disable_sound_ext);
        ILivenessStrategy strategy = activity.livenessStrategy;
        // With no strategy yet, only the flag and icon change.
        if (strategy != null) {
            strategy.setLivenessStrategySoundEnable(activity.soundEnabled);
        }
    }
}
