/*
 * Static strings for the face SDK; FaceMainActivity passes appId and licenseFileName when it
 * initializes the SDK.
 */
package com.caldelia.sheban.business.face;

public class FaceSdkConfig {
	// 设置APPID/AK/SK
	public static String apiKey       = "替换为你的apiKey(ak)";
	public static String secretKey    = "替换为你的secretKey(sk)";
	public static String appId        = "YOUR_LICENSE_ID";
	public static String licenseFileName = "idl-license.face-android";
	public static String groupId = "替换为你的人脸组groupID";
}
