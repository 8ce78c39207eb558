/*
 * Keeps a text view's selected state and its text in step with one flag; the animated variant adds
 * a scale pop on top.
 */
package com.beldavex.sam.ui.fragment.attention;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.beldavex.sam.R;

/**
 * The follow toggle of a followed-class row: "followed" while the class is followed, "follow"
 * once unfollowed.
 */
public class AttentionView extends AppCompatTextView {

    public AttentionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAttention(boolean attention) {
        // The selected state mirrors the flag, so state-list drawables or colours on this view
        // switch together with the text.
        setSelected(attention);
        setText(attention ? R.string.attention_followed : R.string.attention_follow);
    }

    /** As setAttention, with a short pop that shows the change. */
    public void setAttentionAnimated(boolean attention) {
        setAttention(attention);
        // Starts at 80% size and grows back to full size over 200 ms, after the new text is
        // already set.
        setScaleX(0.8f);
        setScaleY(0.8f);
        animate().scaleX(1f).scaleY(1f).setDuration(200).start();
    }
}
