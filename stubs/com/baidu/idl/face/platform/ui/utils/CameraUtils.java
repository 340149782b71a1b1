// Stand-in for Baidu face SDK UI utils (com.baidu.idl.face.platform.ui.utils), not public.
package com.baidu.idl.face.platform.ui.utils;

import android.hardware.Camera;
import android.util.Log;

public class CameraUtils {
    public static void releaseCamera(Camera camera) {
        if (camera == null) {
            return;
        }
        try {
            camera.release();
        } catch (RuntimeException e) {
            Log.w("CameraUtils", "release failed", e);
        }
    }
}
