/*
 * Connects SweepCodeDialog's annotated fields to views in its layout and routes clicks on the
 * cancel and confirm containers to onViewClicked. The constructor looks up each view once,
 * throwing if a required view is missing or of the wrong type. It keeps the two clickable views so
 * that unbind can detach their listeners. unbind clears the dialog's fields and listeners and may
 * be called only once.
 */
package com.solveren.haima.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class SweepCodeDialog_ViewBinding implements Unbinder {
  private SweepCodeDialog target;

  private View view7f090258;
  private View view7f09025d;

  public SweepCodeDialog_ViewBinding(SweepCodeDialog target) {
    // Uses the dialog window's decor view as the search root, so the window must exist and the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SweepCodeDialog_ViewBinding(final SweepCodeDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'mLlCancel' and method 'onViewClicked'");
    target.mLlCancel = Utils.castView(view, R.id.ll_cancel, "field 'mLlCancel'", LinearLayout.class);
    view7f090258 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_confirm, "field 'mLlConfirm' and method 'onViewClicked'");
    target.mLlConfirm = Utils.castView(view, R.id.ll_confirm, "field 'mLlConfirm'", LinearLayout.class);
    view7f09025d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    SweepCodeDialog target = this.target;
    // Because target is nulled right after this check, a second unbind fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTextView = null;
    target.mLlCancel = null;
    target.mLlConfirm = null;
    target.mTvConfirm = null;

    view7f090258.setOnClickListener(null);
    view7f090258 = null;
    view7f09025d.setOnClickListener(null);
    view7f09025d = null;
  }
}
