// Stand-in for Baidu face liveness (com.baidu.idl.face.platform), not public: the actions a
// liveness check asks for.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye,
    HeadDown,
    HeadLeftOrRight
}
