/*
 * Binds CreateBroadcastActivity's mRv and mBtnFoot to views found by id, and nulls them again on
 * unbind.
 */
package com.solveren.haima.activity.seller.sellerManager.liveBroadcast;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class CreateBroadcastActivity_ViewBinding implements Unbinder {
  private CreateBroadcastActivity target;

  public CreateBroadcastActivity_ViewBinding(CreateBroadcastActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CreateBroadcastActivity_ViewBinding(CreateBroadcastActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes findRequiredViewAsType throw, and the
    // message names the field.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_bank_manage, "field 'mRv'", RecyclerView.class);
    target.mBtnFoot = Utils.findRequiredViewAsType(source, R.id.btn_foot, "field 'mBtnFoot'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateBroadcastActivity target = this.target;
    // target is nulled on the first call, so unbinding a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mBtnFoot = null;
  }
}
