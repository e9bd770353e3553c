/*
 * Pairs a view interface and a presenter interface for image uploads: the presenter receives
 * multipart parts, and the view gets back either a list of strings or the throwable from a failed
 * request.
 */
package com.valvaren.shengda.basecontract;

import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import java.util.List;

import okhttp3.MultipartBody;

public class UploadFileContract {
    public interface View extends BaseView{
        void showImageUrls(List<String> imageUrls);
        void failedGetImageUrls(Throwable throwable);
    }
    public interface Presenter extends BasePresenter{
        /**
         *  上传图片列表
         */
        void uploadImageList(List<MultipartBody.Part> imgFiles);

        void uploadImage(List<MultipartBody.Part> imgFile);
    }
}
