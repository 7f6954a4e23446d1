/*
 * Binds FindPwdOneActivity's nine view fields, sends clicks on five of them to onViewClicked, and
 * undoes both in unbind. Each clickable view is kept in its own field so unbind can remove its
 * listener; the other four fields are set without a listener. Binding must run after the
 * activity's layout is in place, because every lookup is required and fails if the id is missing
 * or the view has another type.
 */
package com.solveren.haima.activity.seller.sellerLogin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;
import com.solveren.haima.view.CounterDownButton;

public class FindPwdOneActivity_ViewBinding implements Unbinder {
  private FindPwdOneActivity target;

  private View ivBackView;

  private View llChangeCountryView;

  private View ivPhoneDelView;

  private View btnCodeView;

  private View btnLoginView;

  /**
   * The one-argument form searches the activity's whole window, starting from its decor view.
   */
  public FindPwdOneActivity_ViewBinding(FindPwdOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindPwdOneActivity_ViewBinding(final FindPwdOneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws, naming the field, if the view
    // is of another type.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Each listener passes the tapped view itself, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'mTvCountryName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_country, "field 'mLlChangeCountry' and method 'onViewClicked'");
    target.mLlChangeCountry = Utils.castView(view, R.id.ll_change_country, "field 'mLlChangeCountry'", RelativeLayout.class);
    llChangeCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_phone_del, "field 'mIvPhoneDel' and method 'onViewClicked'");
    target.mIvPhoneDel = Utils.castView(view, R.id.iv_phone_del, "field 'mIvPhoneDel'", ImageView.class);
    ivPhoneDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'mBtnCode' and method 'onViewClicked'");
    // btn_code in the layout must be a CounterDownButton, because the activity calls its countdown
    // methods.
    target.mBtnCode = Utils.castView(view, R.id.btn_code, "field 'mBtnCode'", CounterDownButton.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'mLlCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    btnLoginView = view;
    // btn_login clicks are debounced here and also guarded by isLogin in the activity, so repeat
    // taps while a check is running start no second request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPwdOneActivity target = this.target;
    // Calling unbind twice throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released once the activity is gone.
    target.mIvBack = null;
    target.mTvCountryName = null;
    target.mLlChangeCountry = null;
    target.mEtPhone = null;
    target.mIvPhoneDel = null;
    target.mEtCode = null;
    target.mBtnCode = null;
    target.mLlCode = null;
    target.mBtnLogin = null;

    // Clearing each stored view's listener removes that view's reference to the target activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llChangeCountryView.setOnClickListener(null);
    llChangeCountryView = null;
    ivPhoneDelView.setOnClickListener(null);
    ivPhoneDelView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
