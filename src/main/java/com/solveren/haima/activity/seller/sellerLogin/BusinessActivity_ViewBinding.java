/*
 * Wires the views of BusinessActivity's layout to its fields and to its onViewClicked handler. The
 * constructor looks up twelve views under the given root. Seven clickable views are found, cast to
 * their field's type, kept in their own field, and given a debouncing click listener that forwards
 * to onViewClicked. The other five are found and cast in a single call. unbind reverses all of
 * this, once only, by nulling the activity's fields and detaching the listeners.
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

public class BusinessActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is what makes a second unbind fail.
   */
  private BusinessActivity target;

  /**
   * Each of these seven fields keeps one clickable view, so unbind can remove its listener without
   * looking the view up again.
   */
  private View view7f0901f3;

  private View view7f090468;

  private View view7f090259;

  private View view7f090218;

  private View view7f0900ab;

  private View view7f09009f;

  private View view7f0900ba;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs.
   */
  public BusinessActivity_ViewBinding(BusinessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessActivity_ViewBinding(final BusinessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception carrying the description text when the id is not in the
    // layout, so every listed view must exist. castView fails the same way when the view is not of
    // the field's class.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f0901f3 = view;
    // DebouncingOnClickListener ignores further clicks until the earlier one's handling has
    // finished. It then passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_type, "field 'mTvChangeType' and method 'onViewClicked'");
    target.mTvChangeType = Utils.castView(view, R.id.tv_change_type, "field 'mTvChangeType'", TextView.class);
    view7f090468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler need no stored reference, so findRequiredViewAsType finds and
    // casts each of them in one call.
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_country, "field 'mLlChangeCountry' and method 'onViewClicked'");
    target.mLlChangeCountry = Utils.castView(view, R.id.ll_change_country, "field 'mLlChangeCountry'", RelativeLayout.class);
    view7f090259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_phone_del, "field 'mIvPhoneDel' and method 'onViewClicked'");
    target.mIvPhoneDel = Utils.castView(view, R.id.iv_phone_del, "field 'mIvPhoneDel'", ImageView.class);
    view7f090218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mLlCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'mLlCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    view7f0900ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'mTvCountryName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'mBtnCode' and method 'onViewClicked'");
    target.mBtnCode = Utils.castView(view, R.id.btn_code, "field 'mBtnCode'", CounterDownButton.class);
    view7f09009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", TextView.class);
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessActivity target = this.target;
    // Guards against a second call; target is cleared right after, so only the first unbind gets
    // past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views of its layout.
    target.mIvBack = null;
    target.mTvChangeType = null;
    target.mIvMore = null;
    target.mLlChangeCountry = null;
    target.mEtPhone = null;
    target.mIvPhoneDel = null;
    target.mEtCode = null;
    target.mLlCode = null;
    target.mBtnLogin = null;
    target.mTvCountryName = null;
    target.mBtnCode = null;
    target.mBtnRegister = null;

    // Listeners are detached before the stored references are dropped, so no view keeps a listener
    // that still points at the activity.
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f090468.setOnClickListener(null);
    view7f090468 = null;
    view7f090259.setOnClickListener(null);
    view7f090259 = null;
    view7f090218.setOnClickListener(null);
    view7f090218 = null;
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
    view7f09009f.setOnClickListener(null);
    view7f09009f = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
