/*
 * Connects WallDialog's three option TextViews to its layout and sends a click on any of them to
 * onViewClicked, which tells them apart by view id. The constructor throws if a view is missing or
 * of the wrong type, and it stores each clickable view so that unbind can remove its listener.
 * unbind clears the dialog's fields and listeners, and a second call throws IllegalStateException
 * because target is already null.
 */
package com.solveren.haima.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class WallDialog_ViewBinding implements Unbinder {
  private WallDialog target;

  private View view7f09045b;
  private View view7f0904d5;
  private View view7f09045c;

  public WallDialog_ViewBinding(WallDialog target) {
    // Searches from the dialog window's decor view, so call it only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public WallDialog_ViewBinding(final WallDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'mTvCamera' and method 'onViewClicked'");
    target.mTvCamera = Utils.castView(view, R.id.tv_camera, "field 'mTvCamera'", TextView.class);
    view7f09045b = view;
    // Debounced so that a quick double tap on an option reports only one choice to the
    // WallListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wall, "field 'mTvWall' and method 'onViewClicked'");
    target.mTvWall = Utils.castView(view, R.id.tv_wall, "field 'mTvWall'", TextView.class);
    view7f0904d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view7f09045c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WallDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled, any later use of the views inside the dialog sees null.
    target.mTvCamera = null;
    target.mTvWall = null;
    target.mTvCancel = null;

    view7f09045b.setOnClickListener(null);
    view7f09045b = null;
    view7f0904d5.setOnClickListener(null);
    view7f0904d5 = null;
    view7f09045c.setOnClickListener(null);
    view7f09045c = null;
  }
}
