/*
 * Connects a ChangePriceDialog to its layout: the constructor finds the close icon, amount text,
 * price box and confirm button in the dialog's decor view, assigns them to the dialog's fields and
 * sends close and confirm clicks to onViewClicked. unbind undoes this once; calling it again
 * throws IllegalStateException.
 */
package com.solveren.haima.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class ChangePriceDialog_ViewBinding implements Unbinder {
    private ChangePriceDialog target;

    private View closeView;
    private View confirmView;

    public ChangePriceDialog_ViewBinding(ChangePriceDialog target) {
        // Searches the decor view, so it only works after the dialog's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePriceDialog_ViewBinding(ChangePriceDialog target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout; the quoted text names the field and method
        // in that error.
        View view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        closeView = view;
        // Debouncing drops rapid repeat clicks, so a double tap on confirm does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePriceDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvClose = null;
        target.mTvPrice = null;
        target.mEtPrice = null;
        target.mTvConfirm = null;

        // Listeners are cleared through the views kept here, because the fields on target were
        // already nulled above.
        closeView.setOnClickListener(null);
        closeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
