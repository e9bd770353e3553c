/*
 * Shows an image-source sheet with camera, gallery and cancel entries, and passes the first two on
 * to an optional OnImagePickerListener.
 */
package com.valvaren.shengda.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.valvaren.shengda.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * @ClassName ImagePickerPop
 * @Description 图片选择
 */
public class ImagePickerPop extends BasePopupWindow {
    private TextView tvCamera;
    private TextView tvGallery;
    private TextView tvCancle;
    /**
     * Optional; while it is null, taps on camera or gallery only close the popup.
     */
    private OnImagePickerListener onImagePickerListener;

    public ImagePickerPop(Context context) {
        super(context);
        builderView();
    }

    public OnImagePickerListener getOnImagePickerListener() {
        return onImagePickerListener;
    }

    public void setOnImagePickerListener(OnImagePickerListener onImagePickerListener) {
        this.onImagePickerListener = onImagePickerListener;
    }

    private void builderView() {
        tvCamera = findViewById(R.id.tv_pop_image_picker_camera);
        tvGallery = findViewById(R.id.tv_pop_image_picker_gallery);
        tvCancle = findViewById(R.id.tv_pop_image_picker__cancle);
        // Camera and gallery notify the listener only if one is set, then always dismiss; cancel
        // only dismisses.
        tvCamera.setOnClickListener(v -> {
            if (onImagePickerListener != null) {
                onImagePickerListener.onOpenCamera();
            }
            dismiss();
        });

        tvGallery.setOnClickListener(v -> {
            if (onImagePickerListener != null) {
                onImagePickerListener.onOpenGallery();
            }
            dismiss();
        });

        tvCancle.setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_image_picker_layout);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultAlphaAnimation();
    }

    /**
     * Each callback runs before dismiss, while the popup is still showing.
     */
    public interface OnImagePickerListener {
        void onOpenCamera();

        void onOpenGallery();
    }
}
