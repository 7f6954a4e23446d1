/*
 * Connects LogoutDialog's message label and its confirm and cancel labels to the dialog's fields.
 * Clicks on the two labels go through debouncing listeners into onViewClicked. The clickable views
 * are also held here so unbind can remove their listeners after nulling the dialog's fields. A
 * second unbind throws IllegalStateException.
 */
package com.solveren.haima.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class LogoutDialog_ViewBinding implements Unbinder {
  private LogoutDialog target;

  private View view7f090472;

  private View view7f09045c;

  public LogoutDialog_ViewBinding(LogoutDialog target) {
    // Uses the decor view of the dialog's window, which holds these views only once setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  public LogoutDialog_ViewBinding(final LogoutDialog target, View source) {
    this.target = target;

    View view;
    target.mTvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'mTvContext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view7f090472 = view;
    // The listener captures the final target, so it keeps calling that same dialog until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view7f09045c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LogoutDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContext = null;
    target.mTvConfirm = null;
    target.mTvCancel = null;

    // Listeners are removed through the retained views, because the dialog's fields are already
    // null at this point.
    view7f090472.setOnClickListener(null);
    view7f090472 = null;
    view7f09045c.setOnClickListener(null);
    view7f09045c = null;
  }
}
