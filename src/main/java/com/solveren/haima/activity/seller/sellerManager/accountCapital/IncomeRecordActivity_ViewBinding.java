/*
 * Binds the views of IncomeRecordActivity: each required view is looked up by id in the given
 * root, cast, and assigned to the activity's field, and the back view gets a click listener that
 * calls onViewClicked. unbind clears those fields and the listener, and it may be called only
 * once.
 */
package com.solveren.haima.activity.seller.sellerManager.accountCapital;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;
import com.solveren.haima.view.BounceScrollView;
import com.solveren.haima.view.ViewPagerIndicator;

public class IncomeRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private IncomeRecordActivity target;

  /**
   * Kept so unbind can remove the click listener it added.
   */
  private View tvBackView;

  public IncomeRecordActivity_ViewBinding(IncomeRecordActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public IncomeRecordActivity_ViewBinding(final IncomeRecordActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception that names the field and method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", ImageView.class);
    tvBackView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIdIndicator = Utils.findRequiredViewAsType(source, R.id.id_indicator, "field 'mIdIndicator'", ViewPagerIndicator.class);
    target.mIdScrollview = Utils.findRequiredViewAsType(source, R.id.id_scrollview, "field 'mIdScrollview'", BounceScrollView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    IncomeRecordActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mIdIndicator = null;
    target.mIdScrollview = null;
    target.mViewpager = null;

    // Removes the listener so the view no longer calls back into the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
