/*
 * Builds an address-entry form from five row kinds: editable text rows, a tappable text row, a
 * title row and a separate edit layout. Each row shows the bean's stored value when one exists and
 * its hint otherwise. Type 5 reuses the type 1 layout but switches its field to phone input.
 */
package com.solveren.haima.adapter.MyHomeAdapter;

import android.graphics.Color;
import android.text.InputType;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.R;
import com.solveren.haima.adapter.Bean.AddToAddressBean;
import com.solveren.haima.util.StringUtils;

import java.util.List;

public class AddToAddressAdapter extends BaseMultiItemQuickAdapter<AddToAddressBean, BaseViewHolder> {

    public AddToAddressAdapter(List<AddToAddressBean> data) {
        super(data);
        // Types 1 and 5 share a layout but stay separate view types, so a holder whose field was
        // switched to phone input is never recycled into a type 1 row.
        addItemType(1, R.layout.add_address_item);
        addItemType(5, R.layout.add_address_item);
        addItemType(2, R.layout.add_address_item_text);
        addItemType(3,R.layout.add_address_title);
        addItemType(4,R.layout.add_address_edit);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddToAddressBean item) {
        switch (helper.getItemViewType()){
            case 1:
                helper.setText(R.id.tv_title,item.getTitle());
                EditText editText = (EditText) helper.getView(R.id.et_text);
                // With no stored value only the hint is set; the field's current text is left as
                // it is.
                if (StringUtils.isEmpty(item.getContext())){
                    editText.setHint(item.getHint());
                }else {
                    editText.setText(item.getContext());
                }
                break;
            case 2:
                // The value is shown in a TextView rather than an edit field. Taps on it go to the
                // adapter's child-click callback, so the caller can supply the value.
                helper.setText(R.id.tv_title, item.getTitle())
                        .addOnClickListener(R.id.tv_text);
                // An empty value shows the hint in grey and a set value uses the dark colour; both
                // branches set the colour so recycled rows pick up the right one.
                if (StringUtils.isEmpty(item.getContext())){
                    helper.setText(R.id.tv_text,item.getHint())
                            .setTextColor(R.id.tv_text, Color.parseColor("#A9AAAB"));
                }else {
                    helper.setText(R.id.tv_text,item.getContext())
                            .setTextColor(R.id.tv_text, Color.parseColor("#252A2E"));;
                }
                break;
            case 3:
                // The title layout has no data to bind.
                break;
            case 4:
                helper.setText(R.id.tv_title,item.getTitle());
                EditText editText1 = (EditText) helper.getView(R.id.et_text);
                if (StringUtils.isEmpty(item.getContext())){
                    editText1.setHint(item.getHint());
                }else {
                    editText1.setText(item.getContext());
                }
                break;
            case 5:
                helper.setText(R.id.tv_title,item.getTitle());
                EditText editText2 = (EditText) helper.getView(R.id.et_text);
                // Set on every bind of a type 5 row, before the text or hint is applied.
                editText2.setInputType(InputType.TYPE_CLASS_PHONE);
                if (StringUtils.isEmpty(item.getContext())){
                    editText2.setHint(item.getHint());
                }else {
                    editText2.setText(item.getContext());
                }
                break;
        }
    }
}
