/*
 * Binds each AboutAppBean's title into tv_title of the single row layout whose id the caller
 * supplies.
 */
package com.solveren.haima.adapter.MyHomeAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.R;
import com.solveren.haima.adapter.Bean.AboutAppBean;

import java.util.List;

public class AboutAppAdapter extends BaseQuickAdapter<AboutAppBean, BaseViewHolder> {

    public AboutAppAdapter(int layoutResId, List<AboutAppBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AboutAppBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
    }
}
