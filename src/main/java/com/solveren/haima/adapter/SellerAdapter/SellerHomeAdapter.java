/*
 * Binds seller home entries to a ListView through the project's ListViewAdapter, setting each
 * row's picture, title and text.
 */
package com.solveren.haima.adapter.SellerAdapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.solveren.haima.R;
import com.solveren.haima.adapter.BaseAdapter.ListViewAdapter;
import com.solveren.haima.adapter.BaseAdapter.ViewHolder;
import com.solveren.haima.adapter.Bean.SellerHomeBean;

import java.util.List;

public class SellerHomeAdapter extends ListViewAdapter<SellerHomeBean> {

    public SellerHomeAdapter(Context context, List<SellerHomeBean> data, int layid) {
        super(context, data, layid);
    }

    /**
     * The picture is a drawable resource id set as the ImageView's background, not its image. The
     * casts require iv_pic to be an ImageView, and tv_title and tv_context TextViews, in the
     * layout passed as layid.
     */
    @Override
    public void convert(ViewHolder holder, SellerHomeBean item) {

        ((ImageView) holder.getView(R.id.iv_pic)).setBackgroundResource(item.getPic());

        ((TextView) holder.getView(R.id.tv_title)).setText(item.getTitle());

        ((TextView) holder.getView(R.id.tv_context)).setText(item.getContext());
    }
}
