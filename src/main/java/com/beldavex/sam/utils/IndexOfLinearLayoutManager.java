/*
 * A vertical or horizontal list layout that catches index errors during layout instead of letting
 * them crash the app.
 */
package com.beldavex.sam.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager that survives a layout pass over a list that changed under it, instead
 * of failing with an index out of bounds.
 */
public class IndexOfLinearLayoutManager extends LinearLayoutManager {

    public IndexOfLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtils.log("IndexOfLinearLayoutManager", e.toString());
        }
    }
}
