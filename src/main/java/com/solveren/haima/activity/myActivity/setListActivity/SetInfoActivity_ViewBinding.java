/*
 * Binds the RecyclerView with id rv_setting to SetInfoActivity.mRvSetting and clears the binding
 * on unbind. The one-argument constructor searches the window's decor view.
 */
package com.solveren.haima.activity.myActivity.setListActivity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class SetInfoActivity_ViewBinding implements Unbinder {
  private SetInfoActivity target;

  @UiThread
  public SetInfoActivity_ViewBinding(SetInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetInfoActivity_ViewBinding(SetInfoActivity target, View source) {
    this.target = target;

    target.mRvSetting = Utils.findRequiredViewAsType(source, R.id.rv_setting, "field 'mRvSetting'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetInfoActivity target = this.target;
    // unbind may run only once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSetting = null;
  }
}
