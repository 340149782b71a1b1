// Stand-in for Baidu face SDK utils (com.baidu.idl.face.platform.utils), not public: picks the
// camera preview size for a screen.
package com.baidu.idl.face.platform.utils;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.List;

public class CameraPreviewUtils {
    private static final int TARGET_AREA = 640 * 480;

    /**
     * The supported size whose long/short ratio is closest to the screen's, the one nearest
     * 640x480 among equals; the current preview size when none are listed.
     */
    public static Point getBestPreview(Camera.Parameters parameters, Point screen) {
        Camera.Size current = parameters.getPreviewSize();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty() || screen.x <= 0 || screen.y <= 0) {
            return new Point(current.width, current.height);
        }
        float screenRatio = (float) Math.max(screen.x, screen.y) / Math.min(screen.x, screen.y);
        Camera.Size best = null;
        float bestRatioDiff = Float.MAX_VALUE;
        int bestAreaDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float ratio = (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            float ratioDiff = Math.abs(ratio - screenRatio);
            int areaDiff = Math.abs(size.width * size.height - TARGET_AREA);
            if (ratioDiff < bestRatioDiff - 0.01f || (Math.abs(ratioDiff - bestRatioDiff) <= 0.01f && areaDiff < bestAreaDiff)) {
                best = size;
                bestRatioDiff = ratioDiff;
                bestAreaDiff = areaDiff;
            }
        }
        return new Point(best.width, best.height);
    }
}
