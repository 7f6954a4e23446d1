/*
 * Generic ListView adapter over a caller-supplied list, where every row is inflated from one
 * layout id. getView gets a ViewHolder from ViewHolder.get and hands it, with the row's item, to
 * the subclass's convert, which fills the row. Count and item lookups read the held list directly,
 * so changes made to it show after the adapter is notified.
 */
package com.solveren.haima.adapter.BaseAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * listview的通用适配器抽取
 * 抽取了Holder、基本方法实现等
 */

public abstract class ListViewAdapter<T> extends BaseAdapter {

    //声明常用属性
    private Context mContext;
    /** 填充View */
    private LayoutInflater mInflater;
    /** 集合数据 */
    private List<T> mData;
    /** 布局Id*/
    private int layoutId;

    /**
     * The list is held by reference, not copied, and must not be null, since getCount and getItem
     * call it directly.
     */
    public ListViewAdapter(Context mContext, List<T> mData, int layoutId) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mData = mData;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return i;
    }
    /**创建ViewHolder*/
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled convertView brings back its cached holder and child views; convert must set
        // every field it uses, or the row keeps the previous item's values.
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, layoutId, position);
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    /**
     * 组装布局视图
     * @param holder convertView
     * @param item  数据类型
     */
    public abstract void convert(ViewHolder holder, T item);
}
