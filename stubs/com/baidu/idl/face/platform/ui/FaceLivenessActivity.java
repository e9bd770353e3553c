// Stand-in for Baidu face SDK's FaceLivenessActivity. No camera or detection engine: as the licence is
// always refused (FaceSDKManager), every preview ends in onLivenessCompletion with Error_License.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;

import java.util.HashMap;

public class FaceLivenessActivity extends Activity {
    protected TextView mFaceDetectRoundView;
    protected View mImageLayout;
    protected boolean mIsCompletion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        mFaceDetectRoundView = new TextView(this);
        mFaceDetectRoundView.setGravity(Gravity.CENTER);
        mImageLayout = new LinearLayout(this);
        root.addView(mFaceDetectRoundView);
        root.addView(mImageLayout);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPreview();
    }

    @Override
    protected void onPause() {
        stopPreview();
        super.onPause();
    }

    protected void startPreview() {
        onLivenessCompletion(FaceStatusEnum.Error_License, FaceSDKManager.getInstance().getLicenseError(), null);
    }

    /**
     * This stub has no camera to release, unlike the real activity, which stops and frees its
     * camera preview here.
     */
    protected void stopPreview() {
    }

    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        mIsCompletion = status == FaceStatusEnum.OK;
        mFaceDetectRoundView.setText(message);
    }
}
