/*
 * Pairs the report screen's presenter and view. The abstract Presenter adds topic reports, account
 * reports and a lookup of the reported account on top of UploadPresenter. View adds callbacks for
 * the report result and the reported account's details, and keeps the upload callbacks.
 */
package com.valvaren.shengda.ui.chats.contract;

import com.valvaren.shengda.basecontract.UploadFileContract;
import com.valvaren.shengda.basecontract.UploadPresenter;
import com.valvaren.shengda.model.UserBean;

import java.util.Map;

public class ReportContract {
    public static abstract class Presenter extends UploadPresenter {

        /**
         * Any View of this contract can be passed here, since it extends UploadFileContract.View.
         */
        public Presenter(UploadFileContract.View uploadDataView) {
            super(uploadDataView);
        }

        /**
         * 请求动态举报接口
         *
         * @param paramsMap 举报接口需传递的参数
         */
        public abstract void impeachTopic(Map<String, String> paramsMap);

        /**
         * 请求举报接口
         *
         * @param paramsMap 举报接口需传递的参数
         */
        public abstract void impeachAccount(Map<String, String> paramsMap);

        /**
         * 请求被举报账户基本信息
         *
         * @param accId 当前被举报帐号 id
         */
        public abstract void getOtherAccountInfo(String accId);

    }

    public interface View extends UploadFileContract.View {
        /**
         * 显示举报结果
         *
         * @param result 举报结果
         */
        void showReportResult(String result);

        /**
         * 显示被举报账户信息
         *
         * @param userBean 被举报账户信息
         */
        void showImpeachAccountInfo(UserBean userBean);
    }
}
