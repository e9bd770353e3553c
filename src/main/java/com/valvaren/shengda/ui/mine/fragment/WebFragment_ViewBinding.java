/*
 * Sets WebFragment's image and card fields from its layout with required, type-checked lookups,
 * and nulls both fields again in unbind.
 */
package com.valvaren.shengda.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;

public class WebFragment_ViewBinding implements Unbinder {
    private WebFragment target;

    public WebFragment_ViewBinding(WebFragment target, View source) {
        this.target = target;

        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    }

    @Override
    public void unbind() {
        WebFragment target = this.target;
        // unbind works once. A second call throws, because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.cardView = null;
    }
}
