/*
 * Sets horizontal gaps for RecyclerView items by adapter position. The first item gets none, odd
 * positions get a 12dp left and 2dp right gap, and even positions get the reverse.
 */
package com.solveren.haima.PublicTools;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solveren.haima.util.UIUtils;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space = UIUtils.dp2px(12f);
    private int pad =UIUtils. dp2px(2);


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) == 0){
            outRect.left=0;
            outRect.right=0;
        }else if (parent.getChildAdapterPosition(view)%2 == 1) {
            outRect.left = space;
            outRect.right = pad;
        }else if(parent.getChildAdapterPosition(view)%2 == 0){
            outRect.left = pad;
            outRect.right = space;
        }

    }


}
