package com.beldavex.sam.ui.fragment.attention;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The follow mark of a class, as a view that layouts can hold.
 */
public class AttentionView extends View {

    public AttentionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
