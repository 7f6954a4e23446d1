/*
 * Binds BindingPhoneActivity's view fields by id from a source view and routes clicks on five of
 * them to onViewClicked. unbind reverses this: it nulls the fields and detaches the listeners, and
 * it may run only once per binding.
 */
package com.solveren.haima.activity.myActivity.setListActivity.personalListActivity.resetPhoneActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;
import com.solveren.haima.view.CounterDownButton;

public class BindingPhoneActivity_ViewBinding implements Unbinder {
  private BindingPhoneActivity target;

  /**
   * Views that received click listeners, kept so unbind can detach them.
   */
  private View view7f0900a2;
  private View view7f090218;
  private View view7f09021e;
  private View view7f09031e;
  private View view7f0900b4;

  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target) {
    // Looks views up in the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindingPhoneActivity_ViewBinding(final BindingPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_country, "field 'mBtnCountry' and method 'onViewClicked'");
    target.mBtnCountry = Utils.castView(view, R.id.btn_country, "field 'mBtnCountry'", TextView.class);
    view7f0900a2 = view;
    // DebouncingOnClickListener drops clicks that follow in quick succession. Every bound click
    // goes to onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The phone and code fields are bound without click listeners; the activity attaches its own
    // text and focus listeners to them.
    target.mEditTextPhoneAccount = Utils.findRequiredViewAsType(source, R.id.EditText_phone_Account, "field 'mEditTextPhoneAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_phone_del, "field 'mIvPhoneDel' and method 'onViewClicked'");
    target.mIvPhoneDel = Utils.castView(view, R.id.iv_phone_del, "field 'mIvPhoneDel'", ImageView.class);
    view7f090218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_Pwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_del, "field 'mIvPwdDel' and method 'onViewClicked'");
    target.mIvPwdDel = Utils.castView(view, R.id.iv_pwd_del, "field 'mIvPwdDel'", ImageView.class);
    view7f09021e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_CounterDownButton, "field 'mPhoneCounterDownButton' and method 'onViewClicked'");
    target.mPhoneCounterDownButton = Utils.castView(view, R.id.phone_CounterDownButton, "field 'mPhoneCounterDownButton'", CounterDownButton.class);
    view7f09031e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'mBtnPhone' and method 'onViewClicked'");
    target.mBtnPhone = Utils.castView(view, R.id.btn_phone, "field 'mBtnPhone'", TextView.class);
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindingPhoneActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCountry = null;
    target.mEditTextPhoneAccount = null;
    target.mIvPhoneDel = null;
    target.mEtPwd = null;
    target.mIvPwdDel = null;
    target.mPhoneCounterDownButton = null;
    target.mBtnPhone = null;

    // Removing the listeners drops the views' references to the activity that the anonymous
    // listeners hold.
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
    view7f090218.setOnClickListener(null);
    view7f090218 = null;
    view7f09021e.setOnClickListener(null);
    view7f09021e = null;
    view7f09031e.setOnClickListener(null);
    view7f09031e = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
  }
}
