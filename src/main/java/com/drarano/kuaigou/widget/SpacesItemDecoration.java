package com.drarano.kuaigou.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Same spacing rules as SpaceItem, without the right-only mode. The one-argument constructor
 * leaves topOrBottomSpace at 0, which gives uniform spacing.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int topOrBottomSpace;
    private boolean isTopMargin;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }
    public SpacesItemDecoration(int space,int topOrBottomSpace,boolean isTopMargin){
        this.space=space;
        this.topOrBottomSpace=topOrBottomSpace;
        this.isTopMargin=isTopMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        if(topOrBottomSpace==0){
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            // Add top margin only for the first item to avoid double space between items
            if(parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }else {
            // As the recommend popup uses it (0, y24, true): no side gaps, y24 under every item,
            // and y24 above the first item only.
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = topOrBottomSpace;
            // Add top margin only for the first item to avoid double space between items
            if(parent.getChildPosition(view) == 0) {
                if(isTopMargin){

                    outRect.top = topOrBottomSpace;
                }

            }

        }

    }

}
