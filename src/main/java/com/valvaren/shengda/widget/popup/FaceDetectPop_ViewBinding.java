/*
 * Connects FaceDetectPop's annotated fields and click methods to the views of an inflated layout.
 * The constructor finds each required view, casts it to TextView, and stores it in the target. For
 * the two buttons it also attaches click listeners that call doCancel or doEnsure. unbind reverses
 * all of this once: it nulls the target's fields and detaches the listeners.
 */
package com.valvaren.shengda.widget.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaren.shengda.R;

public class FaceDetectPop_ViewBinding implements Unbinder {
  private FaceDetectPop target;

  /**
   * The two clickable views are kept in these fields only so that unbind can remove their
   * listeners later.
   */
  private View view7f0907e3;

  private View view7f0907e5;

  public FaceDetectPop_ViewBinding(FaceDetectPop target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted description names the field in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_face_detect_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_face_detect_content, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_pop_face_detect_cancel, "field 'tvCancel' and method 'doCancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_pop_face_detect_cancel, "field 'tvCancel'", TextView.class);
    view7f0907e3 = view;
    // A DebouncingOnClickListener ignores extra taps that arrive in quick succession, so doCancel
    // and doEnsure do not run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doCancel(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_face_detect_ensure, "field 'tvEnsure' and method 'doEnsure'");
    target.tvEnsure = Utils.castView(view, R.id.tv_pop_face_detect_ensure, "field 'tvEnsure'", TextView.class);
    view7f0907e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doEnsure(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FaceDetectPop target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvEnsure = null;

    // Setting the listeners to null breaks the link from the views back to the popup, and nulling
    // the fields releases the views as well.
    view7f0907e3.setOnClickListener(null);
    view7f0907e3 = null;
    view7f0907e5.setOnClickListener(null);
    view7f0907e5 = null;
  }
}
