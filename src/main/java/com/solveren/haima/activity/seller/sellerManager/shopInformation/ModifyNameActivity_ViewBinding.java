/*
 * Connects ModifyNameActivity to its layout. The constructor finds the back, Save, name and clear
 * views, casts each into the activity's field, and sends clicks on back, Save and clear to
 * onViewClicked through debouncing listeners. unbind nulls those fields and detaches the three
 * listeners, and it may run only once.
 */
package com.solveren.haima.activity.seller.sellerManager.shopInformation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class ModifyNameActivity_ViewBinding implements Unbinder {
  private ModifyNameActivity target;

  private View ivBackView;
  private View tvKeepView;
  private View ivDelView;

  public ModifyNameActivity_ViewBinding(ModifyNameActivity target) {
    // With no root given, views are searched from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyNameActivity_ViewBinding(final ModifyNameActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the view is not found.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Each clickable view is kept so unbind can detach its listener.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_keep, "field 'mTvKeep' and method 'onViewClicked'");
    target.mTvKeep = Utils.castView(view, R.id.tv_keep, "field 'mTvKeep'", TextView.class);
    tvKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name field has no click handler, so a typed lookup is enough.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'mIvDel' and method 'onViewClicked'");
    target.mIvDel = Utils.castView(view, R.id.iv_del, "field 'mIvDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyNameActivity target = this.target;
    // A second unbind fails at once instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvKeep = null;
    target.mEtName = null;
    target.mIvDel = null;

    // Removing the listeners stops the views from holding on to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvKeepView.setOnClickListener(null);
    tvKeepView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
  }
}
