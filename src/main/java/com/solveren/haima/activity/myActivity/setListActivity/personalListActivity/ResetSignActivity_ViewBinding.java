/*
 * Attaches the signature screen's input and clear icon to their views by id and routes clicks on
 * the icon to onViewClicked. unbind nulls both fields and removes the click handler. The
 * one-argument constructor searches the window's decor view.
 */
package com.solveren.haima.activity.myActivity.setListActivity.personalListActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class ResetSignActivity_ViewBinding implements Unbinder {
  private ResetSignActivity target;

  /**
   * Holds the clear-icon view so unbind can still remove its listener after the target's fields
   * are nulled.
   */
  private View view2131296768;

  public ResetSignActivity_ViewBinding(ResetSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetSignActivity_ViewBinding(final ResetSignActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // Looked up once as a plain view, then cast, so the same object serves both the field and the
    // click handler.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'mIvDel' and method 'onViewClicked'");
    target.mIvDel = Utils.castView(view, R.id.iv_del, "field 'mIvDel'", ImageView.class);
    view2131296768 = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ResetSignActivity target = this.target;
    // unbind works once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mIvDel = null;

    // Removing the listener stops clicks from reaching an activity whose bindings were cleared.
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
  }
}
