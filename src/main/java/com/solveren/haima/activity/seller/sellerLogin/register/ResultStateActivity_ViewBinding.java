/*
 * Binds ResultStateActivity's back button and title by id, either under a given root or under the
 * window's decor view, and fails at construction if either id is missing. unbind clears both
 * fields and may run only once.
 */
package com.solveren.haima.activity.seller.sellerLogin.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class ResultStateActivity_ViewBinding implements Unbinder {
  private ResultStateActivity target;

  public ResultStateActivity_ViewBinding(ResultStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResultStateActivity_ViewBinding(ResultStateActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ResultStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above and throw.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
  }
}
