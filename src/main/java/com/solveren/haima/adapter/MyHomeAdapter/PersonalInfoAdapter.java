/*
 * Shows a profile list where type 1 rows show a round avatar with text, and type 2 rows show a
 * title, a value and an optional arrow.
 */
package com.solveren.haima.adapter.MyHomeAdapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solveren.haima.R;
import com.solveren.haima.adapter.Bean.PersonalInfoBean;
import com.solveren.haima.util.GlideUtil;
import com.solveren.haima.util.UIUtils;

import java.util.List;

public class PersonalInfoAdapter extends BaseMultiItemQuickAdapter<PersonalInfoBean, BaseViewHolder> {

    public PersonalInfoAdapter(List<PersonalInfoBean> data) {
        super(data);
        addItemType(1, R.layout.personal_item_icon);
        addItemType(2, R.layout.set_info_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalInfoBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                // For this type the bean's title field holds the image source given to GlideUtil,
                // cropped to a circle.
                GlideUtil.load(UIUtils.getContext(),
                        item.getTitle(),
                        (ImageView) helper.getView(R.id.iv_icon),
                        RequestOptions.bitmapTransform(new CircleCrop()));
                helper.setText(R.id.tv_context, item.getContext());
                break;
            case 2:
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_context, item.getContext());
                // The arrow is hidden only when getMore() is 1; any other value, 0 included, shows
                // it.
                helper.setVisible(R.id.iv_more,(item.getMore()==1)?false:true);
                break;
        }
    }

}
