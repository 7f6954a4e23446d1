/*
 * Shows a country list in a RecyclerView where each entry is either a section title or a
 * selectable country row with its dial code. getItemViewType sorts each bean by its CNAME,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. The row whose
 * DCODE equals the code given at construction is highlighted. Clicks go from the holder to the
 * listener set through setOnItemClickListener, which each holder copies when it is created.
 */
package com.solveren.haima.adapter.LogInAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solveren.haima.DataInfo.CountryListInfo;
import com.solveren.haima.R;
import com.solveren.haima.util.StringUtils;

import java.util.ArrayList;

public class ChangeCountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder, so the two
     * values must stay distinct.
     */
    private final int TITLE_VIEW = 1;
    private final int ITEM_VIEW = 2;
    private ArrayList<CountryListInfo.DATABean> mBeans;
    private LayoutInflater inflater;
    private Context mContext;
    private OnItemClickListener mClickListener;
    /**
     * Dial code of the current selection; rows whose bean DCODE equals it are highlighted, and an
     * empty value turns highlighting off.
     */
    private String DCODE;

    public ChangeCountryAdapter(Context context, ArrayList<CountryListInfo.DATABean> mBeans, String Dcode) {
        this.mContext = context;
        this.mBeans = mBeans;
        this.DCODE = Dcode;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or an out-of-range position falls back to the title type without reading the
        // list.
        if (mBeans == null || position < 0 || position > getItemCount()) {
            return TITLE_VIEW;
        } else if (mBeans.get(position).getCNAME().equals("热门")) {
            return TITLE_VIEW;
        } else if (mBeans.get(position).getCNAME().charAt(0) < 'A' || mBeans.get(position).getCNAME().charAt(0) > 'Z') {
            return ITEM_VIEW;
        } else {
            return TITLE_VIEW;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TITLE_VIEW:
                View titleView = inflater.inflate(R.layout.change_country_title, parent, false);
                // The listener is captured here, so setOnItemClickListener must run before holders
                // are created; holders made earlier keep a null listener.
                return new TitleViewHolder(titleView, mClickListener);
            case ITEM_VIEW:
                View view = inflater.inflate(R.layout.change_country_item, parent, false);
                return new ItemViewHolder(view, mClickListener);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).tv_title.setText(mBeans.get(position).getCNAME());
        } else if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).tv_name.setText(mBeans.get(position).getCNAME());
            // Colours and the marker icon change only when a selection code exists. Both branches
            // set all three views, so a recycled row does not keep the previous row's highlight.
            if (!StringUtils.isEmpty(DCODE)) {
                if (mBeans.get(position).getDCODE().equals(DCODE)) {
                    ((ItemViewHolder) holder).tv_name.setTextColor(Color.parseColor("#FF1252"));
                    ((ItemViewHolder) holder).iv_country.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_code.setTextColor(Color.parseColor("#FF1252"));
                } else {
                    ((ItemViewHolder) holder).tv_name.setTextColor(Color.parseColor("#252A2E"));
                    ((ItemViewHolder) holder).iv_country.setVisibility(View.INVISIBLE);
                    ((ItemViewHolder) holder).tv_code.setTextColor(Color.parseColor("#252A2E"));
                }
            }
            ((ItemViewHolder) holder).tv_code.setText("+" + mBeans.get(position).getDCODE());
        }
    }

    @Override
    public int getItemCount() {
        // mBeans must be non-null here, since size() is called directly.
        return mBeans.size();
    }

    public void setOnItemClickListener(OnItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Shared holder with all four view references; each subclass fills only the ones its layout
     * has and leaves the rest null. It registers itself as the root view's click handler.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_title;
        TextView tv_name;
        TextView tv_code;
        ImageView iv_country;
        private OnItemClickListener mListener;

        ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            mListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked root view and the holder's position, which indexes the adapter's
            // list.
            mListener.onItemClick(view, getPosition());
        }
    }

    private class TitleViewHolder extends ViewHolder {
        private TitleViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    private class ItemViewHolder extends ViewHolder {
        private ItemViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_country = (ImageView) itemView.findViewById(R.id.iv_country);
            tv_code = (TextView) itemView.findViewById(R.id.tv_code);
        }
    }
}
