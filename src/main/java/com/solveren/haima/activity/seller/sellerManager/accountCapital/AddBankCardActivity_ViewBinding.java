/*
 * Binds AddBankCardActivity's back button, title and list fields, and routes a back tap to
 * onViewClicked. unbind later clears these references and the click listener.
 */
package com.solveren.haima.activity.seller.sellerManager.accountCapital;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;

/**
 * 绑定 for binding view in {@link AddBankCardActivity}
 */
public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  /**
   * Kept so that unbind can remove the click listener it set on the back view.
   */
  private View view7f090455;

  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // With only the activity given, the window's decor view serves as the root in which every view
    // is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if tv_back is missing, so a layout without it fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", ImageView.class);
    view7f090455 = view;
    // ButterKnife's debouncing listener ignores taps that arrive in quick succession, so one burst
    // of taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddBankCardActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mRvList = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    view7f090455.setOnClickListener(null);
    view7f090455 = null;
  }
}
