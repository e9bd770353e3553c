/*
 * Shows a popup that sends a super like to the user in item, either straight away from tvButton or
 * after recording a voice clip. buildView fills the texts from superLikeBeforeBean and seeds
 * soundParams with the target account and type. The record button asks for microphone and storage
 * permission, and a finished recording is uploaded as multipart form data through upPresenter. The
 * presenter answers in showImageUrls, which stores the returned voice URL in soundParams and arms
 * the finish icon. Both send paths post the same soundParams map through sendSuperLike, and a
 * reply code of 100 dismisses the popup and notifies superLikeLisenter.
 */
package com.valvaren.shengda.widget.popup;

import android.Manifest;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.basecontract.UploadFileContract;
import com.valvaren.shengda.basecontract.UploadPresenter;
import com.valvaren.shengda.model.HomeBean;
import com.valvaren.shengda.model.SendRecordBean;
import com.valvaren.shengda.model.SuperLikeBeforeBean;
import com.valvaren.shengda.ui.home.record.ClickSuperLikeButton;
import com.valvaren.shengda.ui.web.WebViewActivity;
import com.valvaren.shengda.widget.library.base.mvp.MyPopupWindow;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SuperLikePop extends MyPopupWindow<UploadPresenter> implements UploadFileContract.View{

    private Context mContext;
    private TextView tvDes;
    private TextView tvTitle;
    private ImageView ivRecordFinish;
    private ClickSuperLikeButton rbRecord;
    private TextView tvRecord;
    private ImageView ivWenhao;
    private SuperLikeBeforeBean superLikeBeforeBean;
    private TextView tvButton;
    private RelativeLayout rlTimes;
    private TextView tvTimes;
    private TextView tvRemain;
    private TextView tvFinish;
    private HomeBean item;
    /**
     * Request fields for sendRecord, filled in steps: buildView adds accostedAccountId and type,
     * onFinished adds voice length, size and md5, and showImageUrls adds voiceUrl; whatever is
     * present when a send is clicked is what gets posted.
     */
    private HashMap<String, String> soundParams;
    private String accostedAccountId;
    /**
     * Built with this popup as its view, so upload results come back through showImageUrls or
     * failedGetImageUrls.
     */
    private UploadFileContract.Presenter upPresenter = new UploadPresenter(this);
    private RxPermissions rxRecordPermissions;
    private SuperLikeLisenter superLikeLisenter;

    public SuperLikePop(Context context, HomeBean item, SuperLikeBeforeBean superLikeBeforeBean, RxPermissions rxRecordPermissions) {
        super(context);
        this.mContext = context;
        this.item = item;
        this.superLikeBeforeBean = superLikeBeforeBean;
        this.rxRecordPermissions = rxRecordPermissions;
        // Must exist before buildView runs, because buildView writes the first entries into it.
        soundParams = new HashMap<>();
        buildView();
    }

    /**
     * Upload callback: swaps the record button and its label for the finish icon and text even
     * when urls is null or empty, but stores voiceUrl, arms the finish icon and logs the analytics
     * event only when at least one URL came back; only the first URL is used.
     */
    @Override
    public void showImageUrls(List<String> urls) {
        rbRecord.setVisibility(View.GONE);
        tvRecord.setVisibility(View.GONE);
        ivRecordFinish.setVisibility(View.VISIBLE);
        tvFinish.setVisibility(View.VISIBLE);
        if (urls != null && !urls.isEmpty()){
            String voiceUrl = urls.get(0);
            soundParams.put("voiceUrl", voiceUrl);

            // Clicking the finish icon posts soundParams including the voiceUrl just stored.
            ivRecordFinish.setOnClickListener(v -> {
                DialogLoadingUtil.showLoadingDialog(mContext,"发送中");
                sendSuperLike();
            });

            // Analytics event send_accross records the sender's nickname and sex from
            // MyApplication.user and the receiver's id, nickname and sex from item.
            Map<String, Object> map = new HashMap<>();
            map.put("send_name",MyApplication.user.getNickName());
            map.put("send_sex",MyApplication.user.getSex());
            map.put("sendtoId",accostedAccountId);
            map.put("sendtoName",item.getNickName());
            map.put("sendtoSex",item.getSex());
            MobclickAgent.onEventObject(mContext,"send_accross",map);
        }
    }

    public void setOnSuperLikeLisenter(SuperLikeLisenter superLikeLisenter) {
        this.superLikeLisenter = superLikeLisenter;
    }

    /**
     * Looks up the views of the popup layout and fills title, description and remaining count from
     * superLikeBeforeBean; called from the constructor.
     */
    private void buildView() {
        rbRecord = (ClickSuperLikeButton) findViewById(R.id.rb_pop_super_like);
        tvRecord = (TextView) findViewById(R.id.tv_pop_super_like_record);
        tvButton = (TextView) findViewById(R.id.tv_pop_super_like_button);
        rlTimes = (RelativeLayout) findViewById(R.id.rl_pop_super_like_times);
        tvTimes = (TextView) findViewById(R.id.tv_pop_super_like_times);
        tvRemain = (TextView) findViewById(R.id.tv_pop_super_like_remain);
        tvTitle = (TextView) findViewById(R.id.tv_pop_super_like_title);
        tvFinish = (TextView) findViewById(R.id.tv_pop_super_like_finish);
        tvDes = (TextView) findViewById(R.id.tv_pop_super_like_des);
        ivWenhao = (ImageView) findViewById(R.id.iv_pop_super_like_wenhao);
        ivRecordFinish = (ImageView) findViewById(R.id.iv_pop_super_like_finish);

        tvTimes.setText(superLikeBeforeBean.getLeftNum()+"");
        tvDes.setText(superLikeBeforeBean.getContent());
        tvTitle.setText(superLikeBeforeBean.getTitle());
        // With no item, accostedAccountId stays null and the key is left out of soundParams.
        if (item != null) {
            accostedAccountId = item.getAccountId();
            soundParams.put("accostedAccountId", accostedAccountId);
        }
        soundParams.put("type", "ACCOST");

        // The question-mark icon opens the bean's link URL in WebViewActivity.
        ivWenhao.setOnClickListener(v -> WebViewActivity.lanuch(mContext,superLikeBeforeBean.getLinkUrl()));
        // Direct send: shows the loading dialog and posts soundParams as they stand, without
        // waiting for a recording.
        tvButton.setOnClickListener(v -> {
            DialogLoadingUtil.showLoadingDialog(mContext,"发送中");
            sendSuperLike();
        });
        initRecord(rbRecord);
    }


    private void initRecord(ClickSuperLikeButton rbRecord) {
        rbRecord.setRequestRecordPromission(new ClickSuperLikeButton.RequestPremissionLisenter() {
            @Override
            public void requestPermission() {
                // Both permissions are checked up front so the denial message below can name just
                // the missing ones.
                boolean recordPermission = PermissionUtils.isPermissionGranted(mContext,Manifest.permission.RECORD_AUDIO);
                boolean storagePermission = PermissionUtils.isPermissionGranted(mContext,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (!recordPermission || !storagePermission){
                    // requestEachCombined emits one combined result, granted only when both
                    // permissions are granted.
                    rxRecordPermissions.requestEachCombined(Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
                             permission -> {
                                 if (permission.granted) {
                                     // 用户已经同意该权限
                                     rbRecord.setHasRecordPromission(true);
                                 } else {
                                     // 用户拒绝了该权限
                                     rbRecord.setHasRecordPromission(false);
                                     // Builds a list of the missing permission names joined with
                                     // 、; deleteCharAt drops the trailing separator, so two
                                     // denials give name1、name2 and one gives just name1.
                                     StringBuilder content = new StringBuilder();
                                     if (!recordPermission){
                                         content.append(mContext.getString(R.string.record_permission));
                                         content.append("、");
                                     }
                                     if (!storagePermission){
                                         content.append(mContext.getString(R.string.sd_permission));
                                         content.append("、");
                                     }
                                     if (content.length() > 0){
                                         content.deleteCharAt(content.length()-1);
                                     }
                                     String message = mContext.getString(R.string.permission_show_mic,"麦克风",String.valueOf(content));
                                     showRecordPermissionPop(message);
                                 }
                             });
                } else {
                    // Already granted: recording may start at once, and the remaining-times row
                    // and the direct-send button are hidden.
                    rbRecord.setHasRecordPromission(true);
                    rlTimes.setVisibility(View.GONE);
                    tvRemain.setVisibility(View.GONE);
                    tvButton.setVisibility(View.GONE);
                }

            }
        });
        rbRecord.setAudioFinishRecorderListener(new ClickSuperLikeButton.AudioFinishRecorderListener() {
            @Override
            public void onFinished(String time, String filePath, String size, String md5) {
                // time is parsed as whole seconds and stored in milliseconds, so "5" becomes
                // "5000"; a non-integer string makes parseInt throw.
                soundParams.put("voiceMillisecond", Integer.parseInt(time)*1000 + "");
                soundParams.put("voiceSize", size);
                soundParams.put("voiceMd5", md5);
                //上传文件
                File file = new File(filePath);

                // Form body with a type field of sound followed by the audio file under the key
                // files.
                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);
                // MediaType.parse() 里面是上传的文件类型。
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                String filename = file.getName();
                // 参数分别为， 请求key ，文件名称 ， RequestBody
                builder.addFormDataPart("type", "sound");
                builder.addFormDataPart("files", filename, body);

                // Only the parts are passed on; parts.get(0) is the type field because it was
                // added first, and size is 2.
                List<MultipartBody.Part> parts = builder.build().parts();
                LogUtils.e("upload===" + parts.get(0).toString() + "size===" + parts.size());
                DialogLoadingUtil.showLoadingDialog(mContext,"上传中");
                // The URL returned for this upload arrives in showImageUrls, which enables the
                // final send.
                upPresenter.uploadImageList(parts);
            }
        });
        rbRecord.setText(tvRecord);
    }

    /**
     * Posts soundParams on the io scheduler and handles the reply on the main thread; every reply
     * or error closes the loading dialog opened by the caller.
     */
    private void sendSuperLike() {
        ApiModel.getInstance().sendRecord(soundParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<SendRecordBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<SendRecordBean> model) {
                        DialogLoadingUtil.closeLoadingDialog();
                        // 100 is the success code: the popup closes, a centred toast is shown and
                        // superLikeLisenter.sendRecord is called if set.
                        if (model.code == 100) {
                            dismiss();
                            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER,0,0);
                            ToastUtils.showShort("发送成功！");
                            if (superLikeLisenter != null){
                                superLikeLisenter.sendRecord();
                            }
                        }else {
                            // Any other code is passed with its message to ExceptionUtils and the
                            // popup stays open.
                            ExceptionUtils.serviceException(model.code,model.msg);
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

    /**
     * Shows a PermissionSetPopup carrying the message that lists the denied permissions.
     */
    private void showRecordPermissionPop(String message) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(mContext);
        permissionSetPopup.setContent(message);
        permissionSetPopup.showPopupWindow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_super_like_layout);
    }

    /**
     * Show and dismiss both use the default alpha animation, the dismiss one built with false.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultAlphaAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);
    }

    @Override
    public void failedGetImageUrls(Throwable e) {

    }

    /**
     * Callback for the host screen; sendRecord fires after a super like is accepted with code 100.
     */
    public interface SuperLikeLisenter{
        void sendRecord();
        void sendDirect();
    }
}
