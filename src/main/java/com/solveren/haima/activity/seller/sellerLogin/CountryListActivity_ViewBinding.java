/*
 * Binds CountryListActivity's views and wires its two buttons, then undoes both in unbind. The
 * constructor looks up each id under source and stores the view in the activity's field. For
 * iv_back and tv_cancel it also keeps the view so unbind can clear its listener. Both buttons
 * forward to the same onViewClicked, which tells them apart by id.
 */
package com.solveren.haima.activity.seller.sellerLogin;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class CountryListActivity_ViewBinding implements Unbinder {
  private CountryListActivity target;

  private View ivBackView;

  private View tvCancelView;

  /**
   * With no explicit root, lookups start from the window's decor view, so the activity's content
   * must already be set.
   */
  public CountryListActivity_ViewBinding(CountryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CountryListActivity_ViewBinding(final CountryListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the message names the field and
    // the method that need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Clicks go through ButterKnife's debouncing listener, so rapid repeated taps are dropped
    // before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views only get their fields set; no click handler is bound to them here.
    target.mLvCountry = Utils.findRequiredViewAsType(source, R.id.lv_country, "field 'mLvCountry'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mTvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'mTvBg'", TextView.class);
    target.mLvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mLvList'", ListView.class);
  }

  @Override
  public void unbind() {
    CountryListActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvCancel = null;
    target.mLvCountry = null;
    target.mSwipeRefresh = null;
    target.mTvBg = null;
    target.mLvList = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
