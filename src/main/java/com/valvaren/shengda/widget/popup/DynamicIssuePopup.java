/*
 * Shows a popup with a horizontal, two-row list of medals and an entry row that opens the dynamic
 * publishing screen. The constructor first looks up the views in the inflated layout, then sets up
 * the list, because the list setup uses the RecyclerView found in the first step. Tapping a medal
 * toggles its selection in the adapter, and dismissing the popup clears all selections. Show and
 * dismiss both use the library's default alpha fade.
 */
package com.valvaren.shengda.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.ui.dynamic.activity.DynamicIssueActivity;
import com.valvaren.shengda.ui.medal.adapter.MedalBeanAdapter;

import razerdp.basepopup.BasePopupWindow;

public class DynamicIssuePopup extends BasePopupWindow {
    private Context mContext;
    private RelativeLayout rlIssue;
    private RecyclerView rlvMedal;
    private MedalBeanAdapter filterAdapter;

    public DynamicIssuePopup(Context context) {
        super(context);
        this.mContext = context;
        bindView();
        // This must run after bindView, because it reads rlvMedal, which bindView assigns; in the
        // other order it would get null.
        stepRecyclerView();
    }

    private void stepRecyclerView() {
        // The adapter starts with null instead of a list, so the medal data has to be supplied
        // later through the adapter.
        filterAdapter = new MedalBeanAdapter(null);
        // getDimensionPixelOffset truncates the scaled dp_56 value to whole pixels, and each medal
        // cell gets that width.
        int itemWidth =
                mContext.getResources().getDimensionPixelOffset(R.dimen.dp_56);
        filterAdapter.setItemViewWidth(itemWidth);
        // With a span count of 2 and HORIZONTAL orientation, items fill a column of two rows and
        // then move right. For example, positions 0 and 1 share the first column and position 2
        // starts the second.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        rlvMedal.setLayoutManager(gridLayoutManager);
        rlvMedal.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter keeps the selection state, so the popup only passes on the tapped
            // position.
            filterAdapter.changeSelectedStatus(position);
        });
    }

    private void bindView() {
        // findViewById here depends on super(context) having already built the content view from
        // onCreateContentView.
        rlvMedal = findViewById(R.id.rlv_addview_main_medal);
        rlIssue = findViewById(R.id.rl_addview_main_issue);
        rlIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(DynamicIssueActivity.class);
            }
        });
    }


    @Override
    public void onDismiss() {
        // Selections are cleared before super.onDismiss(), so the next time the popup is shown it
        // starts with nothing selected.
        filterAdapter.clearSelectedMedals();
        super.onDismiss();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultAlphaAnimation();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_main_dynamic_issue);
    }

}
