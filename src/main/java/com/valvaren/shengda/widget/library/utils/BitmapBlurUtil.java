/*
 * Blurs a bitmap into an ImageView. The image is shrunk to a quarter of each side, box-blurred
 * twice (horizontally, then vertically) on its pixel array, and the small result is set on the
 * view.
 */
package com.valvaren.shengda.widget.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 高斯模糊的近似: 缩小到 1/4 后做两遍横纵方向的均值模糊
 */
public class BitmapBlurUtil {

    private static final BitmapBlurUtil INSTANCE = new BitmapBlurUtil();

    public static BitmapBlurUtil getInstance() {
        return INSTANCE;
    }

    public void setImageBlurBitmap(Context context, ImageView imageView, Bitmap bitmap, int radius) {
        if (bitmap == null) { // Glide clears the target with null when a load starts
            imageView.setImageBitmap(null);
            return;
        }
        // Example: 400x300 becomes 100x75; Math.max keeps at least one pixel for tiny images.
        int w = Math.max(1, bitmap.getWidth() / 4);
        int h = Math.max(1, bitmap.getHeight() / 4);
        int[] pixels = new int[w * h];
        Bitmap.createScaledBitmap(bitmap, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h);
        // The radius shrinks with the image: 20 becomes 5, so each pixel averages up to 11 values
        // per pass; any radius below 8 becomes 1.
        int r = Math.max(1, radius / 4);
        for (int pass = 0; pass < 2; pass++) {
            blur(pixels, w, h, r, true);
            blur(pixels, w, h, r, false);
        }
        imageView.setImageBitmap(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888));
    }

    /**
     * Each row or column is copied into line first, so the averages read unblurred values while
     * pixels is overwritten in place.
     */
    private static void blur(int[] pixels, int w, int h, int r, boolean horizontal) {
        int len = horizontal ? w : h;
        int[] line = new int[len];
        for (int l = 0, lines = horizontal ? h : w; l < lines; l++) {
            for (int i = 0; i < len; i++) {
                line[i] = pixels[horizontal ? l * w + i : i * w + l];
            }
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, green = 0, blue = 0, n = 0;
                // The window is clipped at the edges and n counts its real size; with r 5 the
                // first pixel averages 6 values. Integer division truncates each channel.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++, n++) {
                    int c = line[k];
                    // An unsigned shift keeps alpha in 0-255 instead of going negative.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    green += (c >> 8) & 0xff;
                    blue += c & 0xff;
                }
                pixels[horizontal ? l * w + i : i * w + l] = (a / n) << 24 | (red / n) << 16 | (green / n) << 8 | blue / n;
            }
        }
    }
}
