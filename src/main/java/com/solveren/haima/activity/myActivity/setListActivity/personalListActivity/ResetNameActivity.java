/*
 * Lets the signed-in user edit their nickname. The input is filled from the locally cached login
 * record, and a clear icon follows whether the field has text. A text watcher mirrors the field
 * into name, and that value is sent to the presenter when the title bar's save text is tapped. A
 * flag blocks further saves after one is sent until the presenter calls onUpState. Touches that
 * start outside the input hide the soft keyboard.
 */
package com.solveren.haima.activity.myActivity.setListActivity.personalListActivity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.Model.ResetNameSignModel;
import com.solveren.haima.Presenter.ResetNameSignPresenter;
import com.solveren.haima.R;
import com.solveren.haima.activity.baseActivity.BaseNetActivity;
import com.solveren.haima.contract.ResetNameSignContract;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.ToastUtil;
import com.solveren.haima.util.UIUtils;
import com.solveren.haima.view.EnglishCharFilter;

import java.lang.ref.WeakReference;
import java.util.List;

import org.litepal.LitePal;

/**
 * DESC: 修改昵称
 */
public class ResetNameActivity extends BaseNetActivity implements BaseNetActivity.CustomInterface, View.OnClickListener,ResetNameSignContract.View {

    /**
     * Title text placed in the custom bar by findID.
     */
    private static final String ACTIVITY_NAME = "修改昵称";//设置页面抬头

    @BindView(R.id.et_name)
    EditText mEtName;

    @BindView(R.id.iv_del)
    ImageView mIvDel;

    private ImageView mTitleBartTvLeft;
    private TextView mTitleBartTvRight;

    private String name;
    private String uID;//用户ID
    private String token;

    /**
     * True when a save may be sent; it is cleared on send and set again only by onUpState, so
     * repeated taps during a pending request send nothing.
     */
    private boolean isKeep = true;

    private WeakReference<ResetNameActivity> reference;

    private ResetNameSignPresenter mResetNameSignPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_name);
    }

    @Override
    protected void initView() {
        initTitleBar(false,false,false);
        setCustomInterface(this);
        setCustomBar(true, R.layout.base_bar_right_text);
    }

    @Override
    public void findID(View view) {
        // These title-bar fields are read in initListener, so findID must have run before
        // listeners are attached.
        mTitleBartTvLeft = view.findViewById(R.id.title_bart_tv_left);
        TextView mTitleBartTvMiddle = view.findViewById(R.id.title_bart_tv_middle);
        mTitleBartTvRight = view.findViewById(R.id.title_bart_tv_right);

        mTitleBartTvLeft.setBackgroundResource(R.mipmap.nav_return);
        mTitleBartTvMiddle.setText(ACTIVITY_NAME);
        mTitleBartTvRight.setText(getResources().getString(R.string.keep));
    }

    @Override
    protected void initData() {
        // Takes id, name and token from the first cached login row; an empty table makes get(0)
        // throw.
        List<BuyerLoginCache> loginCacheList = LitePal.findAll(BuyerLoginCache.class);
        uID = loginCacheList.get(0).getUID();
        name = loginCacheList.get(0).getUName();
        token = loginCacheList.get(0).getToken();
        // The clear icon starts visible only when the cached name has text.
        if (name.length() > 0) {
            mIvDel.setVisibility(View.VISIBLE);
        } else {
            mIvDel.setVisibility(View.INVISIBLE);
        }
        if (!StringUtils.isEmpty(name)) {
            mEtName.setText(name);
            mEtName.setSelection(name.length());//将光标移到最后
        }
        // Input passes through EnglishCharFilter built with 24; setFilters replaces any existing
        // filters, so this is the only one on the field.
        EnglishCharFilter englishCharFilter = new EnglishCharFilter(24);
        mEtName.setFilters(new InputFilter[]{englishCharFilter});

        reference = new WeakReference<>(this);

        //创建一个Presenter
        mResetNameSignPresenter = new ResetNameSignPresenter(reference.get(), new ResetNameSignModel(),reference.get());

    }

    @Override
    protected void initListener() {
        mTitleBartTvLeft.setOnClickListener(this);
        mTitleBartTvRight.setOnClickListener(this);
        //给姓名添加监听
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field on every change, so name always holds the current text,
                // including an empty string after clearing.
                name = mEtName.getText().toString();
                if (name.length() > 0) {//设置右边输入框中文字大于0时，显示“清除”图标
                    mIvDel.setVisibility(View.VISIBLE);
                } else {
                    mIvDel.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bart_tv_left:
                finish();
                break;
            // Empty names are refused with a toast and leave isKeep unchanged, so a later valid
            // save still goes through.
            case R.id.title_bart_tv_right://保存
                if (!StringUtils.isEmpty(name)) {
                    if (isKeep) {
                        // Cleared before the request so a second tap is ignored; uID must be a
                        // decimal integer string or parseInt throws.
                        isKeep = false;
                        //进行数据的修改
                        mResetNameSignPresenter.reset(Integer.parseInt(uID),name,token);
                    }
                } else {
                    ToastUtil.showToast("修改昵称不得为空");
                }
                break;
        }
    }

    @OnClick(R.id.iv_del)
    public void onViewClicked() {
        // Clearing also fires the watcher, which sets name to empty and hides the icon; the hide
        // below does the same directly.
        mEtName.getText().clear();
        mIvDel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUpState() {
        // Presenter callback that re-enables saving after a request finishes.
        isKeep = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {//点击editText外部时隐藏软键盘
            UIUtils.hideEditInput(reference.get(), event);
            // After the keyboard check, down events still go through normal dispatch.
            return super.dispatchTouchEvent(event);
        }
        // Other events go straight to the window; if no view there handles them, the activity's
        // own onTouchEvent decides the result.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }
}
