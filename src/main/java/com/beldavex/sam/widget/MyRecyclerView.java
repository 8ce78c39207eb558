/*
 * A RecyclerView subclass that adds nothing beyond the constructor used when inflating from XML.
 */
package com.beldavex.sam.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of the side menu.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
