/*
 * Connects AuthenticationActivity to its layout by looking up and casting the phone text, code
 * field, delete icon, counter button and next button by id. The delete icon, counter button and
 * next button get listeners that forward clicks to onViewClicked. unbind clears every field and
 * listener and may run only once.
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

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  private View mIvPwdDelView;
  private View mPhoneCounterDownButtonView;
  private View mBtnNextView;

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Searches from the decor view, so the whole window is in scope and the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view has another type.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_Pwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_del, "field 'mIvPwdDel' and method 'onViewClicked'");
    target.mIvPwdDel = Utils.castView(view, R.id.iv_pwd_del, "field 'mIvPwdDel'", ImageView.class);
    mIvPwdDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_CounterDownButton, "field 'mPhoneCounterDownButton' and method 'onViewClicked'");
    // The view must be a CounterDownButton, not just any view with this id.
    target.mPhoneCounterDownButton = Utils.castView(view, R.id.phone_CounterDownButton, "field 'mPhoneCounterDownButton'", CounterDownButton.class);
    mPhoneCounterDownButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", TextView.class);
    mBtnNextView = view;
    // DebouncingOnClickListener ignores a second click until the first has been posted through, so
    // a double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // target is cleared right after this check, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mEtPwd = null;
    target.mIvPwdDel = null;
    target.mPhoneCounterDownButton = null;
    target.mBtnNext = null;

    // Listeners are removed through the stored views, because the activity's own fields were
    // already set to null above.
    mIvPwdDelView.setOnClickListener(null);
    mIvPwdDelView = null;
    mPhoneCounterDownButtonView.setOnClickListener(null);
    mPhoneCounterDownButtonView = null;
    mBtnNextView.setOnClickListener(null);
    mBtnNextView = null;
  }
}
