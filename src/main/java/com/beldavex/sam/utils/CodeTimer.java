/*
 * Runs a countdown on a text view through a runnable that reposts itself on the main thread, and
 * tells a listener when the countdown ends. Starting a countdown first cancels the one already
 * running. The view is held weakly so that a closed screen is not kept alive. The runnable and the
 * listener are static and shared by all callers, and the listener stays set until it is replaced.
 */
package com.beldavex.sam.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * The countdown on a "get code" view: while it runs the view shows the seconds left (and is
 * disabled when asked); at the end the label comes back and the listener hears true. One
 * countdown runs at a time.
 */
public class CodeTimer {

    /** Told true when the countdown ends; callers listen under one of these names. */
    public interface CodeTimerListener {
        /**
         * Each default method forwards to the next. An implementer can override any of the three,
         * but overriding one without passing the call on cuts off the later ones.
         */
        default void onTimerStateChanged(boolean endTimer) {
            onFinish(endTimer);
        }

        default void onFinish(boolean isFinish) {
            onEnableChanged(isFinish);
        }

        default void onEnableChanged(boolean enable) {
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static CodeTimerListener listener;
    /**
     * The pending countdown step. It is null when no countdown is running, which is what
     * cancelTimer() checks.
     */
    private static Runnable tick;

    public static void setTimerListener(CodeTimerListener timerListener) {
        listener = timerListener;
    }

    public static void setListener(CodeTimerListener timerListener) {
        setTimerListener(timerListener);
    }

    /** Counts total seconds down by step on the view, then shows label again. */
    public static void startTimer(final WeakReference<TextView> viewRef, final String label, final int total,
                                  final int step, final boolean disableWhileCounting) {
        // The first step runs at once on the calling thread and touches the view, so this must be
        // called on the main thread.
        cancelTimer();
        tick = new Runnable() {
            // Seconds still to show, lowered by step after each display.
            int left = total;

            @Override
            public void run() {
                TextView view = viewRef.get();
                // Once the view has been collected, the countdown stops without restoring the
                // label or telling the listener.
                if (view == null) {
                    return;
                }
                if (left <= 0) {
                    view.setText(label);
                    view.setEnabled(true);
                    tick = null;
                    if (listener != null) {
                        listener.onTimerStateChanged(true);
                    }
                    return;
                }
                // Example with total 10 and step 3: the view shows 10s, 7s, 4s and 1s. Then left
                // is -2, and the label returns 12 seconds after the start.
                view.setText(left + "s");
                view.setEnabled(!disableWhileCounting);
                left -= step;
                MAIN.postDelayed(this, step * 1000L);
            }
        };
        tick.run();
    }

    public static void start(WeakReference<TextView> viewRef, String label, int total, int step, boolean disableWhileCounting) {
        startTimer(viewRef, label, total, step, disableWhileCounting);
    }

    public static void cancelTimer() {
        if (tick != null) {
            // Removing the callback stops the next step. The view keeps whatever text it shows,
            // and the listener is not told.
            MAIN.removeCallbacks(tick);
            tick = null;
        }
    }

    public static void cancel() {
        cancelTimer();
    }
}
