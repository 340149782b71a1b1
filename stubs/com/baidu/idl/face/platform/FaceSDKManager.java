// Stand-in for Baidu face liveness (com.baidu.idl.face.platform.FaceSDKManager), not public.
// The licence check stays: initialize looks for the licence file in the app's assets and fails
// (logged, isInitialized() false) without it. Even with one this stand-in has no face detector,
// so the liveness strategy never reports a result: preview frames are taken and dropped.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * The strategy from getLivenessStrategyModule keeps its degree, sound flag, action list and
 * callback but never uses any of them. It ignores the preview and detect rectangles, and its reset
 * only re-arms the one-time warning, whereas the SDK's strategy uses these to drive detection.
 */
public class FaceSDKManager {
    private static final String TAG = "FaceSDKManager";
    private static final FaceSDKManager instance = new FaceSDKManager();
    private FaceConfig faceConfig = new FaceConfig();
    private boolean initialized;

    public static FaceSDKManager getInstance() {
        return instance;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
        initialized = false;
        try (InputStream in = context.getAssets().open(licenseFileName)) {
            initialized = in.read() != -1 && licenseId != null && !licenseId.isEmpty();
        } catch (IOException e) {
            Log.e(TAG, "licence check failed: no licence file " + licenseFileName + " in assets");
            return;
        }
        if (!initialized) {
            Log.e(TAG, "licence check failed: empty licence file or id");
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }

    public ILivenessStrategy getLivenessStrategyModule() {
        return new Strategy();
    }

    private final class Strategy implements ILivenessStrategy {
        int degree;
        boolean sound;
        List<LivenessTypeEnum> livenessList;
        ILivenessStrategyCallback callback;
        boolean warned;

        @Override
        public void setPreviewDegree(int degree) {
            this.degree = degree;
        }

        @Override
        public void setLivenessStrategySoundEnable(boolean enable) {
            this.sound = enable;
        }

        @Override
        public void setLivenessStrategyConfig(List<LivenessTypeEnum> livenessList, Rect previewRect, Rect detectRect,
                                              ILivenessStrategyCallback callback) {
            this.livenessList = livenessList;
            this.callback = callback;
        }

        @Override
        public void livenessStrategy(byte[] imageData) {
            if (!warned) {
                warned = true;
                Log.w(TAG, initialized ? "no face detector in this stand-in: frames dropped"
                        : "not licensed: frames dropped");
            }
        }

        @Override
        public void reset() {
            warned = false;
        }
    }
}
