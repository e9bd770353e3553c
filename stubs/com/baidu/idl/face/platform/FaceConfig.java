// Stand-in for Baidu face SDK's FaceConfig. The detection engine that would read these settings is
// not rebuilt, so they are accepted and not kept.
package com.baidu.idl.face.platform;

import java.util.List;

public class FaceConfig {
    public void setLivenessTypeList(List<LivenessTypeEnum> list) {
    }

    public void setLivenessRandom(boolean random) {
    }

    public void setBlurnessValue(float value) {
    }

    public void setBrightnessValue(float value) {
    }

    public void setCropFaceValue(int value) {
    }

    public void setHeadPitchValue(int value) {
    }

    public void setHeadRollValue(int value) {
    }

    public void setHeadYawValue(int value) {
    }

    public void setMinFaceSize(int value) {
    }

    public void setNotFaceValue(float value) {
    }

    public void setOcclusionValue(float value) {
    }

    public void setCheckFaceQuality(boolean check) {
    }

    public void setFaceDecodeNumberOfThreads(int threads) {
    }

    public void setSound(boolean sound) {
    }
}
