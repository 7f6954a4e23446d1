/*
 * Binds StartTimeActivity's three text views by id and routes clicks on each to its onViewClicked
 * method, which switches on the clicked view's id. The view references are kept so that unbind can
 * detach the listeners; unbind then drops every reference and throws if it is called again.
 */
package com.solveren.haima.activity.seller.sellerManager.liveBroadcast;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class StartTimeActivity_ViewBinding implements Unbinder {
  private StartTimeActivity target;

  /**
   * Kept only so unbind can detach each click listener.
   */
  private View tvBackView;
  private View tvStartView;
  private View tvSettingView;

  public StartTimeActivity_ViewBinding(StartTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartTimeActivity_ViewBinding(final StartTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and castView throws if the view is not a
    // TextView; each message names the field, and for the lookup also the method.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    tvBackView = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks before calling
    // onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same steps for the start view, whose click makes the activity return a result at once.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onViewClicked'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same steps for the setting view, whose click opens the time picker.
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'mTvSetting' and method 'onViewClicked'");
    target.mTvSetting = Utils.castView(view, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StartTimeActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvStart = null;
    target.mTvSetting = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the unbound activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
  }
}
