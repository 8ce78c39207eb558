package com.beldavex.sam.ui.other;

import android.view.View;

/**
 * Click listener that skips a click when less than the given interval has passed since the
 * previous click on any instance of this class. lastClickTime is static and shared by every
 * instance.
 */
public abstract class ThrottledOnClickListener implements View.OnClickListener {
    private static long lastClickTime;
    private long intervalMillis;

    public ThrottledOnClickListener(long interval) {
        this.intervalMillis = interval;
    }

    @Override
    public void onClick(View v) {
        if (isDoubleClick(v)) {
           return;
        }
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);

    public boolean isDoubleClick(View v) {
        boolean isFastDoubleClick = false;
        if (System.currentTimeMillis() - lastClickTime < intervalMillis) {
            isFastDoubleClick = true;
        }
        // The time is stored even for skipped clicks. With a 500 ms interval, clicks at 0, 300 and
        // 700 run only the first, because 700 is just 400 after 300.
        lastClickTime = System.currentTimeMillis();
        return isFastDoubleClick;
    }
}
