package com.solveren.haima.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.solveren.haima.R;

/**
 * The lists' load-more row (custom_load_more): loading, failed (tap to retry) and no-more views.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
