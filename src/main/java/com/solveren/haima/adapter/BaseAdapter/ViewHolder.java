/*
 * Row holder for ListViewAdapter. It inflates a row layout once and tags the root view with
 * itself, so a recycled convertView leads back to the same holder. It also caches child views by
 * id in a SparseArray.
 */
package com.solveren.haima.adapter.BaseAdapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {

    /**布局视图，这里免去判空操作*/
    private View mConvertView;
    /**控件数据*/
    private SparseArray<View> mViews;
    /**
     * 当前的索引
     */
    private int mPosition;

    /**初始化*/
    public ViewHolder(Context context, ViewGroup parent, int layoutId,
                      int position) {
        this.mPosition = position;
        mViews = new SparseArray<View>();
        // attachToRoot is false, so the parent's layout params apply but the list view itself
        // attaches the row.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
                false);
        // 设置布局的tag
        mConvertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象
     */
    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int position) {
        // A null convertView means no recycled row is available. Any non-null one must have been
        // built by this class, because its tag is cast back to ViewHolder.
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // 不担心不同界面复用VIewHolder的问题，因为每次进入getView都会进行更新VIewHolder里面的postion
            // 比如说A界面复用了B界面的VIewHolder，但是A界面的View都会被重新绘制，并不是说B界面的View直接搬过来用
            holder.mPosition = position;
            return holder;
        }
    }

    /**
     * 通过控件的Id获取对于的控件，如果没有则加入mViews
     */
    public <T extends View> T getView(int viewId) {
        // Only views that were found are useful in the cache; an id absent from the layout stores
        // null, so findViewById runs again on each later call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: the caller's target type decides it, and a mismatch throws
        // ClassCastException at the call site.
        return (T) view;

    }

    /**
     * 返回当前布局，并赋值给convertView
     */
    public View getConvertView() {
        return mConvertView;
    }

}
