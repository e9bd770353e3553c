/*
 * Holds the face-detection license id and license file name as static strings.
 */
package com.valvaren.shengda.constant;

public class FaceDetectConfig {
    public static String licenseID = "YOUR_FACE_LICENSE_ID";// 替换成您申请的 licenseID
    public static String licenseFileName = "idl-license.face-android"; // 替换成您的授权文件
}
