/*
 * Binds SellerOutDialog's cancel, confirm and message labels from a root view. Clicks on cancel
 * and confirm go through debouncing listeners to onViewClicked, which turns them into
 * SellerOutListener calls. References to the two clickable views are kept so unbind can detach
 * their listeners after nulling the dialog's fields. unbind may run only once, and a repeat throws
 * IllegalStateException.
 */
package com.solveren.haima.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class SellerOutDialog_ViewBinding implements Unbinder {
  private SellerOutDialog target;

  private View view7f09045c;

  private View view7f090472;

  public SellerOutDialog_ViewBinding(SellerOutDialog target) {
    // The decor view of the dialog's window holds these ids only after setContentView has loaded
    // the seller home layout.
    this(target, target.getWindow().getDecorView());
  }

  public SellerOutDialog_ViewBinding(final SellerOutDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view7f09045c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view7f090472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SellerOutDialog target = this.target;
    // target doubles as the bound flag: it is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvConfirm = null;
    target.mTextView = null;

    view7f09045c.setOnClickListener(null);
    view7f09045c = null;
    view7f090472.setOnClickListener(null);
    view7f090472 = null;
  }
}
