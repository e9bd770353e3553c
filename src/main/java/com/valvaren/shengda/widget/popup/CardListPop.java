/*
 * Shows a one-button notice. Tapping the button dismisses it and stores false under
 * key_first_cardlist in the shengda_class preferences through SPUtils. Outside taps and back keep
 * the base class defaults, unlike the other popups here.
 */
package com.valvaren.shengda.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.valvaren.shengda.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * @Description 列表'知道了'提示弹窗
 */
public class CardListPop extends BasePopupWindow {

    private TextView tvKnow;

    public CardListPop(Context context) {
        super(context);

        buildView();
    }

    private void buildView(){
        tvKnow = findViewById(R.id.tv_card_list_know);
        tvKnow.setOnClickListener(view -> {
            dismiss();
            SPUtils.getInstance("shengda_class").put("key_first_cardlist",false);
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_card_list_layout);
    }
}
