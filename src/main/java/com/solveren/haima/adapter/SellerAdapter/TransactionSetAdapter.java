/*
 * Binds a settings-style list with two row types. Type 1 inflates shop_home_title and binds no
 * data, and type 2 inflates set_info_item and shows the bean's title and context.
 */
package com.solveren.haima.adapter.SellerAdapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.R;
import com.solveren.haima.adapter.Bean.TransactionSetBean;

import java.util.List;

public class TransactionSetAdapter extends BaseMultiItemQuickAdapter<TransactionSetBean,BaseViewHolder>{

    public TransactionSetAdapter(List<TransactionSetBean> data) {
        super(data);
        addItemType(1, R.layout.shop_home_title);
        addItemType(2, R.layout.set_info_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionSetBean item) {

        int position = helper.getItemViewType();
        switch (position){
            case 1:
                break;
            case 2:
                helper.setText(R.id.tv_title,item.getTitle())
                        .setText(R.id.tv_context,item.getContext());
                // getLayoutPosition counts every row, title rows included, so only the row at
                // absolute position 3 hides iv_more. The else branch restores VISIBLE because a
                // recycled view may have been hidden before.
                if(helper.getLayoutPosition() == 3){
                    ImageView iv_more = (ImageView) helper.getView(R.id.iv_more);
                    iv_more.setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.iv_more).setVisibility(View.VISIBLE);
                }

                break;
        }



    }
}
