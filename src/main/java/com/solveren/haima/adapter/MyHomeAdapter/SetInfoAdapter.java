/*
 * Builds a settings list from a header row with no bound data, title-and-value rows, and a footer
 * whose tv_out button reports taps through the adapter's child-click callback.
 */
package com.solveren.haima.adapter.MyHomeAdapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.R;
import com.solveren.haima.adapter.Bean.SetInfoBean;

import java.util.List;

public class SetInfoAdapter extends BaseMultiItemQuickAdapter<SetInfoBean, BaseViewHolder> {

    public SetInfoAdapter(List<SetInfoBean> data) {
        super(data);
        // These type numbers must match the beans' item types: 2 is the header, 1 a setting row, 3
        // the footer.
        addItemType(2, R.layout.shop_home_title);
        addItemType(1, R.layout.set_info_item);
        addItemType(3, R.layout.set_info_foot);

    }

    @Override
    protected void convert(BaseViewHolder helper, SetInfoBean item) {
        switch (helper.getItemViewType()) {
            case 2:
                break;
            case 1:
                helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_context, item.getContext());
                break;
            case 3:
                helper.addOnClickListener(R.id.tv_out);
                break;
        }
    }
}
