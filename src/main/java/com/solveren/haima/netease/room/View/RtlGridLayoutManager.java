package com.solveren.haima.netease.room.View;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid laid out from right to left (the audience avatars fill from the right edge).
 */
public class RtlGridLayoutManager extends GridLayoutManager {

    public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    protected boolean isLayoutRTL() {
        return true;
    }
}
