/*
 * Renders an account list from three row kinds chosen by each bean's item type: a title row, an
 * account row with a circular icon, name and binding status, and a bottom row. The library maps
 * each type number to its layout through addItemType and calls convert with the matching holder.
 */
package com.solveren.haima.adapter.MyHomeAdapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.R;
import com.solveren.haima.adapter.Bean.AccountManageBean;
import com.solveren.haima.util.UIUtils;

import java.util.List;

public class AccountManageAdapter extends BaseMultiItemQuickAdapter<AccountManageBean,BaseViewHolder> {

    public AccountManageAdapter(List<AccountManageBean> data) {
        super(data);
        // These type numbers must match the values the beans report as their item type: 1 is the
        // title, 2 the account row, 3 the bottom.
        addItemType(1, R.layout.account_manage_title);
        addItemType(2,R.layout.account_manage_item);
        addItemType(3,R.layout.account_manage_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountManageBean item) {
        switch (helper.getItemViewType()) {
            case 1:
            // Title and bottom rows share one binding, because both only show tv_title.
            case 3:
                helper.setText(R.id.tv_title,item.getTitle());
                break;
            case 2:
                Glide.with(UIUtils.getContext())
                        .load(item.getImage())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into((ImageView) helper.getView(R.id.iv_icon));
                helper.setText(R.id.tv_title,item.getTitle());
                // The boolean from getContext() picks the bound or unbound label. Both branches
                // set text and colour, so a recycled row never keeps the other state's colour.
                if (item.getContext()){
                    helper.setText(R.id.tv_context,"已绑定")
                            .setTextColor(R.id.tv_context,Color.parseColor("#252A2E"));
                }else {
                    helper.setText(R.id.tv_context,"未绑定")
                            .setTextColor(R.id.tv_context,Color.parseColor("#A9AAAB"));
                }
                break;
        }
    }
}
