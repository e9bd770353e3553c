/*
 * Offers report, block and cancel actions for a topic in a full-width popup. Report opens the
 * report screen with the stored account and topic ids. Block sends a block request for a non-empty
 * topic id while a loading dialog shows, and reports success through OnLoatheTopicListener or
 * passes failures to ExceptionUtils. The popup closes as soon as the request starts, so the result
 * arrives after it is gone. Callers set both ids before showing it, and ReportTopicPop_ViewBinding
 * wires the clicks.
 */
package com.valvaren.shengda.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.OnClick;

import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.base.BaseCustomPopupWindow;
import com.valvaren.shengda.ui.chats.activity.ReportActivity;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

public class ReportTopicPop extends BaseCustomPopupWindow {
    
    /**
     * Both ids are read when a button is tapped. mTopicId decides whether a block request is made,
     * and both ids are handed back to the listener on success.
     */
    private String mTopicId;
    private String mAccountId;

    public interface OnLoatheTopicListener{
        void OnSucceedLoatheTopic(String otherAccountId, String topicId);
    }

    private OnLoatheTopicListener onLoatheTopicListener;


    public ReportTopicPop(Activity context) {
        super(context);
    }

    @Override
    public View initContentView() {
        return LayoutInflater.from(mActivity).inflate(R.layout.pop_report_topic_layout, null);
    }

    @Override
    public void beforeSetContentView() {
        // Full screen width with content height, unlike ReportDropPop, which wraps both.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @Override
    public void afterSetContentView() {

    }

    @Override
    public float getBgAlpha() {
        return 0.4f;
    }

    public String getmTopicId() {
        return mTopicId;
    }

    public void setmTopicId(String mTopicId) {
        this.mTopicId = mTopicId;
    }

    public String getmAccountId() {
        return mAccountId;
    }

    public void setmAccountId(String mAccountId) {
        this.mAccountId = mAccountId;
    }

    public OnLoatheTopicListener getOnLoatheTopicListener() {
        return onLoatheTopicListener;
    }

    public void setOnLoatheTopicListener(OnLoatheTopicListener onLoatheTopicListener) {
        this.onLoatheTopicListener = onLoatheTopicListener;
    }

    @OnClick(R.id.tv_pop_report_topic_report)
    public void doReportTopic(View view){
        ReportActivity.launcherReport(mActivity, mAccountId, mTopicId);
        dismiss();
    }

    @OnClick(R.id.tv_pop_report_topic_block)
    public void doBlockTopic(View view){
        // A null or empty topic id makes no request, and the tap only closes the popup.
        if (!TextUtils.isEmpty(mTopicId)){
            DialogLoadingUtil.showLoadingDialog(mActivity);
            // The request is subscribed on the io scheduler and observed on the main thread, so
            // the dialog and listener are touched only on the UI thread.
            ApiModel.getInstance()
                    .loatheTopic(mTopicId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResultResponse<String>>() {
                        @Override
                        public void onNext(ResultResponse<String> stringResultResponse) {
                            // The loading dialog is closed first on both outcomes, here and in
                            // onError.
                            DialogLoadingUtil.closeLoadingDialog();
                            // Only code 100 counts as success; any other code, for example 101,
                            // goes to serviceException along with the server message.
                            if(stringResultResponse.code == 100){
                                if (onLoatheTopicListener != null){
                                    onLoatheTopicListener.OnSucceedLoatheTopic(mAccountId, mTopicId);
                                }
                            }else {
                                ExceptionUtils.serviceException(stringResultResponse.code, stringResultResponse.msg);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            DialogLoadingUtil.closeLoadingDialog();
                            ExceptionUtils.handleException(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
        // Dismissal does not wait for the response; the observer keeps running and can still
        // notify the listener after the popup is closed.
        dismiss();
    }

    @OnClick(R.id.tv_pop_report_topic_cancel)
    public void doDismiss(View view){
        dismiss();
    }

}
