/*
 * Shows the seeding layout as a bottom sheet spanning the full display width, with no dimming
 * behind it. onCreate sets and binds the layout, anchors the window at the bottom and strips the
 * decor view's padding so content reaches both screen edges. It then sets the width to the display
 * width and lets the height wrap the content.
 */
package com.solveren.haima.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.solveren.haima.R;

import java.util.Objects;

/**
 * 描述：seller home seeding popWindow
 */

public class SeedingDialog extends Dialog{
    private Activity mActivity;

    public SeedingDialog(Activity mActivity, int themeResId) {
        super(mActivity, themeResId);
        this.mActivity=mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.seeding_dialog);
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM);
        if (dialogWindow != null) dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager windowManager = mActivity.getWindowManager();
        // Stays null when there is no window, which skips all sizing below. When it is non-null it
        // came from dialogWindow, so that window is present.
        WindowManager.LayoutParams lp = null;
        if (dialogWindow != null)  lp=dialogWindow.getAttributes();
        if(lp!=null)   {
            Display display = windowManager.getDefaultDisplay();
            Point outSize = new Point();
            display.getSize(outSize);
            lp.width = outSize.x;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // A zero dim amount leaves the screen behind the dialog undimmed.
            lp.dimAmount = 0.0f;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
    }
}
