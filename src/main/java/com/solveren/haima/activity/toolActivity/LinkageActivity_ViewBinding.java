/*
 * Binds LinkageActivity's views from a root view into the activity's fields and routes clicks on
 * the close icon and the first two text views to target.onViewClicked. The third text view and the
 * RecyclerView are only looked up and stored. The three clickable views are also kept in this
 * object so unbind can remove their listeners. unbind then clears every bound field, and a second
 * call throws IllegalStateException.
 */
package com.solveren.haima.activity.toolActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class LinkageActivity_ViewBinding implements Unbinder {
  private LinkageActivity target;

  /**
   * Each of these three fields holds a view that received a click listener, so unbind can detach
   * it later.
   */
  private View view2131297513;

  private View view2131297989;

  private View view2131298051;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the required lookups fail.
   */
  public LinkageActivity_ViewBinding(LinkageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LinkageActivity_ViewBinding(final LinkageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_close is absent; the message string names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    view2131297513 = view;
    // A debouncing listener drops a click that arrives while an earlier one is still pending, so
    // quick double taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'mTvOne' and method 'onViewClicked'");
    target.mTvOne = Utils.castView(view, R.id.tv_one, "field 'mTvOne'", TextView.class);
    view2131298051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'mTvTwo' and method 'onViewClicked'");
    target.mTvTwo = Utils.castView(view, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    view2131297989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no listener, so no view field is kept for them and unbind only nulls the
    // target fields.
    target.mTvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'mTvThree'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LinkageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a second unbind call fail at the null check above
    // instead of touching released views.
    this.target = null;

    target.mIvClose = null;
    target.mTvOne = null;
    target.mTvTwo = null;
    target.mTvThree = null;
    target.mRvList = null;

    view2131297513.setOnClickListener(null);
    view2131297513 = null;
    view2131298051.setOnClickListener(null);
    view2131298051 = null;
    view2131297989.setOnClickListener(null);
    view2131297989 = null;
  }
}
