/*
 * Shows a dialog with camera, wall and cancel options, sized to 90% of the display width and
 * anchored at the bottom centre with a small gap below. Each choice is reported to the
 * WallListener as an int code, 0 for camera and 1 for wall, and neither choice dismisses the
 * dialog; only cancel does. ButterKnife.bind fills the fields right after setContentView.
 */
package com.solveren.haima.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solveren.haima.R;

import java.util.Objects;

public class WallDialog extends Dialog {

    /**
     * Must be an Activity, because onCreate casts it to one to reach the window manager.
     */
    private Context context;
    private WallListener mWallListener;
    @BindView(R.id.tv_camera)
    TextView mTvCamera;
    @BindView(R.id.tv_wall)
    TextView mTvWall;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    public WallDialog(Context context) {
        super(context);
        this.context = context;
    }

    public WallDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected WallDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wall_dialog);
        ButterKnife.bind(this);
        Window window = WallDialog.this.getWindow();
        Objects.requireNonNull(WallDialog.this.getWindow()).setGravity(Gravity.BOTTOM);
        if (window != null) {
            // Adds 24 pixels of bottom padding on the decor view so the content sits above the
            // screen's bottom edge.
            window.getDecorView().setPadding(0, 0, 0, (int) 24);
        }
        WindowManager wm = ((Activity) context).getWindowManager();
        WindowManager.LayoutParams params = null;
        if (window != null) {
            params = window.getAttributes();
        }
        if (params != null) {
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            // For a 1080-pixel-wide display this is 972 pixels, and the height wraps the content.
            params.width = (int) (0.9 * point.x);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            // Gravity is set again here, replacing the earlier bottom-only gravity with bottom
            // plus horizontal centring.
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        }
    }

    /**
     * If no listener is registered, the choice is silently dropped.
     */
    private void setWall(int type) {
        if (mWallListener != null) {
            mWallListener.setWall(type);
        }
    }

    public void setWallListener(WallListener onclickListener) {
        this.mWallListener = onclickListener;
    }


    @OnClick({R.id.tv_camera, R.id.tv_cancel, R.id.tv_wall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_camera:
                setWall(0);
                break;
            case R.id.tv_wall:
                setWall(1);
                break;
            case R.id.tv_cancel:
                this.dismiss();
                break;
        }
    }

    public interface WallListener {
        void setWall(int type);
    }
}
