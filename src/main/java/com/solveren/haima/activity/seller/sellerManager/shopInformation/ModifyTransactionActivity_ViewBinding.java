/*
 * Connects ModifyTransactionActivity's fields to views found by id in a source view. It routes
 * clicks on five of them (the back icon, the SMS button, both eye icons and submit) to the
 * activity's onViewClicked. The one-argument constructor uses the activity window's decor view as
 * the source. unbind clears every field and listener; a second call throws IllegalStateException.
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

public class ModifyTransactionActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private ModifyTransactionActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners after the target's fields
     * are cleared.
     */
    private View ivBackView;
    private View btnCodeView;
    private View ivPwdHideOneView;
    private View ivPwdHideTwoView;
    private View btnSubmissionView;

    public ModifyTransactionActivity_ViewBinding(ModifyTransactionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ModifyTransactionActivity_ViewBinding(final ModifyTransactionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is missing from the layout,
        // and castView then checks the view's type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener ignores clicks that arrive before an earlier debounced click
        // has finished posting, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and type-checked in one step.
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_code, "field 'mBtnCode' and method 'onViewClicked'");
        target.mBtnCode = Utils.castView(view, R.id.btn_code, "field 'mBtnCode'", CounterButton.class);
        btnCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtNewOne = Utils.findRequiredViewAsType(source, R.id.et_new_one, "field 'mEtNewOne'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_pwd_hide_one, "field 'mIvPwdHideOne' and method 'onViewClicked'");
        target.mIvPwdHideOne = Utils.castView(view, R.id.iv_pwd_hide_one, "field 'mIvPwdHideOne'", ImageView.class);
        ivPwdHideOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtNewTwo = Utils.findRequiredViewAsType(source, R.id.et_new_two, "field 'mEtNewTwo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_pwd_hide_two, "field 'mIvPwdHideTwo' and method 'onViewClicked'");
        target.mIvPwdHideTwo = Utils.castView(view, R.id.iv_pwd_hide_two, "field 'mIvPwdHideTwo'", ImageView.class);
        ivPwdHideTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submission, "field 'mBtnSubmission' and method 'onViewClicked'");
        target.mBtnSubmission = Utils.castView(view, R.id.btn_submission, "field 'mBtnSubmission'", TextView.class);
        btnSubmissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyTransactionActivity target = this.target;
        // The target reference doubles as a bound flag, so unbinding twice is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mIvBack = null;
        target.mTvPhone = null;
        target.mEtCode = null;
        target.mBtnCode = null;
        target.mEtNewOne = null;
        target.mIvPwdHideOne = null;
        target.mEtNewTwo = null;
        target.mIvPwdHideTwo = null;
        target.mBtnSubmission = null;

        // Listeners are removed so the views stop holding these anonymous listeners, which
        // reference the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        btnCodeView.setOnClickListener(null);
        btnCodeView = null;

        ivPwdHideOneView.setOnClickListener(null);
        ivPwdHideOneView = null;

        ivPwdHideTwoView.setOnClickListener(null);
        ivPwdHideTwoView = null;

        btnSubmissionView.setOnClickListener(null);
        btnSubmissionView = null;

    }
}
