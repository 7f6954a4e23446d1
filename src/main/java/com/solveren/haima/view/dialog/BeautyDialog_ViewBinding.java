/*
 * Assigns BeautyDialog's annotated view fields from views found under a source view. It routes
 * clicks on the reset label and the three option images to onViewClicked. The one-argument
 * constructor searches the dialog window's decor view, so the content view must already be set.
 * Each clickable view is kept in a private field so unbind can detach its listener. unbind nulls
 * the dialog's view fields and works once per binding.
 */
package com.solveren.haima.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;
import com.solveren.haima.view.IndicatorSeekBar;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class BeautyDialog_ViewBinding implements Unbinder {
  private BeautyDialog target;

  private View view7f0904b9;

  private View view7f090211;

  private View view7f090234;

  private View view7f090232;

  public BeautyDialog_ViewBinding(BeautyDialog target) {
    // Dereferences getWindow() directly, so a dialog without a window throws NullPointerException
    // here.
    this(target, target.getWindow().getDecorView());
  }

  public BeautyDialog_ViewBinding(final BeautyDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, using the quoted field and method names in its
    // message. castView then checks that the view is of the required class.
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mTvReset' and method 'onViewClicked'");
    target.mTvReset = Utils.castView(view, R.id.tv_reset, "field 'mTvReset'", TextView.class);
    // This reference to the reset label is the only one unbind has for removing its click
    // listener.
    view7f0904b9 = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_one, "field 'mIvOne' and method 'onViewClicked'");
    target.mIvOne = Utils.castView(view, R.id.iv_one, "field 'mIvOne'", QMUIRadiusImageView.class);
    view7f090211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Labels and the seek bar get no click handler, so no view reference is kept for them.
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_two, "field 'mIvTwo' and method 'onViewClicked'");
    target.mIvTwo = Utils.castView(view, R.id.iv_two, "field 'mIvTwo'", QMUIRadiusImageView.class);
    view7f090234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_three, "field 'mIvThree' and method 'onViewClicked'");
    target.mIvThree = Utils.castView(view, R.id.iv_three, "field 'mIvThree'", QMUIRadiusImageView.class);
    view7f090232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'mTvThree'", TextView.class);
    target.mSbBeauty = Utils.findRequiredViewAsType(source, R.id.sb_beauty, "field 'mSbBeauty'", IndicatorSeekBar.class);
  }

  @Override
  public void unbind() {
    BeautyDialog target = this.target;
    // Clearing target first makes a second unbind fail fast instead of reaching the already-null
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReset = null;
    target.mIvOne = null;
    target.mTvOne = null;
    target.mIvTwo = null;
    target.mTvTwo = null;
    target.mIvThree = null;
    target.mTvThree = null;
    target.mSbBeauty = null;

    // Listeners are removed from the stored views so those views no longer hold a reference to the
    // dialog through the click handler.
    view7f0904b9.setOnClickListener(null);
    view7f0904b9 = null;
    view7f090211.setOnClickListener(null);
    view7f090211 = null;
    view7f090234.setOnClickListener(null);
    view7f090234 = null;
    view7f090232.setOnClickListener(null);
    view7f090232 = null;
  }
}
