/*
 * Connects AccountLogoutActivity to its layout by looking up each view field by id and casting it.
 * The provision and logout buttons get click listeners that forward to onViewClicked. unbind
 * undoes this once, clearing the fields and removing the listeners.
 */
package com.solveren.haima.activity.myActivity.setListActivity.personalListActivity.accountActivity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class AccountLogoutActivity_ViewBinding implements Unbinder {
  private AccountLogoutActivity target;

  private View mBtnProvisionView;
  private View mBtnLogoutView;

  public AccountLogoutActivity_ViewBinding(AccountLogoutActivity target) {
    // Searches the whole window from the decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public AccountLogoutActivity_ViewBinding(final AccountLogoutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field from this text if the id is
    // missing; castView does the same when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.btn_provision, "field 'mBtnProvision' and method 'onViewClicked'");
    target.mBtnProvision = Utils.castView(view, R.id.btn_provision, "field 'mBtnProvision'", TextView.class);
    mBtnProvisionView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been posted
    // through, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvProvision = Utils.findRequiredViewAsType(source, R.id.tv_provision, "field 'mTvProvision'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout' and method 'onViewClicked'");
    target.mBtnLogout = Utils.castView(view, R.id.btn_logout, "field 'mBtnLogout'", TextView.class);
    mBtnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountLogoutActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnProvision = null;
    target.mTvProvision = null;
    target.mBtnLogout = null;

    mBtnProvisionView.setOnClickListener(null);
    mBtnProvisionView = null;
    mBtnLogoutView.setOnClickListener(null);
    mBtnLogoutView = null;
  }
}
