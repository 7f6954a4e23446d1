// Stand-in for Android-PickerView: the picker was dismissed (o is the picker).
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
