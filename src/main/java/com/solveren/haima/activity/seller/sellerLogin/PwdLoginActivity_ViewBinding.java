/*
 * Binds a PwdLoginActivity's fields to its layout views by id and sends clicks on the back and
 * change-type views to onViewClicked. unbind clears all five fields and both listeners, and
 * rejects a second call by checking whether target is already null.
 */
package com.solveren.haima.activity.seller.sellerLogin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;
import com.solveren.haima.view.BounceScrollView;
import com.solveren.haima.view.ViewPagerIndicator;

public class PwdLoginActivity_ViewBinding implements Unbinder {
    private PwdLoginActivity target;

    private View viewIvBack;

    /**
     * Kept with viewIvBack so unbind can detach the click listeners from the views themselves.
     */
    private View viewTvChangeType;

    public PwdLoginActivity_ViewBinding(PwdLoginActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public PwdLoginActivity_ViewBinding(final PwdLoginActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_type, "field 'mTvChangeType' and method 'onViewClicked'");
        target.mTvChangeType = Utils.castView(view, R.id.tv_change_type, "field 'mTvChangeType'", TextView.class);
        viewTvChangeType = view;
        // DebouncingOnClickListener ignores a click that arrives before its posted re-enable has
        // run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The indicator, scroll view and pager are looked up only; each lookup throws if the id is
        // missing or the view has another type.
        target.mIdIndicator = Utils.findRequiredViewAsType(source, R.id.id_indicator, "field 'mIdIndicator'", ViewPagerIndicator.class);
        target.mIdScrollview = Utils.findRequiredViewAsType(source, R.id.id_scrollview, "field 'mIdScrollview'", BounceScrollView.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PwdLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvChangeType = null;
        target.mIdIndicator = null;
        target.mIdScrollview = null;
        target.mViewpager = null;

        // Done after the fields are nulled because the listeners are reached through the saved
        // views, not the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvChangeType.setOnClickListener(null);
        viewTvChangeType = null;
    }
}
