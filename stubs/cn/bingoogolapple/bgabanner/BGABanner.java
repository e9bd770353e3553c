// Stand-in for BGABanner: a ViewPager of pages (an item layout or an ImageView per model) filled by the Adapter,
// clicks reported to the Delegate, and optional auto play.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends RelativeLayout {
    private static final int AUTO_PLAY_INTERVAL = 3000;
    private final ViewPager viewPager;
    private List<?> models = new ArrayList<>();
    private List<String> tips;
    private int itemLayoutId;
    private Adapter adapter;
    private Delegate delegate;
    private boolean autoPlayAble = true;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (models.size() > 1) viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % models.size());
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    /**
     * The banner's own XML attributes are not read from attrs in this stub, whereas the real
     * BGABanner reads its styling and indicator options from them.
     */
    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return models.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = itemLayoutId != 0 ? LayoutInflater.from(getContext()).inflate(itemLayoutId, container, false)
                        : new ImageView(getContext());
                if (page instanceof ImageView) ((ImageView) page).setScaleType(ImageView.ScaleType.CENTER_CROP);
                Object model = models.get(position);
                page.setOnClickListener(v -> {
                    if (delegate != null) delegate.onBannerItemClick(BGABanner.this, v, model, position);
                });
                if (adapter != null) adapter.fillBannerItem(BGABanner.this, page, model, position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
    }

    public void setData(List<?> models, List<String> tips) {
        setData(0, models, tips);
    }

    public void setData(int layoutResId, List<?> models, List<String> tips) {
        itemLayoutId = layoutResId;
        this.models = models == null ? new ArrayList<>() : models;
        // The tips are only kept for getTips in this stub, and no tip text or indicator is drawn,
        // unlike the real BGABanner, which shows them over the pages.
        this.tips = tips;
        viewPager.getAdapter().notifyDataSetChanged();
        restartAutoPlay();
    }

    public List<String> getTips() {
        return tips;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        restartAutoPlay();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item, false);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageChangeListener != null) viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = listener;
        if (listener != null) viewPager.addOnPageChangeListener(listener);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private void restartAutoPlay() {
        removeCallbacks(autoPlay);
        if (autoPlayAble && isAttachedToWindow() && models.size() > 1) postDelayed(autoPlay, AUTO_PLAY_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    public interface Adapter {
        void fillBannerItem(BGABanner banner, View itemView, Object model, int position);
    }

    public interface Delegate {
        void onBannerItemClick(BGABanner banner, View itemView, Object model, int position);
    }
}
