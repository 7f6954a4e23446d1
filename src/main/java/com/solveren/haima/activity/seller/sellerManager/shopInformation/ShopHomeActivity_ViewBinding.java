/*
 * Binds ShopHomeActivity's RecyclerView and back icon from a source view, sending back-icon clicks
 * to onViewClicked through a debouncing listener. The one-argument constructor uses the window's
 * decor view as the source. unbind nulls the fields, detaches the listener, and throws
 * IllegalStateException if called again.
 */
package com.solveren.haima.activity.seller.sellerManager.shopInformation;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class ShopHomeActivity_ViewBinding implements Unbinder {
    private ShopHomeActivity target;

    private View tvBackView;

    public ShopHomeActivity_ViewBinding(ShopHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopHomeActivity_ViewBinding(final ShopHomeActivity target, View source) {
        this.target = target;

        View view;
        // The list gets no click binding here; the activity's initListener sets its item taps.
        target.mLvSeller = Utils.findRequiredViewAsType(source, R.id.lv_seller, "field 'mLvSeller'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
        target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", ImageView.class);
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShopHomeActivity target = this.target;
        // Clearing target on the first unbind is what makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mLvSeller = null;
        target.mTvBack = null;

        tvBackView.setOnClickListener(null);
        tvBackView = null;

    }
}
