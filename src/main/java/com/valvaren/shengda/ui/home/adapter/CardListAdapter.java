/*
 * Binds HomeBean profiles to cards showing the nickname, an age-and-distance label and the first
 * photo. That photo is blurred on every card except the first, unless the stored user setting
 * allows matching. Taps on the love icon, photo and sound area are all reported through the
 * adapter's item-child click listener. onItemDismiss removes a card from the backing list and
 * animates its removal.
 */
package com.valvaren.shengda.ui.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.HomeBean;
import com.valvaren.shengda.ui.account.activity.UserSPUtil;
import com.valvaren.shengda.ui.home.activity.OtherInfoActivity;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;
import com.valvaren.shengda.widget.library.utils.BitmapBlurUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class CardListAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {

    private MatchNumberLisenter matchNumberLisenter;

    private BaseViewHolder helper;

    private CompositeDisposable mDisposable = new CompositeDisposable();


    public CardListAdapter(List<HomeBean> data) {
        super(R.layout.item_fg_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {

        UserSPUtil userSPUtil = new UserSPUtil();

        this.helper = helper;
        ImageView ivHead = helper.getView(R.id.iv_item_fg_cardlist_head);
        TextView tvName = helper.getView(R.id.tv_item_fg_cardlist_name);
        TextView tvDesc = helper.getView(R.id.tv_item_fg_cardlist_desc);
        RelativeLayout rlSound = helper.getView(R.id.rl_item_fg_cardlist_sound);
        ImageView ivLove = helper.getView(R.id.iv_item_fg_cardlist_love);
        RelativeLayout rlDesc = helper.getView(R.id.rl_item_fg_cardlist_desc);

        tvName.setText(item.getNickName());
        tvDesc.setText(getLabelStr(item));

        // A value of 1 from getUserCanMatchAccost shows every photo sharp; otherwise only adapter
        // position 0 does. Every branch reads getImages().get(0), so each item needs at least one
        // image.
        if (userSPUtil.getUserCanMatchAccost() == 1) {
            GlideApp.with(mContext)
                    .load(item.getImages().get(0))
                    .centerCrop()
                    .dontAnimate()
                    .into(ivHead);
        } else if (helper.getAdapterPosition() == 0) {
            //第一张卡片显示原图
            GlideApp.with(mContext)
                    .load(item.getImages().get(0))
                    .centerCrop()
                    .dontAnimate()
                    .into(ivHead);
        } else {
            //非第一页显示高斯模糊
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(item.getImages().get(0))
                    .thumbnail(0.25f)// 原始图片缩小为1/4显示
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(new BitmapImageViewTarget(ivHead) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // The bitmap is never set directly; BitmapBlurUtil blurs it with
                            // radius 25 and puts the result on ivHead. The quarter-size thumbnail
                            // passes through this method too, so it is blurred the same way.
                            BitmapBlurUtil.getInstance().setImageBlurBitmap(mContext, ivHead, resource, 25);
                        }
                    });
        }

        // VIP status 0 paints the name white and 1 pink; any other value keeps the color from the
        // view's previous bind.
        if (item.getVipStatus() == 0) {
            tvName.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (item.getVipStatus() == 1) {
            tvName.setTextColor(Color.parseColor("#EA4A75"));
        }

        // BaseQuickAdapter itself reports taps on these child ids to the item-child click
        // listener.
        helper.addOnClickListener(R.id.iv_item_fg_cardlist_love);
        helper.addOnClickListener(R.id.iv_item_fg_cardlist_head);

        // rlSound forwards to the same listener by hand, with the position read at click time;
        // nothing happens when no listener is set.
        rlSound.setOnClickListener(v -> {
            if (getOnItemChildClickListener() != null) {
                getOnItemChildClickListener().onItemChildClick(this, v, helper.getAdapterPosition());
            }
        });
    }

    public void setOnMatchNumberLisenter(MatchNumberLisenter lisenter) {
        this.matchNumberLisenter = lisenter;
    }

    /**
     * Removes one item and notifies a single removal, so later positions shift down by one;
     * position must be inside the list.
     */
    public void onItemDismiss(int position) {
        getData().remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Opens OtherInfoActivity for a result with request code 113, passing the bean, its card
     * position, its account id and a start image index of "0" as a string. Lollipop and later add
     * a shared-element transition for the view, named transitionImage.
     */
    private void gotoUserInfo(View view, int position, HomeBean item) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Pair<View, String> tempPair = Pair.create(view, "transitionImage");
            ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, tempPair);
            Intent i = new Intent(mContext, OtherInfoActivity.class);
            i.putExtra("homebean", item);
            i.putExtra("cardlistPosition", position);
            i.putExtra("viewAccountId", item.getAccountId());
            i.putExtra("imageCurrentPosition", String.valueOf(0));
            ((Activity) mContext).startActivityForResult(i, 113, activityOptions.toBundle());

        } else {
            Intent i = new Intent(mContext, OtherInfoActivity.class);
            i.putExtra("homebean", item);
            i.putExtra("cardlistPosition", position);
            i.putExtra("viewAccountId", item.getAccountId());
            i.putExtra("imageCurrentPosition", String.valueOf(0));
            ((Activity) mContext).startActivityForResult(i, 113);
        }
    }

    /**
     * Builds the description label. Example: age 23 and distance 1.2km give 23岁·1.2km. An age of 0
     * or null with the same distance gives ·1.2km, because the separator is always written before
     * a distance. An empty distance gives just 23岁.
     */
    private String getLabelStr(HomeBean item) {
        StringBuilder stringBuilder = new StringBuilder();

        String age = String.valueOf(item.getAge());
        if (!TextUtils.isEmpty(age) && !"null".equals(age) && !"0".equals(age)) {
            stringBuilder.append(age);
            stringBuilder.append("岁");
        }

        if (!TextUtils.isEmpty(item.getDistance())) {
            stringBuilder.append("·");
            stringBuilder.append(item.getDistance());
        }

        return stringBuilder.toString();
    }


    /**
     * Callback for match-count changes; setOnMatchNumberLisenter stores it in matchNumberLisenter.
     */
    public interface MatchNumberLisenter {

        void numberChanged();
    }
}
