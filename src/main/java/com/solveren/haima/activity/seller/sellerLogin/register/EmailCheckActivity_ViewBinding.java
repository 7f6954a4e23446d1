/*
 * Binds the seven views of EmailCheckActivity by id and later clears them. The one-argument
 * constructor searches the activity's decor view, while the two-argument one searches any given
 * view. Each field is assigned through Utils.findRequiredViewAsType, which fails if an id is
 * missing or the view has the wrong type. unbind nulls the same fields and may run only once per
 * binding.
 */
package com.solveren.haima.activity.seller.sellerLogin.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveren.haima.R;
import com.solveren.haima.view.CustomCounterButton;

/**
 * Desc    邮箱认证ViewBinding
 */
public class EmailCheckActivity_ViewBinding implements Unbinder {
    private EmailCheckActivity target;

    public EmailCheckActivity_ViewBinding(EmailCheckActivity target) {
        // Searching from the decor view covers the whole window, so any id in the activity's
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public EmailCheckActivity_ViewBinding(EmailCheckActivity target, View source) {
        this.target = target;

        // The quoted field name appears only in the error that is raised when the view is missing
        // or has the wrong type.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        target.mBtnCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'mBtnCode'", CustomCounterButton.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", TextView.class);
        target.mTvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'mTvShow'", TextView.class);
    }

    @Override
    public void unbind() {
        EmailCheckActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as released before the view fields are nulled.
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvPhone = null;
        target.mEtCode = null;
        target.mBtnCode = null;
        target.mBtnNext = null;
        target.mTvShow = null;
    }
}
