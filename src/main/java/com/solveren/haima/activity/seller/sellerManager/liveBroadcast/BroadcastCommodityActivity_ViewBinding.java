/*
 * Butter Knife binding for BroadcastCommodityActivity. It finds the back, add, search box, list,
 * refresh layout and cancel views by id, stores them in the activity's fields, and sends clicks on
 * back, add and cancel to onViewClicked. unbind can run once; it nulls those fields and removes
 * the three click listeners it installed.
 */
package com.solveren.haima.activity.seller.sellerManager.liveBroadcast;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class BroadcastCommodityActivity_ViewBinding implements Unbinder {
  private BroadcastCommodityActivity target;

  /**
   * Kept only so that unbind can detach the click listeners from these views.
   */
  private View ivBackView;

  private View btnAddView;

  private View tvCancelView;

  public BroadcastCommodityActivity_ViewBinding(BroadcastCommodityActivity target) {
    // Uses the window's decor view as the root to search, so ids anywhere in the activity layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public BroadcastCommodityActivity_ViewBinding(final BroadcastCommodityActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if R.id.iv_back is missing from the layout, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Debounced so that quick repeated taps do not trigger onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", TextView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtCommodity = Utils.findRequiredViewAsType(source, R.id.et_commodity, "field 'mEtCommodity'", EditText.class);
    target.mRvManage = Utils.findRequiredViewAsType(source, R.id.rv_manage, "field 'mRvManage'", RecyclerView.class);
    // The refresh layout only gets its field set here; the activity registers its refresh
    // listener.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BroadcastCommodityActivity target = this.target;
    // A second unbind call throws because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mBtnAdd = null;
    target.mEtCommodity = null;
    target.mRvManage = null;
    target.mRefresh = null;
    target.mTvCancel = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
