/*
 * Connects MineDataFragment's annotated fields and click handlers to its layout. The constructor
 * looks up each required view by id and casts it to the field's type; a missing view fails with a
 * message that names the field. Three clickable containers get debouncing listeners: one forwards
 * to doViewLoveSaids and two forward to doViewMyMedals. unbind clears the fields and listeners,
 * and a second call throws.
 */
package com.valvaren.shengda.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.AutoFlowLayout;

public class MineDataFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private MineDataFragment target;

    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    private View clFgMineLovesaidsView;
    private View llFgMineMylabListView;
    private View clFgMineMylabView;

    public MineDataFragment_ViewBinding(final MineDataFragment target, View source) {
        this.target = target;

        target.tvFgMineAboutme = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_aboutme, "field 'tvFgMineAboutme'", TextView.class);
        target.rlFgMineSoundEmpty = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_sound_empty, "field 'rlFgMineSoundEmpty'", LinearLayout.class);
        target.tvMineSoundPlay = Utils.findRequiredViewAsType(source, R.id.tv_mine_sound_play, "field 'tvMineSoundPlay'", ImageView.class);
        target.tvMintSoundTime = Utils.findRequiredViewAsType(source, R.id.tv_mint_sound_time, "field 'tvMintSoundTime'", TextView.class);
        target.rlFgMineSoundPlay = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_sound_play, "field 'rlFgMineSoundPlay'", RelativeLayout.class);
        target.rlFgMineSound = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_sound, "field 'rlFgMineSound'", RelativeLayout.class);
        target.tvFgMineLovesaidsTitle = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_lovesaids_title, "field 'tvFgMineLovesaidsTitle'", TextView.class);
        target.tvFgMineLovesaids = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_lovesaids, "field 'tvFgMineLovesaids'", TextView.class);
        target.rlFgMineLovesaidsEmpty = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_lovesaids_empty, "field 'rlFgMineLovesaidsEmpty'", LinearLayout.class);
        View view;
        // Looked up first and then cast separately, because the uncast view is also stored for
        // unbind and given the click listener.
        view = Utils.findRequiredView(source, R.id.cl_fg_mine_lovesaids, "field 'clFgMineLovesaids' and method 'doViewLoveSaids'");
        target.clFgMineLovesaids = Utils.castView(view, R.id.cl_fg_mine_lovesaids, "field 'clFgMineLovesaids'", ConstraintLayout.class);
        clFgMineLovesaidsView = view;
        // The debouncing listener ignores taps that arrive again before the previous one is
        // handled, so the handler does not run twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doViewLoveSaids(p0);
            }
        });
        target.tvFgMineMylable = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_mylable, "field 'tvFgMineMylable'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_fg_mine_mylab_list, "field 'llFgMineMylabList' and method 'doViewMyMedals'");
        target.llFgMineMylabList = Utils.castView(view, R.id.ll_fg_mine_mylab_list, "field 'llFgMineMylabList'", AutoFlowLayout.class);
        llFgMineMylabListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doViewMyMedals(p0);
            }
        });
        target.rlFgMineMylablistEmpty = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_mylablist_empty, "field 'rlFgMineMylablistEmpty'", RelativeLayout.class);
        // The label card routes to the same handler as the label list.
        view = Utils.findRequiredView(source, R.id.cl_fg_mine_mylab, "field 'clFgMineMylab' and method 'doViewMyMedals'");
        target.clFgMineMylab = Utils.castView(view, R.id.cl_fg_mine_mylab, "field 'clFgMineMylab'", ConstraintLayout.class);
        clFgMineMylabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doViewMyMedals(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineDataFragment target = this.target;
        // Throws on a repeated call instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFgMineAboutme = null;
        target.rlFgMineSoundEmpty = null;
        target.tvMineSoundPlay = null;
        target.tvMintSoundTime = null;
        target.rlFgMineSoundPlay = null;
        target.rlFgMineSound = null;
        target.tvFgMineLovesaidsTitle = null;
        target.tvFgMineLovesaids = null;
        target.rlFgMineLovesaidsEmpty = null;
        target.clFgMineLovesaids = null;
        target.tvFgMineMylable = null;
        target.llFgMineMylabList = null;
        target.rlFgMineMylablistEmpty = null;
        target.clFgMineMylab = null;

        // The listeners hold the target, so detaching them here releases the fragment from the
        // views.
        clFgMineLovesaidsView.setOnClickListener(null);
        clFgMineLovesaidsView = null;
        llFgMineMylabListView.setOnClickListener(null);
        llFgMineMylabListView = null;
        clFgMineMylabView.setOnClickListener(null);
        clFgMineMylabView = null;
    }
}
