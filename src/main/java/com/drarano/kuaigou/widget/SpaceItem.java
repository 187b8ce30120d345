/*
 * Sets per-item offsets in a RecyclerView from a spacing value and two flags. With isLeftMargin
 * true, only a right gap is added. Otherwise every item gets equal left and right gaps plus a
 * bottom gap, and only the first item also gets a top gap, so neighbours are separated by one gap
 * rather than two. A nonzero topOrBottomSpace replaces space for the vertical gaps, and the first
 * item's top gap then depends on isTopMargin.
 */
package com.drarano.kuaigou.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItem extends RecyclerView.ItemDecoration {
    private int space;
    private int topOrBottomSpace;
    private boolean isTopMargin;
    private boolean isLeftMargin;
    /**
     * Leaves topOrBottomSpace at 0 and both flags false, so getItemOffsets takes the uniform-space
     * branch.
     */
    public SpaceItem(int space) {
        this.space = space;
    }
    public SpaceItem(int space,int topOrBottomSpace,boolean isTopMargin,boolean isLeftMargin){
        this.isLeftMargin=isLeftMargin;
        this.space=space;
        this.topOrBottomSpace=topOrBottomSpace;
        this.isTopMargin=isTopMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(isLeftMargin){
            outRect.right=space;
        }else {
            // Example: space 8 with topOrBottomSpace 0 gives 8 on the left, right and bottom of
            // every item, plus 8 on top of item 0.
            if(topOrBottomSpace==0){
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = space;
                // Add top margin only for the first item to avoid double space between items
                if(parent.getChildPosition(view) == 0) {
                    outRect.top = space;
                }
            }else {
                // Example: space 8 with topOrBottomSpace 20 gives 8 on the left and right and 20
                // below each item, and 20 above item 0 only when isTopMargin is true.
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

}
