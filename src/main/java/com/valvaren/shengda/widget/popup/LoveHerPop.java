/*
 * Shows an image overlay on a transparent background that closes when either the image or its
 * container is tapped.
 */
package com.valvaren.shengda.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valvaren.shengda.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * @ClassName LoveHerPop
 */
public class LoveHerPop extends BasePopupWindow {
    private ImageView ivLoveher;
    private RelativeLayout rl_pop_loveher;

    public LoveHerPop(Context context) {
        super(context);
        builderView();
        setAlignBackground(true);
        setOutSideTouchable(true);
        // #00000000 is a fully transparent colour, used here in place of the library's background.
        setBackgroundColor(Color.parseColor("#00000000"));
    }

    private void builderView() {
        ivLoveher = findViewById(R.id.iv_pop_loveher);
        rl_pop_loveher = findViewById(R.id.rl_pop_loveher);
        // Both the image and the layout around it close the popup, so a tap anywhere in the
        // content dismisses it.
        ivLoveher.setOnClickListener(v -> dismiss());
        rl_pop_loveher.setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_image_loveher_layout);
    }
}
