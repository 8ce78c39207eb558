/*
 * A FrameLayout with only the inflation constructor and no behaviour of its own.
 */
package com.beldavex.sam.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view of the main screen.
 */
public class MainWidget extends FrameLayout {

    public MainWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
