/*
 * Drives a real-name form with three row kinds: a top row with name and number fields, a row with
 * two tappable image slots, and a bottom row with a save button. Text typed in the top row is
 * written into the first bean of the list on each keystroke, so the caller reads the entered
 * values from that bean, not from the views. Image taps and the save tap go to the adapter's
 * child-click callback, and the image slots load the sources the type 2 bean holds.
 */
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
     * The same list given to the library, kept so the watchers can reach element 0 directly.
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
        switch (helper.getItemViewType()) {
            case 1:
                // The fields are not filled from the bean on bind; values only flow from the
                // fields into the bean.
                EditText mEditText = helper.getView(R.id.et_name);
                if (mEditText != null) {
                    // Each keystroke copies the name into data.get(0), whatever this row's
                    // position is, so the type 1 bean must be the first element. Each bind
                    // replaces the watcher added by the previous bind.
                    replaceTextWatcher(mEditText, new TextWatcher() {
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
                    });
                }
                // Same pattern for the number field, stored through setNumber.
                EditText mText = helper.getView(R.id.et_number);
                if (mText != null) {
                    replaceTextWatcher(mText, new TextWatcher() {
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
                    });
                }
                break;
            case 2:
                helper.addOnClickListener(R.id.iv_positive)
                        .addOnClickListener(R.id.iv_other_side);
                // Each image loads only when its source is non-empty; otherwise the slot keeps
                // what the layout or an earlier bind showed.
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
                // Only wires the bottom row's button to the child-click callback.
                helper.addOnClickListener(R.id.tv_keep);
                break;
        }
    }

    /** Adds watcher to editText in place of the one an earlier bind added. */
    private static void replaceTextWatcher(EditText editText, TextWatcher watcher) {
        // The previous watcher sits in the view's tag under the R.id.et_name key. Tags belong to
        // each view, so the name and number fields each keep their own.
        Object old = editText.getTag(R.id.et_name);
        if (old instanceof TextWatcher) {
            // Without this removal every rebind would add one more watcher, each writing into
            // data.get(0).
            editText.removeTextChangedListener((TextWatcher) old);
        }
        editText.addTextChangedListener(watcher);
        // Stored after adding, so the next bind can find and remove this watcher.
        editText.setTag(R.id.et_name, watcher);
    }
}
