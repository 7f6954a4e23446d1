/*
 * Wires a GenderDialog to its views under ButterKnife's Unbinder contract. The constructor looks
 * up two image views, two row containers and the cancel and confirm labels in the given root and
 * stores them in the dialog's fields. Clicks on the two rows and the two labels all go to the
 * dialog's single onViewClicked, which tells them apart by the clicked view. The four clickable
 * views are also kept here so unbind can detach their listeners. unbind may run once, and
 * afterwards the dialog's bound fields are null.
 */
package com.solveren.haima.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class GenderDialog_ViewBinding implements Unbinder {
  private GenderDialog target;

  /**
   * Kept separately from the dialog's fields so unbind can still reach this view and clear its
   * listener after nulling those fields. The other three view fields serve the same role.
   */
  private View view7f090269;

  private View view7f090272;

  private View view7f09045c;

  private View view7f090472;

  public GenderDialog_ViewBinding(GenderDialog target) {
    // Uses the decor view of the dialog's window as root, so the content view must already be set
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public GenderDialog_ViewBinding(final GenderDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the quoted field when the id is
    // absent. castView throws when the view has another type.
    target.mIvMan = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'mIvMan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_man, "field 'mLlMan' and method 'onViewClicked'");
    target.mLlMan = Utils.castView(view, R.id.ll_man, "field 'mLlMan'", LinearLayout.class);
    view7f090269 = view;
    // The debouncing listener skips clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvWoman = Utils.findRequiredViewAsType(source, R.id.iv_woman, "field 'mIvWoman'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_woman, "field 'mLlWoman' and method 'onViewClicked'");
    target.mLlWoman = Utils.castView(view, R.id.ll_woman, "field 'mLlWoman'", LinearLayout.class);
    view7f090272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view7f09045c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view7f090472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GenderDialog target = this.target;
    // target is cleared before anything else, so a second unbind throws here instead of touching
    // views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMan = null;
    target.mLlMan = null;
    target.mIvWoman = null;
    target.mLlWoman = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;

    view7f090269.setOnClickListener(null);
    view7f090269 = null;
    view7f090272.setOnClickListener(null);
    view7f090272 = null;
    view7f09045c.setOnClickListener(null);
    view7f09045c = null;
    view7f090472.setOnClickListener(null);
    view7f090472 = null;
  }
}
