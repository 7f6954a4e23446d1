/*
 * Sets PaymentOfflineActivity's back-button and list fields from views found by id, and sets them
 * back to null on unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType fails when a view is missing or of the wrong type. unbind can run only
 * once, because a second call finds target null and throws.
 */
package com.solveren.haima.activity.seller.sellerManager.shopOnline.paymentMoney;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class PaymentOfflineActivity_ViewBinding implements Unbinder {
  private PaymentOfflineActivity target;

  public PaymentOfflineActivity_ViewBinding(PaymentOfflineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentOfflineActivity_ViewBinding(PaymentOfflineActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentOfflineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRvList = null;
  }
}
