package com.valvaren.shengda.ui.moving.contract;

import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.base.mvp.BaseView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Contract for publishing a post: issueMoving takes form fields as a string map.
 */
public class MovingIssueContract {
    public interface View extends BaseView {
        /**
         * 显示已发布的动态信息
         */
        void showIssunMovingInfo();

        void showPhotoUrlInfo(List<String> urls);
    }

    public interface Presenter extends BasePresenter {
        /**
         * 发布动态信息
         *
         * @param maps
         */
        void issueMoving(Map<String, String> maps);

        /**
         * Image files go up as multipart parts; the view's showPhotoUrlInfo takes a list of URL
         * strings.
         */
        void uploadPhotoList(List<MultipartBody.Part> parts);
    }
}
