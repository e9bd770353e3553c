/*
 * Shows a grid of photos being edited, each item a path or URL string loaded with Glide, plus a
 * placeholder entry TAG_ADD drawn as an add tile. The item at position 0 also shows a marker view.
 * Tapping a photo's delete icon removes that entry and appends TAG_ADD so the list keeps its
 * length, unless the second entry is already TAG_ADD; in that case a toast asks for at least one
 * real photo. A separate map pairs local paths with uploaded URLs for callers to look up.
 */
package com.valvaren.shengda.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.ui.mine.ZodiacUtil;
import com.valvaren.shengda.widget.library.base.adapter.MyBaseQuickAdapter;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单图编辑adapter
 */

public class ImageEditAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {

    
    /**
     * Maps a local file path to its uploaded URL. A repeated path replaces the earlier URL, and an
     * unknown path gives null.
     */
    private Map<String, String> mImagePathUrlMap;
    private Context mContext;
    private List<String> addTagList;
    /**
     * Sentinel entry drawn as the add tile instead of an image.
     */
    public static final String TAG_ADD = "ImageEditAdapter_onlyAdd";

    private DeleteLisenter deleteLisenter;

    public ImageEditAdapter(Context context, List data) {
        super(R.layout.item_image_edit_layout, data);
        mContext = context;
        mImagePathUrlMap = new HashMap<>();
        addTagList = new ArrayList<>();
    }

    public void setHttpUrlByLocalPath(String localPath, String httpUrl){
        mImagePathUrlMap.put(localPath, httpUrl);
    }

    public String getHttpUrlByLocalPath(String localPath){
        return mImagePathUrlMap.get(localPath);
    }

    /**
     * Gates removal in the delete click. convert leaves it false, and the click sets it true when
     * a removal must be refused.
     */
    private boolean isBind = true;

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        final CardView cardView = helper.getView(R.id.cardview_item_image_edit);
        ImageView imageView = helper.getView(R.id.iv_item_image_edit_photo);
        View signView = helper.getView(R.id.iv_item_image_edit_photo_sign);
        ImageView addBackView = helper.getView(R.id.iv_item_image_edit_add_back);
        ImageView addIconView = helper.getView(R.id.iv_item_image_edit_add_icon);
        ImageView delete = helper.getView(R.id.iv_item_image_edit_delete);
        ZodiacUtil.setTouchDelegate(delete,40);
        isBind = true;
        // Every visibility is set in both branches because a recycled holder may still show the
        // other kind of item.
        if(TextUtils.equals(item, TAG_ADD)){
            cardView.setVisibility(View.INVISIBLE);
            signView.setVisibility(View.INVISIBLE);
            addBackView.setVisibility(View.VISIBLE);
            addIconView.setVisibility(View.VISIBLE);
            delete.setVisibility(View.INVISIBLE);
        }else{
            // Only position 0 gets the marker, so after a deletion the photo that moves to the
            // front gets it on the next redraw.
            if(helper.getAdapterPosition() == 0){

                signView.setVisibility(View.VISIBLE);
            }else{
                signView.setVisibility(View.INVISIBLE);
            }
            cardView.setVisibility(View.VISIBLE);
            addBackView.setVisibility(View.INVISIBLE);
            addIconView.setVisibility(View.INVISIBLE);
            delete.setVisibility(View.VISIBLE);
            GlideApp.with(mContext)
                    .load(item)
                    .thumbnail(0.3f)
                    .placeholder(R.mipmap.icon_madel_head)
                    .error(R.mipmap.icon_madel_head)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
            imageView.setTag(R.id.glide_phone_image_tag_id,item);
        }
        isBind = false;
        delete.setOnClickListener(v ->{
            // In [photo, TAG_ADD] the second entry is the add tile, so the only photo cannot be
            // deleted; in [a, b, TAG_ADD] the deletion goes ahead. The check needs mData to hold
            // at least two entries.
            if(mData.get(1).equals(TAG_ADD)) {
                isBind = true;
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER,0,0);
                ToastUtils.showShort("至少需要一张真实照片喔～");
            }
            if(!isBind) {
                // The item is found by value, so if the same string appears twice, its first
                // occurrence is removed.
                int pos = mData.indexOf(item);
                if (pos != -1) {
                    mData.remove(pos);
                    notifyItemRemoved(pos);
                    // Appending TAG_ADD keeps the count fixed: deleting a from [a, b, c] gives [b,
                    // c, TAG_ADD]. The full refresh that follows redraws the position-0 marker.
                    mData.add(TAG_ADD);
                    notifyItemInserted(mData.size() - 1);
                    notifyDataSetChanged();
                }
            }
            // The listener is called after every tap, whether or not an entry was removed, so
            // setOnDeleteLisenter must be called before any delete icon is tapped.
            deleteLisenter.delete();
        });

    }

    /**
     * Callback run on each tap of a delete icon.
     */
    public interface DeleteLisenter{
          void delete();
    }

    public void setOnDeleteLisenter(DeleteLisenter listener){
        this.deleteLisenter = listener;
    }

}
