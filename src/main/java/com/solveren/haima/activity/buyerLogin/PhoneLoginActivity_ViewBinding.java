/*
 * Connects the phone login screen's layout to fields of PhoneLoginActivity and wires its clickable
 * views to that activity. The constructor looks up fourteen views by id under a root view and
 * stores them in the activity's fields. It attaches a debouncing click listener to eleven of them,
 * and each listener forwards its click to the single method onViewClicked, so that method has to
 * tell the views apart itself. Each of those eleven views is also kept in a private field here so
 * unbind can later detach the listeners and drop the references. unbind may run only once per
 * binding.
 */
package com.solveren.haima.activity.buyerLogin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;
import com.solveren.haima.view.CounterDownButton;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, set in the constructor and cleared by unbind, so a null value here marks
     * a binding that has already been released.
     */
    private PhoneLoginActivity target;
    /**
     * Each of these fields holds one view that got a click listener and is kept only so unbind can
     * remove that listener; views bound without a listener have no field here.
     */
    private View tvBackView;
    private View btnCountryView;
    private View ivPhoneDelView;
    private View ivPwdDelView;
    private View phoneLoginCounterDownButtonView;
    private View btnProvisionView;
    private View btnPhoneLoginView;
    private View btnPwdLoginView;
    private View tvWxView;
    private View tvWbView;
    private View tvQqView;

    public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set, or the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent under source; the description string names
        // the field and method, so the failure message points to what needed the view.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
        // castView checks the found view against TextView and fails with a message naming the
        // field if the layout declares an incompatible type.
        target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
        tvBackView = view;
        // The debouncing listener drops rapid repeat clicks, and the anonymous class keeps a
        // reference to target, which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eleven listeners pass the clicked view to this same method, so onViewClicked
                // must branch on the view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_country, "field 'mBtnCountry' and method 'onViewClicked'");
        target.mBtnCountry = Utils.castView(view, R.id.btn_country, "field 'mBtnCountry'", TextView.class);
        btnCountryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The account and password inputs and mTvProvision get no click handling, so they are
        // looked up and cast in one step and no view field is kept for them.
        target.mEditTextPhoneLoginAccount = Utils.findRequiredViewAsType(source, R.id.EditText_phone_login_Account, "field 'mEditTextPhoneLoginAccount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_phone_del, "field 'mIvPhoneDel' and method 'onViewClicked'");
        target.mIvPhoneDel = Utils.castView(view, R.id.iv_phone_del, "field 'mIvPhoneDel'", ImageView.class);
        ivPhoneDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_Pwd, "field 'mEtLoginPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_pwd_del, "field 'mIvPwdDel' and method 'onViewClicked'");
        target.mIvPwdDel = Utils.castView(view, R.id.iv_pwd_del, "field 'mIvPwdDel'", ImageView.class);
        ivPwdDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_login_CounterDownButton, "field 'mPhoneLoginCounterDownButton' and method 'onViewClicked'");
        // Cast to the app's CounterDownButton class, so the layout must use that view type for
        // this id.
        target.mPhoneLoginCounterDownButton = Utils.castView(view, R.id.phone_login_CounterDownButton, "field 'mPhoneLoginCounterDownButton'", CounterDownButton.class);
        phoneLoginCounterDownButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_provision, "field 'mBtnProvision' and method 'onViewClicked'");
        target.mBtnProvision = Utils.castView(view, R.id.btn_provision, "field 'mBtnProvision'", TextView.class);
        btnProvisionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvProvision = Utils.findRequiredViewAsType(source, R.id.tv_provision, "field 'mTvProvision'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_phone_login, "field 'mBtnPhoneLogin' and method 'onViewClicked'");
        target.mBtnPhoneLogin = Utils.castView(view, R.id.btn_phone_login, "field 'mBtnPhoneLogin'", TextView.class);
        btnPhoneLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pwd_login, "field 'mBtnPwdLogin' and method 'onViewClicked'");
        target.mBtnPwdLogin = Utils.castView(view, R.id.btn_pwd_login, "field 'mBtnPwdLogin'", TextView.class);
        btnPwdLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wx, "field 'mTvWx' and method 'onViewClicked'");
        target.mTvWx = Utils.castView(view, R.id.tv_wx, "field 'mTvWx'", TextView.class);
        tvWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wb, "field 'mTvWb' and method 'onViewClicked'");
        target.mTvWb = Utils.castView(view, R.id.tv_wb, "field 'mTvWb'", TextView.class);
        tvWbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq, "field 'mTvQq' and method 'onViewClicked'");
        target.mTvQq = Utils.castView(view, R.id.tv_qq, "field 'mTvQq'", TextView.class);
        tvQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PhoneLoginActivity target = this.target;
        // Clearing target before anything else makes a second unbind call fail here with
        // IllegalStateException instead of working on already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds these views after unbinding.
        target.mTvBack = null;
        target.mBtnCountry = null;
        target.mEditTextPhoneLoginAccount = null;
        target.mIvPhoneDel = null;
        target.mEtLoginPwd = null;
        target.mIvPwdDel = null;
        target.mPhoneLoginCounterDownButton = null;
        target.mBtnProvision = null;
        target.mTvProvision = null;
        target.mBtnPhoneLogin = null;
        target.mBtnPwdLogin = null;
        target.mTvWx = null;
        target.mTvWb = null;
        target.mTvQq = null;

        // Removing each listener breaks the link from view to activity that the anonymous
        // listeners carry; each view field is nulled only after its listener is removed, because
        // that call needs the reference.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        btnCountryView.setOnClickListener(null);
        btnCountryView = null;
        ivPhoneDelView.setOnClickListener(null);
        ivPhoneDelView = null;
        ivPwdDelView.setOnClickListener(null);
        ivPwdDelView = null;
        phoneLoginCounterDownButtonView.setOnClickListener(null);
        phoneLoginCounterDownButtonView = null;
        btnProvisionView.setOnClickListener(null);
        btnProvisionView = null;
        btnPhoneLoginView.setOnClickListener(null);
        btnPhoneLoginView = null;
        btnPwdLoginView.setOnClickListener(null);
        btnPwdLoginView = null;
        tvWxView.setOnClickListener(null);
        tvWxView = null;
        tvWbView.setOnClickListener(null);
        tvWbView = null;
        tvQqView.setOnClickListener(null);
        tvQqView = null;
    }
}
