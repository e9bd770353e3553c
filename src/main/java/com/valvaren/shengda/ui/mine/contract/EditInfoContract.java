/*
 * Adds user-info editing to the upload contract. The presenter keeps UploadPresenter's upload
 * handling and adds updateUserInfo with a parameter map. Its outcome reaches the view as a result
 * code and message or as a throwable.
 */
package com.valvaren.shengda.ui.mine.contract;

import com.valvaren.shengda.basecontract.UploadFileContract;
import com.valvaren.shengda.basecontract.UploadPresenter;

import java.util.Map;

public class EditInfoContract extends UploadFileContract {

    public interface View extends UploadFileContract.View{

        void showEditUserInfoResult(int result, String msg);

        void failedEditUserInfo(Throwable e);

    }

    public static abstract class Presenter extends UploadPresenter {

        public Presenter(UploadFileContract.View view) {
            super(view);
        }

        public abstract void updateUserInfo(Map<String, String> paramMaps);
    }
}
