// Stand-in for Baidu face liveness (com.baidu.idl.face.platform), not public: hears the end of a
// liveness check, with the face crops (Base64, e.g. "bestImage0") when it passed.
package com.baidu.idl.face.platform;

import java.util.HashMap;

public interface ILivenessStrategyCallback {
    void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap);
}
