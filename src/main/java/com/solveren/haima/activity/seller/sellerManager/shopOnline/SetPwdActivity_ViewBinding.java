/*
 * Connects SetPwdActivity's @BindView fields to views in its layout and disconnects them again.
 * The one-argument constructor searches the window's decor view, so it can find the views only
 * after setContentView has run. Each lookup goes through ButterKnife's findRequiredViewAsType,
 * which throws when an id is missing or the view has another type. unbind sets the same nine
 * fields back to null.
 */
package com.solveren.haima.activity.seller.sellerManager.shopOnline;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPwdActivity_ViewBinding(SetPwdActivity target, View source) {
    this.target = target;

    target.mTvPassText = Utils.findRequiredViewAsType(source, R.id.tv_passText, "field 'mTvPassText'", TextView.class);
    target.mTvPass1 = Utils.findRequiredViewAsType(source, R.id.tv_pass1, "field 'mTvPass1'", TextView.class);
    target.mTvPass2 = Utils.findRequiredViewAsType(source, R.id.tv_pass2, "field 'mTvPass2'", TextView.class);
    target.mTvPass3 = Utils.findRequiredViewAsType(source, R.id.tv_pass3, "field 'mTvPass3'", TextView.class);
    target.mTvPass4 = Utils.findRequiredViewAsType(source, R.id.tv_pass4, "field 'mTvPass4'", TextView.class);
    target.mTvPass5 = Utils.findRequiredViewAsType(source, R.id.tv_pass5, "field 'mTvPass5'", TextView.class);
    target.mTvPass6 = Utils.findRequiredViewAsType(source, R.id.tv_pass6, "field 'mTvPass6'", TextView.class);
    target.mTvForget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'mTvForget'", TextView.class);
    target.mGvPass = Utils.findRequiredViewAsType(source, R.id.gv_pass, "field 'mGvPass'", GridView.class);
  }

  @Override
  public void unbind() {
    SetPwdActivity target = this.target;
    // Because target is cleared just after this check, a second unbind throws here instead of
    // passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPassText = null;
    target.mTvPass1 = null;
    target.mTvPass2 = null;
    target.mTvPass3 = null;
    target.mTvPass4 = null;
    target.mTvPass5 = null;
    target.mTvPass6 = null;
    target.mTvForget = null;
    target.mGvPass = null;
  }
}
