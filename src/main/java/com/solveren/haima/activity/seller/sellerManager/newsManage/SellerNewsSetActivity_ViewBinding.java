/*
 * Binds the rv_list RecyclerView into SellerNewsSetActivity.mRvList and clears the reference again
 * on unbind.
 */
package com.solveren.haima.activity.seller.sellerManager.newsManage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class SellerNewsSetActivity_ViewBinding implements Unbinder {
    private SellerNewsSetActivity target;

    @UiThread
    public SellerNewsSetActivity_ViewBinding(SellerNewsSetActivity target) {
        // Uses the window's decor view as the root in which the views are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SellerNewsSetActivity_ViewBinding(SellerNewsSetActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if rv_list is absent or is not a
        // RecyclerView, and names the field in the message.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SellerNewsSetActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
    }
}
