/*
 * Connects ModifyCardActivity to its layout. The constructor looks up each required view, casts it
 * into the activity's field, and sends back and Save clicks to onViewClicked through debouncing
 * listeners; unbind undoes all of it.
 */
package com.solveren.haima.activity.seller.sellerManager.shopInformation;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;

import me.zhouzhuo.zzimagebox.ZzImageBox;

public class ModifyCardActivity_ViewBinding implements Unbinder {
  private ModifyCardActivity target;

  private View ivBackView;
  private View tvKeepView;

  public ModifyCardActivity_ViewBinding(ModifyCardActivity target) {
    // With no root given, views are searched from the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyCardActivity_ViewBinding(final ModifyCardActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the view is not found.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Kept so unbind can detach the click listener.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_keep, "field 'mTvKeep' and method 'onViewClicked'");
    target.mTvKeep = Utils.castView(view, R.id.tv_keep, "field 'mTvKeep'", TextView.class);
    tvKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image box and progress bar take no click handler, so a typed lookup is enough.
    target.mImageBox = Utils.findRequiredViewAsType(source, R.id.image_box, "field 'mImageBox'", ZzImageBox.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ModifyCardActivity target = this.target;
    // A second unbind fails at once instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvKeep = null;
    target.mImageBox = null;
    target.mProgressBar = null;

    // Removing the listeners stops the views from holding on to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvKeepView.setOnClickListener(null);
    tvKeepView = null;
  }
}
