package com.solveren.haima.adapter.MyHomeAdapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.R;
import com.solveren.haima.adapter.Bean.NameAuthenticationBean;
import com.solveren.haima.util.StringUtils;
import com.solveren.haima.util.UIUtils;

import java.util.List;

public class NameAuthenticationAdapter extends BaseMultiItemQuickAdapter<NameAuthenticationBean, BaseViewHolder> {

    /**
     * This is the same list passed to super. Row input is written straight into its first element.
     */
    private List<NameAuthenticationBean> data;

    public NameAuthenticationAdapter( List<NameAuthenticationBean> data) {
        super(data);
        this.data = data;
        addItemType(1, R.layout.name_authentication_top);
        addItemType(2, R.layout.name_authentication_item);
        addItemType(3, R.layout.name_authentication_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, NameAuthenticationBean item) {
        // Type 1 holds the name and number inputs, type 2 the two ID photos, and type 3 the save
        // button.
        switch (helper.getItemViewType()) {
            case 1:
                EditText mEditText = helper.getView(R.id.et_name);
                if (mEditText != null) {
                    // Each keystroke copies the name into data.get(0), whatever this row's
                    // position is, so the type 1 bean must be the first element. Each bind
                    // replaces the watcher added by the previous bind.
                    Object oldNameWatcher = mEditText.getTag(R.id.et_name);
                    if (oldNameWatcher instanceof TextWatcher) {
                        mEditText.removeTextChangedListener((TextWatcher) oldNameWatcher);
                    }
                    TextWatcher nameWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            String str = mEditText.getText().toString();
                            data.get(0).setName(str);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    };
                    mEditText.addTextChangedListener(nameWatcher);
                    mEditText.setTag(R.id.et_name, nameWatcher);
                }
                EditText mText = helper.getView(R.id.et_number);
                if (mText != null) {
                    // Same pattern for the number field: it writes into the first bean's number on
                    // every change.
                    Object oldNumberWatcher = mText.getTag(R.id.et_number);
                    if (oldNumberWatcher instanceof TextWatcher) {
                        mText.removeTextChangedListener((TextWatcher) oldNumberWatcher);
                    }
                    TextWatcher numberWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            String str = mText.getText().toString();
                            data.get(0).setNumber(str);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    };
                    mText.addTextChangedListener(numberWatcher);
                    mText.setTag(R.id.et_number, numberWatcher);
                }
                break;
            case 2:
                // Photo taps are reported as child clicks so the screen can pick or take an image.
                helper.addOnClickListener(R.id.iv_positive)
                        .addOnClickListener(R.id.iv_other_side);
                // No load is started for an empty path, so the view keeps whatever image it
                // already shows.
                if (!StringUtils.isEmpty(item.getImage1())) {
                    Glide.with(UIUtils.getContext())
                            .load(item.getImage1())
                            .apply(new RequestOptions())
                            .into((ImageView) helper.getView(R.id.iv_positive));
                }
                if (!StringUtils.isEmpty(item.getImage2())) {
                    Glide.with(UIUtils.getContext())
                            .load(item.getImage2())
                            .apply(new RequestOptions())
                            .into((ImageView) helper.getView(R.id.iv_other_side));
                }
                break;
            case 3:
                helper.addOnClickListener(R.id.tv_keep);
                break;
        }
    }
}
