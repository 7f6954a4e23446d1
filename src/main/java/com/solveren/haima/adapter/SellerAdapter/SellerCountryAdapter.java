/*
 * Binds a country picker list. Here type 2 is the section title, showing only the name field, and
 * type 1 is a country row showing name and ntac code. The selected country is marked by its bean's
 * state.
 */
package com.solveren.haima.adapter.SellerAdapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.R;
import com.solveren.haima.adapter.Bean.SellerCountryBean;

import java.util.List;

public class SellerCountryAdapter extends BaseMultiItemQuickAdapter<SellerCountryBean, BaseViewHolder> {

    public SellerCountryAdapter(List<SellerCountryBean> data) {
        super(data);
        addItemType(2, R.layout.change_country_title);
        addItemType(1, R.layout.change_country_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SellerCountryBean item) {
        switch (helper.getItemViewType()) {
            case 2:
                helper.setText(R.id.tv_title, item.getCname());
                break;
            case 1:
                helper.setText(R.id.tv_name, item.getCname())
                        .setText(R.id.tv_code, item.getNtac());
                // A true state shows the check icon and paints name and code red. False hides the
                // icon with setVisible, which keeps its space, and paints both dark, so a recycled
                // row never keeps an old selection.
                if (item.isState()) {
                    helper.setVisible(R.id.iv_country, true)
                            .setTextColor(R.id.tv_name, Color.parseColor("#FF1252"))
                            .setTextColor(R.id.tv_code, Color.parseColor("#FF1252"));
                } else {
                    helper.setVisible(R.id.iv_country, false)
                            .setTextColor(R.id.tv_name, Color.parseColor("#252A2E"))
                            .setTextColor(R.id.tv_code, Color.parseColor("#252A2E"));
                }
                break;
        }

    }
}
