// Stand-in for Baidu face SDK UI (com.baidu.idl.face.platform.ui.FaceSDKResSettings), not public.
// The SDK maps each FaceStatusEnum to its own tip texts and sounds here; this stand-in ships no
// such resources and its strategy reports no states, so there is nothing to map.
package com.baidu.idl.face.platform.ui;

public class FaceSDKResSettings {
    public static void initializeResId() {
    }
}
