/*
 * Binds the rejection page's five views to ResultFailActivity's fields, searching the given root
 * or, with the one-argument constructor, the window's decor view. Every id is required, so a
 * missing one makes construction throw. No listeners are set here, since the activity attaches its
 * own in initListener. unbind nulls the fields and throws if called a second time.
 */
package com.solveren.haima.activity.seller.sellerLogin.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class ResultFailActivity_ViewBinding implements Unbinder {
  private ResultFailActivity target;

  /**
   * Must run after the content view is set, or the first lookup fails.
   */
  public ResultFailActivity_ViewBinding(ResultFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResultFailActivity_ViewBinding(ResultFailActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvAgain = Utils.findRequiredViewAsType(source, R.id.btn_again, "field 'mTvAgain'", TextView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mTvBack'", TextView.class);
  }

  @Override
  public void unbind() {
    ResultFailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvAgain = null;
    target.mTvBack = null;
  }
}
