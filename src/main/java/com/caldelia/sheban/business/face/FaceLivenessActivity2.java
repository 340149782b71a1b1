/*
 * Runs a front-camera face liveness check. onResume or a surface change opens and configures the
 * camera, each preview frame goes to an SDK liveness strategy built on demand, and the strategy
 * reports each status back through onLivenessCompletion. Status updates drive the tip texts, the
 * round face frame and a success badge. The first OK result stops frame handling, shows the
 * cropped faces and opens UploadFaceFragment, whose completion finishes the activity. stopCamera,
 * run on pause and on stop, releases the camera and drops the strategy so the next start builds a
 * fresh one.
 */
package com.caldelia.sheban.business.face;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.aip.face.stat.Ast;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ILivenessStrategy;
import com.baidu.idl.face.platform.ILivenessStrategyCallback;
import com.baidu.idl.face.platform.ui.FaceSDKResSettings;
import com.baidu.idl.face.platform.ui.utils.CameraUtils;
import com.baidu.idl.face.platform.ui.utils.VolumeUtils;
import com.baidu.idl.face.platform.ui.widget.FaceDetectRoundView;
import com.baidu.idl.face.platform.utils.APIUtils;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.baidu.idl.face.platform.utils.CameraPreviewUtils;
import com.caldelia.sheban.R;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.core.util.UiUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 人脸活体检测界面
 */
