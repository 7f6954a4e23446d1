/*
 * Attaches the activity's RecyclerView field to the view with id rv_setting and detaches it on
 * unbind; the one-argument constructor searches the window's decor view.
 */
package com.solveren.haima.activity.myActivity.setListActivity.personalListActivity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solveren.haima.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView, so layout and field type must
    // match.
    target.mRvSetting = Utils.findRequiredViewAsType(source, R.id.rv_setting, "field 'mRvSetting'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // unbind works once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSetting = null;
  }
}
