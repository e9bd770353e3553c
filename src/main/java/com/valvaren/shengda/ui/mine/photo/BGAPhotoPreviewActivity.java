package com.valvaren.shengda.ui.mine.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片预览：左右滑动查看传入的图片，点击图片关闭；传了保存目录时可把当前图片保存到该目录
 */
public class BGAPhotoPreviewActivity extends Activity {

    private static final String EXTRA_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_POSITION = "EXTRA_CURRENT_POSITION";
    private static final String EXTRA_SAVE_DIR = "EXTRA_SAVE_IMG_DIR";

    private ArrayList<String> mPhotos;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPhotos = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        if (mPhotos == null) mPhotos = new ArrayList<>();
        File saveDir = (File) getIntent().getSerializableExtra(EXTRA_SAVE_DIR);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager);
        tvTitle = newText(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        root.addView(tvTitle, tvTitle.getLayoutParams());
        if (saveDir != null) {
            TextView tvSave = newText(Gravity.TOP | Gravity.END);
            tvSave.setText("保存");
            tvSave.setOnClickListener(v -> save(pager.getCurrentItem(), saveDir));
            root.addView(tvSave, tvSave.getLayoutParams());
        }
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPhotos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                Glide.with(BGAPhotoPreviewActivity.this).load(mPhotos.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
            }
        });
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        pager.setCurrentItem(position, false);
        updateTitle(pager.getCurrentItem());
    }

    private TextView newText(int gravity) {
        TextView textView = new TextView(this);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding * 2, padding, padding);
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return textView;
    }

    private void updateTitle(int position) {
        tvTitle.setText(mPhotos.isEmpty() ? "" : (position + 1) + "/" + mPhotos.size());
    }

    /**
     * 在子线程取到图片文件（网络图片走 Glide 缓存）后复制到保存目录
     */
    private void save(int position, File saveDir) {
        if (position >= mPhotos.size()) return;
        String url = mPhotos.get(position);
        new Thread(() -> {
            boolean ok;
            try {
                File source = Glide.with(getApplicationContext()).asFile().load(url).submit().get();
                File target = new File(saveDir, System.currentTimeMillis() + ".jpg");
                ok = FileUtils.createOrExistsDir(saveDir) && FileUtils.copy(source, target);
            } catch (Exception e) {
                ok = false;
            }
            boolean saved = ok;
            runOnUiThread(() -> ToastUtils.showShort(saved ? "已保存到 " + saveDir.getAbsolutePath() : "保存失败"));
        }).start();
    }

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPreviewActivity.class);
        }

        /**
         * 保存图片的目录，不传则没有保存功能
         */
        public IntentBuilder saveImgDir(File saveImgDir) {
            mIntent.putExtra(EXTRA_SAVE_DIR, saveImgDir);
            return this;
        }

        public IntentBuilder previewPhotos(ArrayList<String> photos) {
            mIntent.putStringArrayListExtra(EXTRA_PHOTOS, photos);
            return this;
        }

        public IntentBuilder currentPosition(int position) {
            mIntent.putExtra(EXTRA_POSITION, position);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }
}
