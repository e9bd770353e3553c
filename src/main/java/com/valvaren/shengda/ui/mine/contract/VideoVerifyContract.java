/*
 * Adds video verification to the upload contract. The presenter keeps UploadPresenter's upload
 * handling and adds verifyHumanHeads with a parameter map. The view receives a boolean result or a
 * throwable.
 */
package com.valvaren.shengda.ui.mine.contract;

import com.valvaren.shengda.basecontract.UploadFileContract;
import com.valvaren.shengda.basecontract.UploadPresenter;

import java.util.Map;

public class VideoVerifyContract extends UploadFileContract {

    public interface View extends UploadFileContract.View{

        void showVideoVerifyResult(Boolean result);

        void failShowVideoVerify(Throwable throwable);

    }

    public static abstract class Presenter extends UploadPresenter {

        public Presenter(UploadFileContract.View view) {
            super(view);
        }

        public abstract void verifyHumanHeads(Map<String, String> paramsMap);
    }
}
