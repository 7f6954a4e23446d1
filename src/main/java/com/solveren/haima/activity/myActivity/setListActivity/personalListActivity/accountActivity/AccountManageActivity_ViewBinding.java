/*
 * Finds the RecyclerView with id rv_setting in the activity's window and stores it in mRvSetting.
 * unbind clears that field and may run only once.
 */
package com.solveren.haima.activity.myActivity.setListActivity.personalListActivity.accountActivity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class AccountManageActivity_ViewBinding implements Unbinder {
  private AccountManageActivity target;

  public AccountManageActivity_ViewBinding(AccountManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountManageActivity_ViewBinding(AccountManageActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing or the view is not a RecyclerView.
    target.mRvSetting = Utils.findRequiredViewAsType(source, R.id.rv_setting, "field 'mRvSetting'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccountManageActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSetting = null;
  }
}
