// Stand-in for Baidu face SDK's FaceStatusEnum: the end states of a liveness check.
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK, Error_DetectTimeout, Error_LivenessTimeout, Error_Timeout, Error_License
}
