package com.beldavex.sam.ui.other;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item-click listener that drops a click arriving within the interval of the previous item click
 * on any instance of this class. Its static timestamp is separate from the one in
 * ThrottledOnClickListener. Only the row view and position reach onSingleItemClick.
 */
public abstract class ThrottledOnItemClickListener implements AdapterView.OnItemClickListener {
    private static long lastClickTime;
    private long intervalMillis;

    public ThrottledOnItemClickListener(long interval) {
        this.intervalMillis = interval;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isDoubleClick(view)) {
           return;
        }
        onSingleItemClick(view, position);
    }

    public abstract void onSingleItemClick(View view, int position);

    public boolean isDoubleClick(View v) {
        boolean isFastDoubleClick = false;
        if ((System.currentTimeMillis() - lastClickTime) < intervalMillis) {
            isFastDoubleClick = true;
        }
        // Skipped clicks also restart the interval, so steady rapid taps keep being dropped until
        // a gap of at least intervalMillis.
        lastClickTime = System.currentTimeMillis();
        return isFastDoubleClick;
    }
}
