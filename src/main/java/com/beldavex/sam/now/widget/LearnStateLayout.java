/*
 * FrameLayout that adds two full-size, centred text views, one for empty and one for error, both
 * hidden at start. Callers show either view by setting its visibility, and a tap on the error view
 * calls the refresh listener if one is set.
 */
package com.beldavex.sam.now.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldavex.sam.R;

/**
 * The learn list's empty and error states; tapping the error asks for a reload.
 */
public class LearnStateLayout extends FrameLayout {

    public interface OnRefreshClickListener {
        void onRefreshClick();
    }

    private final TextView emptyView;
    private final TextView errorView;
    private OnRefreshClickListener listener;

    public LearnStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Added in this order, so the error view is drawn over the empty one when both are
        // visible.
        emptyView = addState(R.string.learn_empty);
        errorView = addState(R.string.learn_error);
        errorView.setOnClickListener(v -> {
            // A tap before any listener is set does nothing.
            if (listener != null) {
                listener.onRefreshClick();
            }
        });
    }

    private TextView addState(int text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.parseColor("#777777"));
        view.setGravity(Gravity.CENTER);
        // GONE at start, so the layout shows nothing until a caller sets a visibility.
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public void setOnClickRefreshListener(OnRefreshClickListener listener) {
        this.listener = listener;
    }

    public void setEmptyVisibility(int visibility) {
        emptyView.setVisibility(visibility);
    }

    public void setErrorVisibility(int visibility) {
        errorView.setVisibility(visibility);
    }
}
