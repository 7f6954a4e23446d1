/*
 * Binds ModifyPwdActivity's views and clicks. The constructor finds each view by id under the
 * source view and stores it in the activity's fields. For the five clickable views it also keeps
 * its own reference and attaches a DebouncingOnClickListener that forwards the tap to
 * onViewClicked. unbind undoes this by nulling the activity fields and detaching and releasing
 * each listener. It can run only once, because a second call finds target null and throws.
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
import com.solveren.haima.view.CounterButton;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  private View mIvBackView;

  private View mBtnCodeView;

  private View mIvPwdHideOneView;

  private View mIvPwdHideTwoView;

  private View mBtnSubmissionView;

  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout, and the description string names
    // the field and method in that failure.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Kept here so that unbind can remove the listener from this view after the activity's own
    // field has been nulled.
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and cast into the activity's fields; no
    // reference is kept here.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'mBtnCode' and method 'onViewClicked'");
    target.mBtnCode = Utils.castView(view, R.id.btn_code, "field 'mBtnCode'", CounterButton.class);
    mBtnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtNewOne = Utils.findRequiredViewAsType(source, R.id.et_new_one, "field 'mEtNewOne'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_hide_one, "field 'mIvPwdHideOne' and method 'onViewClicked'");
    target.mIvPwdHideOne = Utils.castView(view, R.id.iv_pwd_hide_one, "field 'mIvPwdHideOne'", ImageView.class);
    mIvPwdHideOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtNewTwo = Utils.findRequiredViewAsType(source, R.id.et_new_two, "field 'mEtNewTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_hide_two, "field 'mIvPwdHideTwo' and method 'onViewClicked'");
    target.mIvPwdHideTwo = Utils.castView(view, R.id.iv_pwd_hide_two, "field 'mIvPwdHideTwo'", ImageView.class);
    mIvPwdHideTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submission, "field 'mBtnSubmission' and method 'onViewClicked'");
    target.mBtnSubmission = Utils.castView(view, R.id.btn_submission, "field 'mBtnSubmission'", TextView.class);
    mBtnSubmissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // target acts as the bound flag: null means unbind has already run, and calling it again
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity no longer holds references to these views.
    target.mIvBack = null;
    target.mTvPhone = null;
    target.mEtCode = null;
    target.mBtnCode = null;
    target.mEtNewOne = null;
    target.mIvPwdHideOne = null;
    target.mEtNewTwo = null;
    target.mIvPwdHideTwo = null;
    target.mBtnSubmission = null;

    // Removes each listener so the views no longer forward clicks to onViewClicked, then drops the
    // stored view reference.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mBtnCodeView.setOnClickListener(null);
    mBtnCodeView = null;
    mIvPwdHideOneView.setOnClickListener(null);
    mIvPwdHideOneView = null;
    mIvPwdHideTwoView.setOnClickListener(null);
    mIvPwdHideTwoView = null;
    mBtnSubmissionView.setOnClickListener(null);
    mBtnSubmissionView = null;
  }
}
