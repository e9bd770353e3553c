/*
 * Thin helpers over the generated GlideApp request builder. They cover a plain URL load into an
 * ImageView, a load that shows a placeholder while loading and on error, a center-cropped load
 * with rounded corners, a bitmap load that is blurred before display, and cache warm-up for a list
 * of URLs. Each call starts its own request, bound to the context it is given.
 */
package com.valvaren.shengda.widget.library.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;
import com.valvaren.shengda.widget.library.base.glide.GlideRequest;
import com.valvaren.shengda.widget.library.utils.BitmapBlurUtil;

import java.util.List;

public class ImageUtils {

    public static void loadUrlByGlide(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url).into(imageView);
    }

    public static void loadUrlByGlide(Context context, String url, int placeholder, ImageView imageView) {
        GlideApp.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadImageWithRound(Context context, String url, int placeholder, ImageView imageView, int radius) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap that
        // fills the view.
        GlideApp.with(context).load(url).placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    /**
     * 加载后以 radius 模糊显示; 加载失败时显示 placeholder
     */
    public static void loadBlurUrlByGlide(Context context, String url, int placeholder, int radius, ImageView imageView, boolean isCircle) {
        // asBitmap makes the target receive a Bitmap that the blur helper can work on, not a
        // Drawable.
        GlideRequest<Bitmap> request = GlideApp.with(context).asBitmap().load(url).placeholder(placeholder).error(placeholder);
        if (isCircle) request = request.circleCrop();
        // A custom target takes the place of into(imageView), so the view shows nothing unless one
        // of the callbacks below sets it.
        request.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                BitmapBlurUtil.getInstance().setImageBlurBitmap(context, imageView, resource, radius);
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholderDrawable) {
                imageView.setImageDrawable(placeholderDrawable);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                imageView.setImageDrawable(errorDrawable);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholderDrawable) {
                // Glide calls this when the request is cleared. The placeholder replaces whatever
                // the view was showing.
                imageView.setImageDrawable(placeholderDrawable);
            }
        });
    }

    public static void preloadImages(Context context, List<String> urls) {
        for (String url : urls) {
            // preload fetches into Glide's caches without any target, so a later load of the same
            // URL can be served from cache.
            GlideApp.with(context).load(url).preload();
        }
    }
}
