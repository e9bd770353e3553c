/*
 * Fluent wrapper over one SpannableStringBuilder: each append adds its text at the end and spans
 * exactly that range.
 */
package com.valvaren.shengda.widget.library.utils;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;

/**
 * 拼接带颜色、相对字号、图片的文字
 */
public class CPSpannableStrBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public CPSpannableStrBuilder appendText(String text) {
        builder.append(text);
        return this;
    }

    public CPSpannableStrBuilder appendText(String text, int color) {
        return appendText(text, color, 1f);
    }

    /**
     * @param relativeSize 相对于控件字号的倍数
     */
    public CPSpannableStrBuilder appendText(String text, int color, float relativeSize) {
        int start = builder.length();
        builder.append(text);
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing onto text appended later.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A size of 1f adds no size span; 1.5f draws the text at one and a half times the view's
        // size.
        if (relativeSize != 1f) {
            builder.setSpan(new RelativeSizeSpan(relativeSize), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public CPSpannableStrBuilder appendDrawable(Drawable drawable, int width, int height) {
        // ImageSpan draws with the drawable's bounds, so they must be set first; the span covers
        // one space used as a placeholder character.
        drawable.setBounds(0, 0, width, height);
        int start = builder.length();
        builder.append(" ");
        builder.setSpan(new ImageSpan(drawable), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        // Returns the builder itself, so appends made after build also change the returned text.
        return builder;
    }
}
