/*
 * Connects a FindPwdTwoActivity to its layout: the constructor looks up each required view by id,
 * stores it in the activity's matching field, and routes clicks on the back, two eye and submit
 * views to onViewClicked. unbind reverses this, clearing those fields and listeners, and works
 * once per binding because it nulls target first.
 */
package com.solveren.haima.activity.seller.sellerLogin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class FindPwdTwoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null here is how unbind detects a second call.
     */
    private FindPwdTwoActivity target;

    /**
     * The four clickable views are kept here so unbind can detach their listeners after the
     * activity's fields are cleared.
     */
    private View viewIvBack;

    private View viewIvPwdHideOne;

    private View viewIvPwdHideTwo;

    private View viewBtnEnd;

    public FindPwdTwoActivity_ViewBinding(FindPwdTwoActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set
        // when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public FindPwdTwoActivity_ViewBinding(final FindPwdTwoActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the exception findRequiredView
        // raises when the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener drops a click that arrives before the re-enable it posts to
        // the main thread has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The password boxes get no click listener; only their fields are filled.
        target.mEtPwdOne = Utils.findRequiredViewAsType(source, R.id.et_pwd_one, "field 'mEtPwdOne'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_pwd_hide_one, "field 'mIvPwdHideOne' and method 'onViewClicked'");
        target.mIvPwdHideOne = Utils.castView(view, R.id.iv_pwd_hide_one, "field 'mIvPwdHideOne'", ImageView.class);
        viewIvPwdHideOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtPwdTwo = Utils.findRequiredViewAsType(source, R.id.et_pwd_two, "field 'mEtPwdTwo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_pwd_hide_two, "field 'mIvPwdHideTwo' and method 'onViewClicked'");
        target.mIvPwdHideTwo = Utils.castView(view, R.id.iv_pwd_hide_two, "field 'mIvPwdHideTwo'", ImageView.class);
        viewIvPwdHideTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_end, "field 'mBtnEnd' and method 'onViewClicked'");
        target.mBtnEnd = Utils.castView(view, R.id.btn_end, "field 'mBtnEnd'", TextView.class);
        viewBtnEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FindPwdTwoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mEtPwdOne = null;
        target.mIvPwdHideOne = null;
        target.mEtPwdTwo = null;
        target.mIvPwdHideTwo = null;
        target.mBtnEnd = null;

        // Listeners are removed through the saved views, since the activity fields were just set
        // to null.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvPwdHideOne.setOnClickListener(null);
        viewIvPwdHideOne = null;
        viewIvPwdHideTwo.setOnClickListener(null);
        viewIvPwdHideTwo = null;
        viewBtnEnd.setOnClickListener(null);
        viewBtnEnd = null;
    }
}
