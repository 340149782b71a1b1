// Stand-in for Baidu face liveness (com.baidu.idl.face.platform), not public: the states a
// liveness check reports.
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    Detect_DataNotReady,
    Detect_PitchOutOfUpMaxRange,
    Detect_PitchOutOfDownMaxRange,
    Detect_PitchOutOfLeftMaxRange,
    Detect_PitchOutOfRightMaxRange,
    Liveness_OK,
    Liveness_Eye,
    Liveness_Mouth,
    Liveness_HeadUp,
    Liveness_HeadDown,
    Liveness_HeadLeft,
    Liveness_HeadRight,
    Liveness_HeadLeftRight,
    Liveness_Completion,
    OK,
    Error_DetectTimeout,
    Error_LivenessTimeout,
    Error_Timeout
}
