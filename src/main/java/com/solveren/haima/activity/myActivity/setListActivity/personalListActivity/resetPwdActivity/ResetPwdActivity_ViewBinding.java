/*
 * Connects ResetPwdActivity's four view fields to views found by id in a root view, and routes
 * clicks on the three clickable ones to onViewClicked. The constructor performs every lookup and
 * wires the listeners. unbind reverses this by nulling the fields and detaching the listeners, and
 * it may run only once.
 */
package com.solveren.haima.activity.myActivity.setListActivity.personalListActivity.resetPwdActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a repeated call.
   */
  private ResetPwdActivity target;

  private View pwdHideView;
  private View closeView;
  private View completeView;

  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Binds against the activity's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_pwd_hide, "field 'mIvPwdHide' and method 'onViewClicked'");
    target.mIvPwdHide = Utils.castView(view, R.id.iv_pwd_hide, "field 'mIvPwdHide'", ImageView.class);
    pwdHideView = view;
    // DebouncingOnClickListener ignores a click that arrives while another one is still pending,
    // so rapid taps yield a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onViewClicked'");
    target.mBtnComplete = Utils.castView(view, R.id.btn_complete, "field 'mBtnComplete'", TextView.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPwd = null;
    target.mIvPwdHide = null;
    target.mIvClose = null;
    target.mBtnComplete = null;

    // Listeners are detached so the views no longer hold a reference back to the activity.
    pwdHideView.setOnClickListener(null);
    pwdHideView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
