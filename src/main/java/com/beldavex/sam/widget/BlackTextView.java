/*
 * Text view that forces a bold style onto whatever typeface it was given.
 */
package com.beldavex.sam.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text in the heaviest weight.
 */
public class BlackTextView extends AppCompatTextView {

    public BlackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing getTypeface() keeps the font family set in XML; only the style changes.
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
