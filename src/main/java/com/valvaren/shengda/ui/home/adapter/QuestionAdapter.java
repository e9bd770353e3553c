/*
 * Binds question answers with two layouts: type 3 shows the question, the text answer and the
 * question image, and type 4 shows the question, its image and a round head image loaded from the
 * URL given to setImages. Each bind of a type 4 row creates a looping rotation animator for the
 * head image and appends it to animatorList without starting it. Starting and stopping those
 * animators is left to whoever calls getAnimatorList.
 */
package com.valvaren.shengda.ui.home.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.OtherInfoBean;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends BaseMultiItemQuickAdapter<OtherInfoBean.QuestionsBean,BaseViewHolder> {
    private String image;
    private MediaPlayerManager mediaPlayerManager;
    private List<ObjectAnimator> animatorList;

    public QuestionAdapter(List<OtherInfoBean.QuestionsBean> data) {
        super(data);
        // These numbers must match the item type each bean reports for its layout to be chosen.
        addItemType(3, R.layout.item_other_lovesaids_text);
        addItemType(4, R.layout.item_other_lovesaids_sound);

        mediaPlayerManager = MediaPlayerManager.getInstance();
        animatorList = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherInfoBean.QuestionsBean item) {
        switch (helper.getItemViewType()){
            case 3:

                ImageView ivImage = helper.getView(R.id.iv_item_lovesaids);


                helper.setText(R.id.tv_item_lovesaids,item.getQuestionConfig().getQuestion());
                helper.setText(R.id.tv_item_lovesaids_answer,item.getContent());

                Glide.with(mContext).load(item.getQuestionConfig().getNormalImg())
                        .error(R.color.text_bule)
                        .placeholder(R.color.text_bule)
                        .into(ivImage);

                break;
            case 4:

                ImageView ivSound = helper.getView(R.id.iv_item_lovesaids_sound);
                ImageView ivSoundHead  = helper.getView(R.id.iv_item_lovesaids_sound_head);

                helper.setText(R.id.tv_item_lovesaids_sound,item.getQuestionConfig().getQuestion());

                Glide.with(mContext).load(item.getQuestionConfig().getNormalImg())
                        .error(R.color.text_bule)
                        .placeholder(R.color.text_bule)
                        .into(ivSound);
                // image is read at bind time, so setImages must run before rows are bound or
                // refreshed for the head to show that URL; while it is null the blue color stays.
                Glide.with(mContext).load(image)
                        .error(R.color.text_bule)
                        .placeholder(R.color.text_bule)
                        .into(ivSoundHead);

                //旋转图片
                ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(ivSoundHead, "rotation", 0f, 360f);
                // One full turn lasts as long as the clip: a 15-second sound turns once every
                // 15000 ms, and the linear interpolator keeps the speed even.
                rotateAnimator.setDuration(item.getSoundSeconds()*1000);//设置动画时长
                rotateAnimator.setInterpolator(new LinearInterpolator());//不停顿
                rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);//设置动画重复次数
                rotateAnimator.setRepeatMode(ValueAnimator.RESTART);//动画重复模式
                // The list grows by one on every bind of a sound row, including rebinds of the
                // same row.
                animatorList.add(rotateAnimator);



                helper.addOnClickListener(R.id.iv_item_lovesaids_sound_head);
                break;
        }
    }

    public List<ObjectAnimator> getAnimatorList(){
        return animatorList;
    }

    /**
     * Only stores the URL; rows already bound keep their old head image until they are bound
     * again.
     */
    public void setImages(String image){
        this.image = image;
    }
}
