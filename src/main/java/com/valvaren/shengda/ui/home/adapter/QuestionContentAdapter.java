/*
 * Binds the user's own question answers in two layouts, text (type 1) and sound (type 2), and lets
 * the user edit or delete each one from an EditQuestionPop opened by tapping the row's question
 * image. Editing opens AddContentActivity for result with request code 110 and the row position,
 * with a shared-element transition on the row's card from Lollipop on. Deleting calls the delete
 * API and, on success, asks the owning TureLoveActivity to reload. Sound rows also get an
 * unstarted looping rotation animator for the user's photo, collected in animatorList for the
 * caller to start and to reset with clearAnimaList.
 */
package com.valvaren.shengda.ui.home.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.model.QuentionConfigBean;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.home.activity.AddContentActivity;
import com.valvaren.shengda.ui.home.activity.TureLoveActivity;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.popup.EditQuestionPop;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class QuestionContentAdapter extends BaseMultiItemQuickAdapter<UserBean.QuestionsBean,BaseViewHolder> {

    /**
     * Held so that a successful delete can call initData on the screen that owns this list.
     */
    private TureLoveActivity tureLoveActivity;
    private final MediaPlayerManager mediaPlayerManager;
    private List<ObjectAnimator> animatorList;

    /**
     * The click handlers cast mContext to Activity, so the list this adapter is attached to must
     * live in an Activity context.
     */
    public QuestionContentAdapter(List<UserBean.QuestionsBean> data, TureLoveActivity tureLoveActivity) {
        super(data);
        addItemType(1, R.layout.item_true_love_text);
        addItemType(2, R.layout.item_true_love_sound);

        this.tureLoveActivity = tureLoveActivity;
        mediaPlayerManager = MediaPlayerManager.getInstance();
        animatorList = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean.QuestionsBean item) {
        // A new ConfigsBean is copied from the question's config on each bind because
        // AddContentActivity receives the config in that type as the "configsBean" extra.
        QuentionConfigBean.ConfigsBean configsBean = new QuentionConfigBean.ConfigsBean();
        configsBean.setBigImg(item.getQuestionConfig().getBigImg());
        configsBean.setConfigId(item.getQuestionConfig().getConfigId());
        configsBean.setDemo(item.getQuestionConfig().getDemo());
        configsBean.setNormalImg(item.getQuestionConfig().getNormalImg());
        configsBean.setQuestion(item.getQuestionConfig().getQuestion());
        configsBean.setSmallImg(item.getQuestionConfig().getSmallImg());

        switch (helper.getItemViewType()){
            case 1:
                ImageView ivImag = helper.getView(R.id.iv_item_question);
                CardView cvContent = helper.getView(R.id.cv_item_question_text);
                helper.setText(R.id.tv_item_question,item.getQuestionConfig().getQuestion());
                helper.setText(R.id.tv_item_question_answer,item.getContent());

                Glide.with(mContext).load(item.getQuestionConfig().getNormalImg())
                        .error(R.color.text_bule)
                        .placeholder(R.color.text_bule)
                        .into(ivImag);

                // A new popup is created on every tap of the question image.
                ivImag.setOnClickListener(v -> {
                    EditQuestionPop editQuestionPop = new EditQuestionPop(mContext);
                    editQuestionPop.showPopupWindow();

                    editQuestionPop.setonEditQuestionLisenter(new EditQuestionPop.EditQuestionLisenter() {
                        @Override
                        public void edtiQuestion() {
                            //跳转到编辑问题页面
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                                Pair<View, String> pair = Pair.create(cvContent, "content");
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                        (Activity) mContext, pair);
                                Intent intent  = new Intent(mContext, AddContentActivity.class);
                                intent.putExtra("configsBean",configsBean);
                                // getAdapterPosition is read when the popup item is chosen, not at
                                // bind, so it reflects any moves since binding.
                                intent.putExtra("position",helper.getAdapterPosition());
                                // Text answers also pass their current content; the sound branch
                                // below leaves this extra out.
                                intent.putExtra("content",item.getContent());
                                ((Activity)mContext).startActivityForResult(intent, 110,options.toBundle());
                            }else {
                                Intent intent  = new Intent(mContext, AddContentActivity.class);
                                intent.putExtra("configsBean",configsBean);
                                intent.putExtra("position",helper.getAdapterPosition());
                                intent.putExtra("content",item.getContent());
                                ((Activity)mContext).startActivityForResult(intent, 110);
                            }
                            editQuestionPop.dismiss();
                        }

                        // Deletion is done on the server by question id; the list changes only
                        // when initData reloads it after a success code.
                        @Override
                        public void deleteQuestion() {
                            //删除问题
                            delete(item.getQuestionId());
                            editQuestionPop.dismiss();
                        }
                    });
                });

                break;
            case 2:
                ImageView ivSound = helper.getView(R.id.iv_item_question_sound);
                ImageView ivSoundHead  = helper.getView(R.id.iv_item_question_sound_head);
                CardView cvSound = helper.getView(R.id.cv_item_question_sound);


                helper.setText(R.id.tv_item_question_sound,item.getQuestionConfig().getQuestion());

                Glide.with(mContext).load(item.getQuestionConfig().getNormalImg())
                        .error(R.color.text_bule)
                        .placeholder(R.color.text_bule)
                        .into(ivSound);
                // The head shows the signed-in user's photo from the application-wide user object,
                // so MyApplication.user must be set before sound rows bind.
                Glide.with(mContext).load(MyApplication.user.getPhotoUrl())
                        .error(R.color.text_bule)
                        .placeholder(R.color.text_bule)
                        .into(ivSoundHead);


                //旋转图片
                ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(ivSoundHead, "rotation", 0f, 360f);
                // Each turn lasts as long as the clip, e.g. a 20-second clip gives 20000 ms per
                // rotation.
                rotateAnimator.setDuration(item.getSoundSeconds()*1000);//设置动画时长
                rotateAnimator.setInterpolator(new LinearInterpolator());//不停顿

                rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);//设置动画重复次数
                rotateAnimator.setRepeatMode(ValueAnimator.RESTART);//动画重复模式
                // Animators build up across binds until clearAnimaList is called.
                animatorList.add(rotateAnimator);

                // A tap on the head goes to the item-child click listener, so playback is handled
                // by that listener's owner.
                helper.addOnClickListener(R.id.iv_item_question_sound_head);

                // Opens the same edit and delete popup as text rows, here from the sound row's
                // question image.
                ivSound.setOnClickListener(v -> {
                    EditQuestionPop editQuestionPop = new EditQuestionPop(mContext);
                    editQuestionPop.showPopupWindow();

                    editQuestionPop.setonEditQuestionLisenter(new EditQuestionPop.EditQuestionLisenter() {
                        @Override
                        public void edtiQuestion() {
                            //跳转到编辑问题页面
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                                Pair<View, String> pair = Pair.create(cvSound, "content");
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                        (Activity) mContext, pair);
                                // Sound answers send no "content" extra.
                                Intent intent  = new Intent(mContext, AddContentActivity.class);
                                intent.putExtra("configsBean",configsBean);
                                intent.putExtra("position",helper.getAdapterPosition());
                                ((Activity)mContext).startActivityForResult(intent, 110,options.toBundle());
                            }else {
                                Intent intent  = new Intent(mContext, AddContentActivity.class);
                                intent.putExtra("configsBean",configsBean);
                                intent.putExtra("position",helper.getAdapterPosition());
                                ((Activity)mContext).startActivityForResult(intent, 110);
                            }
                            editQuestionPop.dismiss();
                        }

                        @Override
                        public void deleteQuestion() {
                            //删除问题
                            delete(item.getQuestionId());
                            editQuestionPop.dismiss();
                        }
                    });
                });

                break;
        }
    }


    /**
     * Called from both popups' delete actions. The request runs on the io scheduler and its result
     * is delivered on the main thread, where the dialog and activity calls below are allowed.
     */
    final void delete(int questionId){
        ApiModel.getInstance().deleteQuestion(String.valueOf(questionId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> booleanResultResponse) {
                        // The loading dialog is closed on the result path and on the error path
                        // alike.
                        DialogLoadingUtil.closeLoadingDialog();
                        // 100 is treated as success and triggers a reload; any other code goes
                        // with the server message to serviceException, and the list is left as it
                        // is.
                        if(booleanResultResponse.code == 100){
                            tureLoveActivity.initData();
                        }else {
                            ExceptionUtils.serviceException(booleanResultResponse.code,booleanResultResponse.msg);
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

    public List<ObjectAnimator> getAnimatorList(){
        return animatorList;
    }

    /**
     * Drops the references only; no animator is cancelled here.
     */
    public void clearAnimaList(){
        animatorList.clear();
    }
}
