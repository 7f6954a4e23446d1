/*
 * Shows a centered single-field input dialog whose title and hint come from the constructor and
 * whose keyboard and filters depend on a type code. onCreate sizes the window and binds the views,
 * then initView applies the type. Confirm and cancel both clear the field and close the dialog,
 * but only confirm with non-empty text hands the text to the ChangeListener, which is read only at
 * that click.
 */
package com.solveren.haima.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solveren.haima.R;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.view.EnglishCharFilter;

import java.util.Objects;

/**
 * 弹窗输入，包含标题、按钮和一个输入框
 */

public class ChangeBaseDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    private final String title;
    private final String content;
    private final Context context;
    private final int type;
    /**
     * Null until setChangeListener is called; with no listener, confirm still closes the dialog
     * and the typed text is dropped.
     */
    private ChangeListener mListener;

    /**
     * 构造函数
     *
     * @param context
     * @param themeResId
     * @param title
     * @param content
     * @param type 1：电话 2：邮箱
     */
    public ChangeBaseDialog(Context context, int themeResId, String title, String content, int type) {
        super(context, themeResId);
        this.context = context;
        this.title = title;
        this.content = content;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        Objects.requireNonNull(getWindow()).setGravity(android.view.Gravity.CENTER);        //设置居中
        setContentView(R.layout.change_base_dialog);
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout.
        ButterKnife.bind(this);

        // The cast requires the dialog to be built with an Activity context; any other Context
        // makes this throw ClassCastException.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (null != params) {
                Display display = windowManager.getDefaultDisplay();            //设置宽高
                Point point = new Point();
                display.getSize(point);
                // Width is 80% of the display width, e.g. a 1080-pixel-wide display gives an
                // 864-pixel dialog; height stays at the window's default.
                params.width = (int) (point.x * 0.8);
                window.setAttributes(params);
                window.setGravity(android.view.Gravity.CENTER);
            }
        }

        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        mTvTitle.setText(title);
        // content is shown only as a hint, so the field starts empty and confirming without typing
        // sends nothing.
        mEtContent.setHint(content);
        switch (type) {
            case 1:
                // Type 1 replaces all filters with one EnglishCharFilter given 16 and switches to
                // the phone keypad; any type other than 1 or 2 keeps the layout's defaults.
                mEtContent.setFilters(new InputFilter[]{new EnglishCharFilter(16)});
                mEtContent.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 2:
                mEtContent.setFilters(new InputFilter[]{new EnglishCharFilter(100)});
                mEtContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (!StringUtils.isEmpty(mEtContent.getText().toString())) {
                    setConfirm(mEtContent.getText().toString());
                }
                // The text has already been passed on above, and clearing it before dismiss means
                // a reshown dialog starts blank.
                mEtContent.getText().clear();
                dismiss();
                break;
            case R.id.tv_cancel:
                mEtContent.getText().clear();
                dismiss();
                break;
            default:
                break;
        }
    }

    private void setConfirm(String content) {
        if (null != mListener) {
            mListener.confirm(content);
        }
    }

    public void setChangeListener(ChangeListener listener) {
        this.mListener = listener;
    }

    public interface ChangeListener {
        void confirm(String content);
    }

}
