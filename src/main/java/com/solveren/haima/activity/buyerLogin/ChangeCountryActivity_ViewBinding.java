/*
 * Connects ChangeCountryActivity's annotated fields to views in its layout and routes clicks on
 * the back and cancel views to onViewClicked. The constructor looks up each id in the source view
 * and fails if a required view is absent or of the wrong type. It keeps the two clickable views so
 * unbind can detach their listeners. unbind clears every field and listener and can run only once.
 */
package com.solveren.haima.activity.buyerLogin;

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

public class ChangeCountryActivity_ViewBinding implements Unbinder {
  private ChangeCountryActivity target;

  private View ivBackView;
  private View tvCancelView;

  public ChangeCountryActivity_ViewBinding(ChangeCountryActivity target) {
    // Without an explicit source view, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeCountryActivity_ViewBinding(final ChangeCountryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the click to
    // onViewClicked.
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
    target.mLvCountry = Utils.findRequiredViewAsType(source, R.id.lv_country, "field 'mLvCountry'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mTvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'mTvBg'", TextView.class);
    target.mLvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mLvList'", ListView.class);
  }

  @Override
  public void unbind() {
    ChangeCountryActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvCancel = null;
    target.mLvCountry = null;
    target.mSwipeRefresh = null;
    target.mTvBg = null;
    target.mLvList = null;

    // Listeners are removed from the saved views so they no longer reference the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
