/*
 * Binds ll_bg into TimeActivity.mLlBg and fails if that view is missing. The one-argument
 * constructor searches the window's decor view. unbind nulls the field, and a second unbind call
 * throws IllegalStateException.
 */
package com.solveren.haima.activity.toolActivity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class TimeActivity_ViewBinding implements Unbinder {
  private TimeActivity target;

  public TimeActivity_ViewBinding(TimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimeActivity_ViewBinding(TimeActivity target, View source) {
    this.target = target;

    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBg = null;
  }
}
