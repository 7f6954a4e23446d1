/*
 * Binds the footer holder's next button for AddBankCardActivity.ViewHolder, and releases that
 * reference again in unbind.
 */
package com.solveren.haima.activity.seller.sellerManager.accountCapital;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveren.haima.R;

/**
 * 内部类 for binding view in {@link AddBankCardActivity}
 */
public class AddBankCardActivity$ViewHolder_ViewBinding implements Unbinder {
  private AddBankCardActivity.ViewHolder target;


  public AddBankCardActivity$ViewHolder_ViewBinding(AddBankCardActivity.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife's required lookup fails with an exception if the source view has no tv_next,
    // rather than leaving the field null.
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
  }

  @Override
  public void unbind() {
    AddBankCardActivity.ViewHolder target = this.target;
    // A second unbind call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNext = null;
  }
}
