/*
 * Entry screen for face liveness. onCreate fills the shared action list, initializes the face SDK
 * and asks for camera permission; onResult then either writes the SDK configuration and launches
 * FaceLivenessActivity2 or shows a denial toast, and finishes in both cases.
 */
package com.caldelia.sheban.business.face;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.caldelia.sheban.core.activity.BaseActivity;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.permission.PermissionRequestFragment;

import java.util.ArrayList;
import java.util.List;

public class FaceMainActivity extends BaseActivity implements PermissionRequestFragment.PermissionResultCallback {
	/**
	 * Shared list handed to the SDK configuration; onCreate clears it before adding, so repeat
	 * launches do not stack duplicate actions.
	 */
	public static List<LivenessTypeEnum> livenessTypes = new ArrayList<>();

	/**
	 * 配置人脸sdk并启动检测界面
	 */
	private void startFaceLiveness(Class cls) {
		configureFaceSdk();
		startActivity(new Intent(this, cls));
	}

	/**
	 * 初始化人脸sdk 设置项
	 */
	private void initFaceSdk() {
		FaceSDKManager.getInstance().initialize(this, FaceSdkConfig.appId, FaceSdkConfig.licenseFileName);
	}

	/**
	 * 配置人脸sdk
	 */
	private void configureFaceSdk() {
		// Writes the actions and quality thresholds into the SDK's shared configuration, which
		// FaceLivenessActivity2 reads back in onCreate and when it builds its strategy.
		FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
		// SDK活体动作
		config.setLivenessTypeList(livenessTypes);

		// SDK模糊、光照、遮挡、人脸大小、姿态角参数配置
		config.setBlurnessValue(0.50f);
		config.setBrightnessValue(40);
		config.setCropFaceValue(400);
		config.setHeadPitchValue(10);
		config.setHeadRollValue(10);
		config.setHeadYawValue(10);
		config.setMinFaceSize(200);
		config.setNotFaceValue(0.60f);
		config.setOcclusionValue(0.5f);
		config.setCheckFaceQuality(true);

		// SDK 解码线程数
		config.setFaceDecodeNumberOfThreads(2);

		FaceSDKManager.getInstance().setFaceConfig(config);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		livenessTypes.clear();
		livenessTypes.add(LivenessTypeEnum.Eye);
		livenessTypes.add(LivenessTypeEnum.HeadDown);
		livenessTypes.add(LivenessTypeEnum.HeadLeftOrRight);
		// The SDK is initialized before the permission request so it is ready when onResult
		// launches detection.
		initFaceSdk();
		PermissionRequestFragment.show(getSupportFragmentManager(), FaceMainActivity.class.getName(), Manifest.permission.CAMERA);
	}

	@Override
	public void onResult(@NonNull String permission, boolean accept) {
		if (accept) {
			startFaceLiveness(FaceLivenessActivity2.class);
		} else {
			UiUtils.INSTANCE.showToast(this, "权限被拒绝");
		}
		// Finishes whether or not permission was granted, so this screen never stays behind the
		// detection screen.
		finish();
	}

}
