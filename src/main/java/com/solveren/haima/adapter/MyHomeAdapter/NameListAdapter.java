/*
 * Lists saved real-name entries with name and number plus a default marker; taps on the marker and
 * delete icons go to the adapter's child-click callback.
 */
package com.solveren.haima.adapter.MyHomeAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.DataInfo.NameListInfo;
import com.solveren.haima.R;

import java.util.List;

public class NameListAdapter extends BaseQuickAdapter<NameListInfo.DataBean,BaseViewHolder> {

    public NameListAdapter(int layoutResId, List<NameListInfo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NameListInfo.DataBean item) {
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_phone,item.getNumId())
                .addOnClickListener(R.id.iv_btn)
                .addOnClickListener(R.id.iv_delete);
        // getApprove() picks the selected icon with the default label or the unselected icon with
        // the prompt label. Both branches set both views because rows are recycled.
        if (item.getApprove()){
            helper.setBackgroundRes(R.id.iv_btn,R.mipmap.add_icon_buyer_s)
                    .setText(R.id.tv_msg,"默认实名人");
        }else {
            helper.setBackgroundRes(R.id.iv_btn,R.mipmap.add_icon_buyer_n)
                    .setText(R.id.tv_msg,"设为默认实名人");
        }
    }
}
