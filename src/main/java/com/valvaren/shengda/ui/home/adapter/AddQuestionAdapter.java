/*
 * Binds each question config to an add-question row showing its question, demo text and large
 * image, and opens AddContentActivity for a result with request code 112 when the image is tapped.
 */
package com.valvaren.shengda.ui.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.QuentionConfigBean;
import com.valvaren.shengda.ui.home.activity.AddContentActivity;

import java.util.List;

public class AddQuestionAdapter extends BaseQuickAdapter<QuentionConfigBean.ConfigsBean, BaseViewHolder> {

    public AddQuestionAdapter(List<QuentionConfigBean.ConfigsBean> data) {
        super(R.layout.item_add_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuentionConfigBean.ConfigsBean item) {

        ImageView ivItemFgAddQuestion = helper.getView(R.id.iv_item_add_question);
        CardView cvItemFgAddQuestion = helper.getView(R.id.cv_item_add_question);

        helper.setText(R.id.tv_item_add_question, item.getQuestion());
        helper.setText(R.id.tv_item_add_question_answer, item.getDemo());

        Glide.with(mContext)
                .load(item.getBigImg())
                .into(ivItemFgAddQuestion);

        // The bean and the holder's position are read at click time, not bind time;
        // getAdapterPosition returns -1 if the holder is no longer bound.
        ivItemFgAddQuestion.setOnClickListener(v -> {
            // On Lollipop and later the card view is shared with the new screen under the
            // transition name content; the other branch sends the same extras with no transition.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                Pair<View, String> tempPair = Pair.create(cvItemFgAddQuestion, "content");
                // mContext is cast to Activity, so the list must be hosted in an Activity context.
                ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, tempPair);
                Intent i = new Intent(mContext, AddContentActivity.class);
                i.putExtra("configsBean", item);
                i.putExtra("position", helper.getAdapterPosition());
                ((Activity) mContext).startActivityForResult(i, 112, activityOptions.toBundle());

            } else {
                Intent i = new Intent(mContext, AddContentActivity.class);
                i.putExtra("configsBean", item);
                i.putExtra("position", helper.getAdapterPosition());
                ((Activity) mContext).startActivityForResult(i, 112);
            }
        });
    }
}
