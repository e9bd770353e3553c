/*
 * Shows the pop_image_teach_layout popup, which closes when its rl_teach container is tapped.
 */
package com.valvaren.shengda.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.valvaren.shengda.R;

import razerdp.basepopup.BasePopupWindow;

public class TeachPop extends BasePopupWindow {

    private RelativeLayout teach;

    public TeachPop(Context context) {
        super(context);
        builderView();
    }

    private void builderView() {
        teach = (RelativeLayout) findViewById(R.id.rl_teach);
        // A tap anywhere on rl_teach dismisses, so the whole container acts as the close control.
        teach.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_image_teach_layout);
    }
}
