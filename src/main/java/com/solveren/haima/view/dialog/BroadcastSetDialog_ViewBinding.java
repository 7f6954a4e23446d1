/*
 * Finds BroadcastSetDialog's eight views under a source view, casts each to TextView, and sends
 * clicks on the four iv_set views to onViewClicked. The one-argument constructor uses the dialog
 * window's decor view, so the dialog's layout must already be inflated. The four clickable views
 * are kept in private fields for unbind. unbind clears the dialog's fields and those listeners and
 * may be called only once per binding.
 */
package com.solveren.haima.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class BroadcastSetDialog_ViewBinding implements Unbinder {
  private BroadcastSetDialog target;

  private View view7f090229;

  private View view7f09022b;

  private View view7f09022a;

  private View view7f090228;

  public BroadcastSetDialog_ViewBinding(BroadcastSetDialog target) {
    // Calls getWindow() with no null check, so this constructor fails if the dialog has no window.
    this(target, target.getWindow().getDecorView());
  }

  public BroadcastSetDialog_ViewBinding(final BroadcastSetDialog target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail with a message naming the field and method.
    // castView fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.iv_set_one, "field 'mIvSetOne' and method 'onViewClicked'");
    target.mIvSetOne = Utils.castView(view, R.id.iv_set_one, "field 'mIvSetOne'", TextView.class);
    // Kept only so unbind can later remove this button's click listener.
    view7f090229 = view;
    // Repeat clicks are filtered before doClick passes the view on. onViewClicked then picks the
    // action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Labels receive no click handler, so they are assigned directly and no view reference is kept
    // for them.
    target.mTvSetOne = Utils.findRequiredViewAsType(source, R.id.tv_set_one, "field 'mTvSetOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_set_two, "field 'mIvSetTwo' and method 'onViewClicked'");
    target.mIvSetTwo = Utils.castView(view, R.id.iv_set_two, "field 'mIvSetTwo'", TextView.class);
    view7f09022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSetTwo = Utils.findRequiredViewAsType(source, R.id.tv_set_two, "field 'mTvSetTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_set_three, "field 'mIvSetThree' and method 'onViewClicked'");
    target.mIvSetThree = Utils.castView(view, R.id.iv_set_three, "field 'mIvSetThree'", TextView.class);
    view7f09022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSetThree = Utils.findRequiredViewAsType(source, R.id.tv_set_three, "field 'mTvSetThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_set_four, "field 'mIvSetFour' and method 'onViewClicked'");
    target.mIvSetFour = Utils.castView(view, R.id.iv_set_four, "field 'mIvSetFour'", TextView.class);
    view7f090228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSetFour = Utils.findRequiredViewAsType(source, R.id.tv_set_four, "field 'mTvSetFour'", TextView.class);
  }

  @Override
  public void unbind() {
    BroadcastSetDialog target = this.target;
    // Nulling target before clearing fields turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSetOne = null;
    target.mTvSetOne = null;
    target.mIvSetTwo = null;
    target.mTvSetTwo = null;
    target.mIvSetThree = null;
    target.mTvSetThree = null;
    target.mIvSetFour = null;
    target.mTvSetFour = null;

    // Removing each listener drops the last reference the buttons hold to the dialog through this
    // binding.
    view7f090229.setOnClickListener(null);
    view7f090229 = null;
    view7f09022b.setOnClickListener(null);
    view7f09022b = null;
    view7f09022a.setOnClickListener(null);
    view7f09022a = null;
    view7f090228.setOnClickListener(null);
    view7f090228 = null;
  }
}
