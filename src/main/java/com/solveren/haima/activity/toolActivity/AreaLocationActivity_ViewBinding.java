/*
 * Connects AreaLocationActivity's annotated fields and its close-button handler to the views in
 * its layout, and undoes the connection on unbind. The one-argument constructor searches the
 * window's decor view. The two-argument constructor looks up iv_close, tv_title and rv_list and
 * throws if any of them is missing or has the wrong type.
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

public class AreaLocationActivity_ViewBinding implements Unbinder {
  private AreaLocationActivity target;

  private View ivCloseView;

  public AreaLocationActivity_ViewBinding(AreaLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AreaLocationActivity_ViewBinding(final AreaLocationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener forwards the tapped view to onViewClicked. ivCloseView is kept so
    // that unbind can detach this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AreaLocationActivity target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mTvTitle = null;
    target.mRvList = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
