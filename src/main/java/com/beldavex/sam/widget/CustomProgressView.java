/*
 * Draws a horizontal track, centred in the view, and a square mark at its left end.
 * setMoveDistance sets the track's extra length and redraws.
 */
package com.beldavex.sam.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The guide pages' indicator: a track as long as the distance the mark moves, with the mark at
 * its start.
 */
public class CustomProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int moveDistance;

    public CustomProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMoveDistance(int moveDistance) {
        this.moveDistance = moveDistance;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        // The track spans moveDistance + height and is centred. With width 200, height 10 and
        // moveDistance 50, left is 70 and the track runs from 70 to 130.
        float left = (getWidth() - moveDistance - height) / 2f;
        paint.setColor(0xFFBABECB);
        canvas.drawRect(left, 0, left + moveDistance + height, height, paint);
        paint.setColor(0xFFFFFFFF);
        // The mark is a height-by-height square, drawn last so it covers the start of the track.
        canvas.drawRect(left, 0, left + height, height, paint);
    }
}
