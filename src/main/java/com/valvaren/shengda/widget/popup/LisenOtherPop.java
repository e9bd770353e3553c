/*
 * Shows a three-column grid of OtherSoundBean items that share a MediaPlayerManager supplied by
 * the caller. Its close button releases that player, stops the adapter's animations and dismisses
 * the popup.
 */
package com.valvaren.shengda.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvaren.shengda.R;
import com.valvaren.shengda.model.OtherSoundBean;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.ui.mine.ZodiacUtil;
import com.valvaren.shengda.ui.mine.adapter.OtherSoundAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * @ClassName LisenOtherPop
 */
public class LisenOtherPop extends BasePopupWindow {
    private Context mContext;
    private RecyclerView rvOther;
    private ImageView ivClose;
    private OtherSoundAdapter adapter;
    private List<OtherSoundBean> otherSoundBeans;
    private RelativeLayout rlOther;
    /**
     * Supplied by the caller; the adapter gets the same instance, and the close button releases
     * it.
     */
    private MediaPlayerManager mediaPlayerManager;

    public LisenOtherPop(Context context,MediaPlayerManager mediaPlayerManager) {
        super(context);
        mContext = context;
        this.mediaPlayerManager = mediaPlayerManager;
        builderView();
    }

    /**
     * Only the close button is wired here; the list is set up later in setData.
     */
    private void builderView() {
        ivClose = findViewById(R.id.iv_lisen_other_close);
        rvOther = findViewById(R.id.rv_lisen_other);
        ZodiacUtil.setTouchDelegate(ivClose, 20);

        ivClose.setOnClickListener(v -> {
            // adapter is assigned only in setData, so setData must be called before the close
            // button can be tapped.
            mediaPlayerManager.release();
            adapter.stopAnim();
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_lisen_other_layout);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultAlphaAnimation();
    }

    /**
     * Each call builds a new adapter and layout manager; a null or empty list leaves the new
     * adapter with the null data it was created with, instead of keeping the old items.
     */
    public void setData(List<OtherSoundBean> otherSoundBeans) {
        this.otherSoundBeans = otherSoundBeans;
        adapter = new OtherSoundAdapter(null,mediaPlayerManager,this);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rvOther.setLayoutManager(layoutManager);
        if (otherSoundBeans != null && otherSoundBeans.size() != 0) {
            adapter.setNewData(otherSoundBeans);
        }
        rvOther.setAdapter(adapter);
    }

}