public class FaceLivenessActivity2 extends BaseActivity implements
        SurfaceHolder.Callback, Camera.PreviewCallback,
        Camera.ErrorCallback, VolumeUtils.VolumeCallback,
        ILivenessStrategyCallback, UploadFaceFragment.OnUploadCompleteListener {
    public static final String TAG = FaceLivenessActivity2.class.getSimpleName();
	/**
	 * Warning icon for the top tip, loaded and scaled once by showTopTips and then reused.
	 */
	protected Drawable warningDrawable;
	/**
	 * Built on the first preview frame after each camera start and set to null by stopCamera; this
	 * activity is its completion callback.
	 */
	protected ILivenessStrategy livenessStrategy;
    protected FaceConfig faceConfig;
    protected View rootLayout;
    protected SurfaceView surfaceView;
    protected SurfaceHolder surfaceHolder;
    protected FrameLayout surfaceLayout;
    protected FaceDetectRoundView faceRoundView;
    protected ImageView closeButton;
    protected ImageView soundButton;
    protected ImageView successImage;
    protected Camera camera;
    /**
     * Read from the first camera opened and kept across later restarts, so startCamera reuses it.
     */
    protected Camera.Parameters cameraParameters;
    /**
     * Id of the opened camera, written by openFrontCamera and read by getCameraDisplayOrientation.
     */
    protected int cameraId;
    protected int previewWidth;
    protected int previewHeight;
    /**
     * Whole-preview area handed to the strategy, filled by startCamera from the chosen preview
     * size.
     */
    private Rect detectRect = new Rect();
    protected int screenWidth = 0;
    protected int screenHeight = 0;
    protected int surfaceWidth = 0;
    protected int surfaceHeight = 0;
    /**
     * Display orientation in degrees from the last startCamera, given to each strategy built later
     * in onPreviewFrame.
     */
    protected int displayRotation;
    protected BroadcastReceiver volumeReceiver;
    protected TextView topTipsView;
    protected TextView bottomTipsView;
    protected LinearLayout resultImageLayout;
    /**
     * Written from the volume receiver path and read when a strategy is built, hence volatile.
     */
    protected volatile boolean soundEnabled = true;
    protected HashMap<String, String> resultImages = new HashMap<>();
    protected boolean surfaceReady = false;
    /**
     * Set on the first OK result; after that, preview frames and further completion callbacks are
     * ignored, and nothing in this class sets it back to false.
     */
    protected boolean livenessPassed = false;

    /**
     * Works out the angle for Camera.setDisplayOrientation from the screen rotation and the sensor
     * mounting of cameraId, so openFrontCamera must have set cameraId first.
     */
    private int getCameraDisplayOrientation(Context context) {
        int result;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        // Value used when camera info is not read: for example ROTATION_90 gives (0 - 90 + 360) %
        // 360 = 270.
        result = (0 - degrees + 360) % 360;

        if (APIUtils.hasGingerbread()) {
            android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Front camera example: sensor orientation 270 at ROTATION_0 gives 270 here, and
                // the mirror step below turns it into (360 - 270) % 360 = 90.
                result = (info.orientation + degrees) % 360;
                // 前置摄像头为镜像，需要反向补偿
                result = (360 - result) % 360;
            } else {
                // Back camera example: sensor orientation 90 at ROTATION_90 gives (90 - 90 + 360)
                // % 360 = 0.
                result = (info.orientation - degrees + 360) % 360;
            }
        }
        return result;
    }

    /**
     * The fragment calls onComplete on this activity at the end of its upload requests, which
     * finishes the activity.
     */
    private void showUploadDialog(String base64) {
		UploadFaceFragment.showUploadFragment(getSupportFragmentManager(), base64);
	}

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Opens the front camera if none is open, applies orientation and preview size, and starts the
     * preview with this activity as frame and error callback; it runs from both onResume and
     * surfaceChanged.
     */
    protected void startCamera() {
        // Registers this as holder callback so surfaceChanged can restart the camera once the
        // surface has a size.
        if (surfaceView != null && surfaceView.getHolder() != null) {
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
        }

        // Opening failures are only logged; a null camera then makes the method return without
        // touching anything else.
        if (camera == null) {
            try {
                camera = openFrontCamera();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (camera == null) {
            return;
        }

        if (cameraParameters == null) {
            cameraParameters = camera.getParameters();
        }

        cameraParameters.setPictureFormat(PixelFormat.JPEG);
        // One angle rotates the on-screen preview, sets the rotation parameter for pictures and is
        // stored for strategies built later.
        final int displayOrientation = getCameraDisplayOrientation(this);
        camera.setDisplayOrientation(displayOrientation);
        cameraParameters.set("rotation", displayOrientation);

        displayRotation = displayOrientation;
        // The preview size is chosen against the full screen size, not the 75% surface.
        Point previewSize = CameraPreviewUtils.getBestPreview(cameraParameters, new Point(screenWidth, screenHeight));
        previewWidth = previewSize.x;
        previewHeight = previewSize.y;
        if (livenessStrategy != null) {
            livenessStrategy.setPreviewDegree(displayOrientation);
        }

        // Width and height are swapped against the preview size: a 640x480 preview gives a rect
        // 480 wide and 640 tall.
        int maxLen = previewHeight;
        int minLen = previewWidth;
        detectRect.set(0, 0, maxLen, minLen);

        cameraParameters.setPreviewSize(previewWidth, previewHeight);
        camera.setParameters(cameraParameters);
        // A preview left running from an earlier call is stopped before the callbacks are set and
        // the preview started again with the new parameters.
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.stopPreview();
            camera.setErrorCallback(this);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (RuntimeException e) {
            e.printStackTrace();
            CameraUtils.releaseCamera(camera);
            camera = null;
        } catch (Exception e) {
            e.printStackTrace();
            CameraUtils.releaseCamera(camera);
            camera = null;
        }
    }

    /**
     * Detaches the callbacks before stopping so no more frames or errors arrive, and releases the
     * camera in finally even if stopping throws.
     */
    protected void stopCamera() {
        if (camera != null) {
            try {
                camera.setErrorCallback(null);
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CameraUtils.releaseCamera(camera);
                camera = null;
            }
        }
        // Removing the holder callback stops surface changes from restarting the camera;
        // startCamera adds it again.
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
        }
        // Dropping the strategy makes onPreviewFrame build and configure a new one after the next
        // start.
        if (livenessStrategy != null) {
            livenessStrategy = null;
        }
    }

    /**
     * Called by UploadFaceFragment at the end of its request chain; closing here ends the whole
     * liveness flow.
     */
    @Override
    public void onComplete() {
		finish();
	}

    /**
     * Keeps the screen on, measures the screen, reads the shared face configuration from the SDK
     * and builds the preview surface in code.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_face_liveness_v3100);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;

        FaceSDKResSettings.initializeResId();
        faceConfig = FaceSDKManager.getInstance().getFaceConfig();

        // Sound starts on only when the media volume is above zero and the configuration asks for
        // sound.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // 获取当前系统音量
        int volumnValue = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // 系统静音时同时设置SDK内部为静音
        soundEnabled = volumnValue > 0 ? faceConfig.isSound : false;

        rootLayout = findViewById(R.id.liveness_root_layout);
        surfaceLayout = (FrameLayout) rootLayout.findViewById(R.id.liveness_surface_layout);

        // The surface is added in code, centred and sized to 75% of the screen each way: a
        // 1080x1920 screen gives 810x1440.
        surfaceView = new SurfaceView(this);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setSizeFromLayout();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (screenWidth * 0.75F),
				(int) (screenHeight * 0.75F), Gravity.CENTER);
        surfaceView.setLayoutParams(layoutParams);

        surfaceLayout.addView(surfaceView);
        rootLayout.findViewById(R.id.liveness_close).setOnClickListener(new BackClickListener(this));
        faceRoundView = (FaceDetectRoundView) rootLayout.findViewById(R.id.liveness_face_round);
        closeButton = (ImageView) rootLayout.findViewById(R.id.liveness_close);
        soundButton = (ImageView) rootLayout.findViewById(R.id.liveness_sound);
        // The icon shows the sound state chosen above.
        soundButton.setImageResource(soundEnabled ? R.mipmap.ic_enable_sound_ext : R.mipmap.ic_disable_sound_ext);
        soundButton.setOnClickListener(new LivenessSoundToggleListener(this));

        topTipsView = (TextView) rootLayout.findViewById(R.id.liveness_top_tips);
        bottomTipsView = (TextView) rootLayout.findViewById(R.id.liveness_bottom_tips);
        successImage = (ImageView) rootLayout.findViewById(R.id.liveness_success_image);

        resultImageLayout = (LinearLayout) rootLayout.findViewById(R.id.liveness_result_image_layout);

        // Clears images kept from an earlier run of this instance.
        if (resultImages != null) {
            resultImages.clear();
        }
    }

	@Override
	public void onError(int error, Camera camera) {
	}

    /**
     * SDK callback for each status during detection; the UI follows every status, but only the
     * first OK result opens the upload.
     */
    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageCropMap) {
        // Later callbacks after a pass are dropped so the upload dialog opens only once.
        if (livenessPassed) {
            return;
        }

        handleLivenessState(status, message);
        if (status == FaceStatusEnum.OK) {
            livenessPassed = true;
            showResultImages(base64ImageCropMap);
        }

        // A hit is recorded for every status that reaches this point, not only for success.
        Ast.getInstance().faceHit("liveness");

        // 活体检测成功
        if (status == FaceStatusEnum.OK && livenessPassed) {
			UiUtils.INSTANCE.showToast(this, "检测成功");
			// The upload uses the crop stored under bestImage0; the activity stays open until the
			// fragment reports completion.
			showUploadDialog(base64ImageCropMap.get("bestImage0"));
        } else if (status == FaceStatusEnum.Error_DetectTimeout
                || status == FaceStatusEnum.Error_LivenessTimeout
                || status == FaceStatusEnum.Error_Timeout) {
			// Any of the three timeout statuses ends the activity; other failures only update the
			// tips while frames keep flowing.
			UiUtils.INSTANCE.showToast(this, "采集超时");
			finish();
        }
    }

    /**
     * The camera is released on pause so this activity does not hold it while in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopCamera();
    }

    /**
     * Feeds each preview frame to the liveness strategy, building the strategy on the first frame
     * after a start.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (livenessPassed) {
            return;
        }

        // The new strategy gets the stored rotation, the current sound setting, the actions set up
        // by FaceMainActivity, the whole-frame detectRect and the preview area under the round
        // face frame.
        if (livenessStrategy == null) {
            livenessStrategy = FaceSDKManager.getInstance().getLivenessStrategyModule();
            livenessStrategy.setPreviewDegree(displayRotation);
            livenessStrategy.setLivenessStrategySoundEnable(soundEnabled);
            Rect rect = FaceDetectRoundView.getPreviewDetectRect(screenWidth, previewHeight, previewWidth);
            livenessStrategy.setLivenessStrategyConfig(faceConfig.getLivenessTypeList(), detectRect, rect, this);
        }

        livenessStrategy.livenessStrategy(data);
    }

    /**
     * Registers the volume receiver only when none is held; onStop clears it so the next resume
     * registers again.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Hardware volume keys then act on the music stream, the same stream the sound decisions
        // read.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        if (volumeReceiver == null) {
            volumeReceiver = VolumeUtils.registerVolumeReceiver(this, this);
        }

        if (topTipsView != null) {
            topTipsView.setText(R.string.detect_face_in);
        }

        startCamera();
    }

    /**
     * The strategy is reset and the volume receiver removed before super.onStop; the camera is
     * stopped last.
     */
    @Override
    public void onStop() {
        if (livenessStrategy != null) {
            livenessStrategy.reset();
        }
        VolumeUtils.unRegisterVolumeReceiver(this, volumeReceiver);
        volumeReceiver = null;
        super.onStop();
        stopCamera();
    }

    /**
     * Records the new size and, once a real surface exists, restarts the camera so the preview
     * binds to it.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        if (holder.getSurface() == null) {
            return;
        }

        startCamera();
    }

    /**
     * Only records that the surface exists; camera setup waits for surfaceChanged.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    /**
     * Unlike onCreate, sound here follows the media volume alone without the configuration flag;
     * the result goes to the sound button and to a running strategy.
     */
    @Override
    public void volumeChanged() {
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) {
                return;
            }
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // 当前不是静音才播放音频
            soundEnabled = currentVolume > 0;
            soundButton.setImageResource(soundEnabled ? R.mipmap.ic_enable_sound_ext :
                    R.mipmap.ic_disable_sound_ext);
            // 重新设置SDK声音开关
            if (livenessStrategy != null) {
                livenessStrategy.setLivenessStrategySoundEnable(soundEnabled);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the first front-facing camera, or camera 0 when none faces front, records its id in
     * the field and opens it; returns null when the device has no cameras.
     */
    private Camera openFrontCamera() {
        int cameraId = 0;
        int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras == 0) {
            return null;
        }

        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }

        Camera cam = null;
        if (cameraId < numberOfCameras) {
            // Camera.open throws when the camera cannot be opened; startCamera catches that.
            cam = Camera.open(cameraId);
            FaceLivenessActivity2.this.cameraId = cameraId;
        } else {
            cam = Camera.open(0);
            FaceLivenessActivity2.this.cameraId = 0;
        }
        return cam;
    }

    /**
     * Places the success badge once, centred on the top edge of the face circle, then only toggles
     * visibility; the tag marks that placement is done. A circle centred at x 540 with top 300 and
     * a 100x100 badge gives margins of 490 left and 250 top.
     */
    private void setSuccessImageVisible(boolean visible) {
        if (successImage.getTag() == null) {
            Rect faceRect = faceRoundView.getFaceRoundRect();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) successImage.getLayoutParams();
            params.setMargins(faceRect.centerX() - successImage.getWidth() / 2, faceRect.top - successImage.getHeight() / 2, 0, 0);
            successImage.setLayoutParams(params);
            successImage.setTag("setlayout");
        }
        successImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Maps a status to the tip text, bottom message, round-frame draw state and badge: success
     * statuses show the badge, action prompts show the SDK message plainly, head pitch
     * out-of-range statuses show the fixed warning tip with the message below, and the rest show
     * the message with the frame's draw state set to true.
     */
    private void handleLivenessState(FaceStatusEnum status, String message) {
        switch (status) {
            case OK:
            case Liveness_OK:
            case Liveness_Completion: {
                showTopTips(false, message);
                bottomTipsView.setText("");
                faceRoundView.processDrawState(false);
                setSuccessImageVisible(true);
                break;
            }
            case Detect_DataNotReady:
            case Liveness_Eye:
            case Liveness_Mouth:
            case Liveness_HeadUp:
            case Liveness_HeadDown:
            case Liveness_HeadLeft:
            case Liveness_HeadRight:
            case Liveness_HeadLeftRight: {
                showTopTips(false, message);
                bottomTipsView.setText("");
                faceRoundView.processDrawState(false);
                setSuccessImageVisible(false);
                break;
            }
            case Detect_PitchOutOfUpMaxRange:
            case Detect_PitchOutOfDownMaxRange:
            case Detect_PitchOutOfRightMaxRange:
            case Detect_PitchOutOfLeftMaxRange: {
                showTopTips(true, message);
                bottomTipsView.setText(message);
                faceRoundView.processDrawState(true);
                setSuccessImageVisible(false);
                break;
            }
            // Any other status, such as a face not found, hides the badge without the warning
            // style.
            default: {
                showTopTips(false, message);
                bottomTipsView.setText("");
                faceRoundView.processDrawState(true);
                setSuccessImageVisible(false);
            }
        }
    }

    /**
     * 显示上方文本内容（文本＋背景）
     */
    private void showTopTips(boolean standard, String message) {
        // With standard true the fixed warning text and icon replace message; with false message
        // shows on the plain background, and an empty message leaves the previous text.
        if (standard) {
            // The icon is loaded once and drawn at 70% of its minimum size, so 40x40 becomes
            // 28x28.
            if (warningDrawable == null) {
                warningDrawable = getResources().getDrawable(R.mipmap.ic_warning);
                warningDrawable.setBounds(0, 0,
                        (int) (warningDrawable.getMinimumWidth() * 0.7f),
                        (int) (warningDrawable.getMinimumHeight() * 0.7f));
                topTipsView.setCompoundDrawablePadding(15);
            }
            topTipsView.setBackgroundResource(R.drawable.bg_tips);
            topTipsView.setText(R.string.detect_standard);
            topTipsView.setCompoundDrawables(warningDrawable, null, null, null);
        } else {
            topTipsView.setBackgroundResource(R.drawable.bg_tips_no);
            topTipsView.setCompoundDrawables(null, null, null, null);
            if (!TextUtils.isEmpty(message)) {
                topTipsView.setText(message);
            }
        }
    }

    /**
     * 显示结果图
     */
    private void showResultImages(HashMap<String, String> base64ImageCropMap) {
        // Replaces earlier thumbnails with one 300x300 pixel view per crop, in the map's iteration
        // order.
        Set<Map.Entry<String, String>> entrySet = base64ImageCropMap.entrySet();
        resultImageLayout.removeAllViews();
        for (Map.Entry<String, String> entry : entrySet) {
            String base64Image = entry.getValue();
            // decodeByteArray gives null for bytes that are not an image, which leaves that view
            // empty.
            Bitmap bitmap = decodeBase64Bitmap(base64Image);
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(bitmap);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(300, 300);
            resultImageLayout.addView(imageView, layoutParams);
        }
    }

    /**
     * 图片类型Base64格式转为Bitmap
     */
    private static Bitmap decodeBase64Bitmap(String base64) {
        byte[] bitmapArray = Base64Utils.decode(base64, 2);
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    }
}
