/*
 * Lists saved addresses, each with the contact, a joined address line, a masked phone number and a
 * default-address marker with its label. The state flag fixed at construction chooses which bean
 * field decides the marker. Taps on the marker and on the delete icon go to the adapter's
 * child-click callback.
 */
package com.solveren.haima.adapter.MyHomeAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.R;
import com.solveren.haima.adapter.Bean.MyAddressBean;

import java.util.List;

public class MyAddressAdapter extends BaseQuickAdapter<MyAddressBean.DataBean,BaseViewHolder> {

    /**
     * True reads isDefault(); false treats getEfault() == 1 as the default.
     */
    private final boolean state;

    public MyAddressAdapter(int layoutResId, List<MyAddressBean.DataBean> data,boolean state) {
        super(layoutResId, data);
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAddressBean.DataBean item) {
        // The address line joins state, city, region and street with two spaces between each part.
        helper.setText(R.id.tv_name,item.getContacts())
                .setText(R.id.tv_address,item.getStateName()+"  "+item.getCityName()+"  "+item.getRegionName()+"  "+item.getAddress())
                .addOnClickListener(R.id.iv_btn)
                .addOnClickListener(R.id.iv_delete);
        String str = item.getPhoneNum();
        // Masks four middle characters: for 11 characters, (11-4)/2 = 3, so "01234567890" becomes
        // "012****7890". Four or fewer characters are shown unmasked, and the phone string must be
        // non-null.
        if (str.length() > 4) {
            helper.setText(R.id.tv_phone,str.substring(0, (str.length() - 4) / 2) + "****" + str.substring((str.length() - 4) / 2 + 4));
        } else {
            helper.setText(R.id.tv_phone,str);
        }
        if (state){
            if (item.isDefault()){
                helper.setBackgroundRes(R.id.iv_btn,R.mipmap.add_icon_buyer_s)
                        .setText(R.id.tv_msg,"默认地址");
            }else {
                helper.setBackgroundRes(R.id.iv_btn,R.mipmap.add_icon_buyer_n)
                        .setText(R.id.tv_msg,"设为默认地址");
            }
        }else {
            if (item.getEfault() == 1){
                helper.setBackgroundRes(R.id.iv_btn,R.mipmap.add_icon_buyer_s)
                        .setText(R.id.tv_msg,"默认地址");
            }else {
                helper.setBackgroundRes(R.id.iv_btn,R.mipmap.add_icon_buyer_n)
                        .setText(R.id.tv_msg,"设为默认地址");
            }
        }
    }
}
