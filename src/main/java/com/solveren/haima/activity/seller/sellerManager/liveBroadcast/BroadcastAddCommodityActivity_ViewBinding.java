/*
 * Butter Knife binding for BroadcastAddCommodityActivity. The constructor looks up each annotated
 * view by id in the source view, assigns it to the activity's field, and routes clicks on the
 * back, complete and cancel views to onViewClicked. unbind reverses this once, clearing the fields
 * and detaching the three click listeners.
 */
package com.solveren.haima.activity.seller.sellerManager.liveBroadcast;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class BroadcastAddCommodityActivity_ViewBinding implements Unbinder {
  private BroadcastAddCommodityActivity target;

  /**
   * The three clickable views are kept here only so that unbind can remove their listeners.
   */
  private View ivBackView;

  private View btnCompleteView;

  private View tvCancelView;

  public BroadcastAddCommodityActivity_ViewBinding(BroadcastAddCommodityActivity target) {
    // When no source view is given, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BroadcastAddCommodityActivity_ViewBinding(final BroadcastAddCommodityActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before it calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onViewClicked'");
    target.mBtnComplete = Utils.castView(view, R.id.btn_complete, "field 'mBtnComplete'", TextView.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit text and the list only need their fields set, so they get no click listener here.
    target.mEtCommodity = Utils.findRequiredViewAsType(source, R.id.et_commodity, "field 'mEtCommodity'", EditText.class);
    target.mRvManage = Utils.findRequiredViewAsType(source, R.id.rv_manage, "field 'mRvManage'", RecyclerView.class);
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
    BroadcastAddCommodityActivity target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mBtnComplete = null;
    target.mEtCommodity = null;
    target.mRvManage = null;
    target.mTvCancel = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
