package com.solveren.haima.util;

import com.zhihu.matisse.filter.Filter;

/**
 * Matisse filter for GIFs: smallest width and height in pixels and largest file size in bytes.
 */
public class GifSizeFilter extends Filter {
    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }
}
