/*
 * Binds the search screen's views into SearchHomeActivity fields by id and routes clicks on four
 * of them to onViewClicked. Each lookup fails, naming the field, when the view is missing or has
 * the wrong type. The four clickable views are also kept here so that unbind can remove their
 * listeners. unbind clears every field and may be called only once.
 */
package com.solveren.haima.activity.searchManage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;
import com.solveren.haima.view.X5WebView;
import com.solveren.haima.view.flowlayout.view.AutoWrapTabView;

public class SearchHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private SearchHomeActivity target;

  /**
   * Kept only so unbind can detach the click listeners set on these views.
   */
  private View ivSearchCloseView;
  private View tvCancelView;
  private View ivDeleteView;
  private View ivMoreView;

  public SearchHomeActivity_ViewBinding(SearchHomeActivity target) {
    // Binding to an activity looks the views up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchHomeActivity_ViewBinding(final SearchHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // The view is fetched raw and then cast, because the raw view is also needed to attach the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'mIvSearchClose' and method 'onViewClicked'");
    target.mIvSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'mIvSearchClose'", ImageView.class);
    ivSearchCloseView = view;
    // The debouncing listener drops a repeat click that arrives too soon after one already
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'mLlHistory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mAwtHistory = Utils.findRequiredViewAsType(source, R.id.awt_history, "field 'mAwtHistory'", AutoWrapTabView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mAwtHot = Utils.findRequiredViewAsType(source, R.id.awt_hot, "field 'mAwtHot'", AutoWrapTabView.class);
    target.mSlTags = Utils.findRequiredViewAsType(source, R.id.sl_tags, "field 'mSlTags'", ScrollView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mLlHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'mLlHome'", LinearLayout.class);
    target.mX5Wb = Utils.findRequiredViewAsType(source, R.id.x5_wb, "field 'mX5Wb'", X5WebView.class);
    // The state overlay is bound as a plain View, so no type check is made.
    target.mStateBg = Utils.findRequiredView(source, R.id.activity_base_state_layout, "field 'mStateBg'");
    target.mClX5 = Utils.findRequiredViewAsType(source, R.id.cl_x5, "field 'mClX5'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    SearchHomeActivity target = this.target;
    // A second unbind fails with an exception rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mIvSearchClose = null;
    target.mTvCancel = null;
    target.mLlHistory = null;
    target.mIvDelete = null;
    target.mAwtHistory = null;
    target.mIvMore = null;
    target.mAwtHot = null;
    target.mSlTags = null;
    target.mRvList = null;
    target.mLlHome = null;
    target.mX5Wb = null;
    target.mStateBg = null;
    target.mClX5 = null;

    // The listeners are removed so these views stop holding the activity through the anonymous
    // click handlers.
    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
