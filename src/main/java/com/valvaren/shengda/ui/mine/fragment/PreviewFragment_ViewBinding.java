/*
 * Connects PreviewFragment's annotated fields to the views of its inflated layout, and later
 * disconnects them. The constructor looks up each id under source and writes the view straight
 * into the target's package-visible field. unbind clears those fields along with the stored
 * target. A binding can be unbound only once; a second call finds target already null and throws.
 */
package com.valvaren.shengda.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.ClicklViewPager;

public class PreviewFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind and is null afterwards; unbind uses that null to detect a
   * repeat call.
   */
  private PreviewFragment target;

  /**
   * source is the root view that every id is searched under. Each lookup is required, so a missing
   * id or a view of another class throws here instead of leaving a null field; the description
   * strings name the field in that error message.
   */
  public PreviewFragment_ViewBinding(PreviewFragment target, View source) {
    this.target = target;

    // The order of these assignments does not matter, since each lookup is independent of the
    // others.
    target.llPreviewIndicatorRoot = Utils.findRequiredViewAsType(source, R.id.ll_preview_indicator_root, "field 'llPreviewIndicatorRoot'", LinearLayout.class);
    target.ivItemFgPreviewHead = Utils.findRequiredViewAsType(source, R.id.iv_item_fg_preview_head, "field 'ivItemFgPreviewHead'", ClicklViewPager.class);
    // Plain View fields use findRequiredView, which checks only that the view exists, with no
    // cast.
    target.viewItemFgPreviewTextline = Utils.findRequiredView(source, R.id.view_item_fg_preview_textline, "field 'viewItemFgPreviewTextline'");
    target.tvItemFgPreviewName = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_preview_name, "field 'tvItemFgPreviewName'", TextView.class);
    target.tvItemFgPreviewAge = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_preview_age, "field 'tvItemFgPreviewAge'", TextView.class);
    // The class checked is the field's type, ImageView, whatever the id's prefix suggests; a
    // layout that places another view class under this id fails here.
    target.tvItemFgPreviewVerify = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_preview_verify, "field 'tvItemFgPreviewVerify'", ImageView.class);
    target.tvItemFgPreviewDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_preview_desc, "field 'tvItemFgPreviewDesc'", TextView.class);
    target.tvItemFgPreviewCity = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_preview_city, "field 'tvItemFgPreviewCity'", TextView.class);
    target.tvItemFgPreviewProfession = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_preview_profession, "field 'tvItemFgPreviewProfession'", TextView.class);
    target.tvItemFgPreviewAnswerQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_preview_answer_question_title, "field 'tvItemFgPreviewAnswerQuestionTitle'", TextView.class);
    target.ivItemFgPreviewAccross = Utils.findRequiredViewAsType(source, R.id.iv_item_fg_preview_accross, "field 'ivItemFgPreviewAccross'", ImageView.class);
    target.tvItemFgPreviewAnswerQuestion = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_preview_answer_question, "field 'tvItemFgPreviewAnswerQuestion'", TextView.class);
    target.tvItemFgPreviewSoundTime = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_preview_sound_time, "field 'tvItemFgPreviewSoundTime'", TextView.class);
    // Likewise, this id is bound as a RelativeLayout to match its field.
    target.ivItemFgPreviewPlay = Utils.findRequiredViewAsType(source, R.id.iv_item_fg_preview_play, "field 'ivItemFgPreviewPlay'", RelativeLayout.class);
    target.rlItemFgAnswerQuestion = Utils.findRequiredViewAsType(source, R.id.rl_item_fg_answer_question, "field 'rlItemFgAnswerQuestion'", RelativeLayout.class);
    target.tvItemFgPreviewQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_preview_question_title, "field 'tvItemFgPreviewQuestionTitle'", TextView.class);
    target.ivItemFgPreviewQuestion = Utils.findRequiredViewAsType(source, R.id.iv_item_fg_preview_question, "field 'ivItemFgPreviewQuestion'", ImageView.class);
    target.tvItemFgPreviewQuestion = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_preview_question, "field 'tvItemFgPreviewQuestion'", TextView.class);
    target.rlItemFgPreviewQuestion = Utils.findRequiredViewAsType(source, R.id.rl_item_fg_preview_question, "field 'rlItemFgPreviewQuestion'", RelativeLayout.class);
    target.tvItemFgPreviewLovesaidsTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_preview_lovesaids_title, "field 'tvItemFgPreviewLovesaidsTitle'", TextView.class);
    target.tvItemFgPreviewLovesays = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_preview_lovesays, "field 'tvItemFgPreviewLovesays'", TextView.class);
    target.rlItemFgPreviewLovesaids = Utils.findRequiredViewAsType(source, R.id.rl_item_fg_preview_lovesaids, "field 'rlItemFgPreviewLovesaids'", RelativeLayout.class);
    target.llItemFgPreviewText = Utils.findRequiredViewAsType(source, R.id.ll_item_fg_preview_text, "field 'llItemFgPreviewText'", LinearLayout.class);
    target.ivItemFgPreviewSoundSignature = Utils.findRequiredViewAsType(source, R.id.iv_item_fg_preview_sound_signature, "field 'ivItemFgPreviewSoundSignature'", ImageView.class);
    target.rlItemFgPreviewSoundSignaturePic = Utils.findRequiredViewAsType(source, R.id.rl_item_fg_preview_sound_signature_pic, "field 'rlItemFgPreviewSoundSignaturePic'", RelativeLayout.class);
    target.tvItemFgPreviewSoundSignatureTime = Utils.findRequiredViewAsType(source, R.id.tv_item_fg_preview_sound_signature_time, "field 'tvItemFgPreviewSoundSignatureTime'", TextView.class);
    target.rlItemFgPreviewSoundSignature = Utils.findRequiredViewAsType(source, R.id.rl_item_fg_preview_sound_signature, "field 'rlItemFgPreviewSoundSignature'", RelativeLayout.class);
    // Last lookup; once it returns, all 28 fields are set.
    target.viewFgPreviewCardLine = Utils.findRequiredView(source, R.id.view_fg_preview_card_line, "field 'viewFgPreviewCardLine'");
  }

  /**
   * Drops the fragment's references to its views so they can be collected once the fragment's view
   * is gone; nothing else on the fragment changes.
   */
  @Override
  public void unbind() {
    PreviewFragment target = this.target;
    // Guards against a second unbind: the first call nulls target, so a repeat call throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder forgets the target before clearing the fields, so it keeps no reference to the
    // fragment afterwards.
    this.target = null;

    // Every field set in the constructor is reset here, one for one; a field added to one list
    // must also be added to the other.
    target.llPreviewIndicatorRoot = null;
    target.ivItemFgPreviewHead = null;
    target.viewItemFgPreviewTextline = null;
    target.tvItemFgPreviewName = null;
    target.tvItemFgPreviewAge = null;
    target.tvItemFgPreviewVerify = null;
    target.tvItemFgPreviewDesc = null;
    target.tvItemFgPreviewCity = null;
    target.tvItemFgPreviewProfession = null;
    target.tvItemFgPreviewAnswerQuestionTitle = null;
    target.ivItemFgPreviewAccross = null;
    target.tvItemFgPreviewAnswerQuestion = null;
    target.tvItemFgPreviewSoundTime = null;
    target.ivItemFgPreviewPlay = null;
    target.rlItemFgAnswerQuestion = null;
    target.tvItemFgPreviewQuestionTitle = null;
    target.ivItemFgPreviewQuestion = null;
    target.tvItemFgPreviewQuestion = null;
    target.rlItemFgPreviewQuestion = null;
    target.tvItemFgPreviewLovesaidsTitle = null;
    target.tvItemFgPreviewLovesays = null;
    target.rlItemFgPreviewLovesaids = null;
    target.llItemFgPreviewText = null;
    target.ivItemFgPreviewSoundSignature = null;
    target.rlItemFgPreviewSoundSignaturePic = null;
    target.tvItemFgPreviewSoundSignatureTime = null;
    target.rlItemFgPreviewSoundSignature = null;
    target.viewFgPreviewCardLine = null;
  }
}
