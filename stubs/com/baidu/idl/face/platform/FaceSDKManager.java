// Stand-in for Baidu face SDK's FaceSDKManager. The licence check stays in force and this stand-in
// always refuses the licence, so no liveness check can run.
package com.baidu.idl.face.platform;

import android.content.Context;

public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private FaceConfig config = new FaceConfig();
    private String licenseError = "人脸识别SDK未初始化";

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
        licenseError = "人脸识别授权校验失败: licenseID=" + licenseId + ", licenseFileName=" + licenseFileName;
    }

    /** Why no liveness check can run: the licence was refused or never checked. */
    public String getLicenseError() {
        return licenseError;
    }

    public FaceConfig getFaceConfig() {
        return config;
    }

    public void setFaceConfig(FaceConfig config) {
        this.config = config;
    }
}
