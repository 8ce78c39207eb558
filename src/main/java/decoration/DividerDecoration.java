/*
 * RecyclerView decoration that reserves space above rows and paints into it. getItemOffsets
 * reserves a 32 dp title band above each adapter position that is a key in titles, or a 1 px gap
 * when divider is on. onDraw paints, for each visible child, either that band with its title or
 * the line, inside the space just reserved. Both methods look positions up in the same map, so its
 * keys must be adapter positions and must stay in step with the adapter.
 */
package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;

/**
 * Draws a section title above the rows where a section starts (position → title), and with
 * {@code divider} a line between the other rows.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final LinkedHashMap<Integer, String> titles;
    private final boolean divider;
    private final int titleHeight;
    private final int padding;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    private final Paint linePaint = new Paint();

    public DividerDecoration(Context context, LinkedHashMap<Integer, String> titles, boolean divider) {
        this.titles = titles;
        this.divider = divider;
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes scale with density: at density 2 the band is 64 px and the inset 32 px.
        titleHeight = (int) (32 * density);
        padding = (int) (16 * density);
        textPaint.setColor(Color.parseColor("#333333"));
        // scaledDensity makes the title follow the user's font size setting.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setFakeBoldText(true);
        backgroundPaint.setColor(Color.parseColor("#F2F3F7"));
        linePaint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (titles.containsKey(position)) {
            outRect.top = titleHeight;
        } else if (divider) {
            // 1 px, the same height the line in onDraw fills.
            outRect.top = 1;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String title = titles.get(parent.getChildAdapterPosition(child));
            if (title != null) {
                int bottom = child.getTop();
                canvas.drawRect(parent.getLeft(), bottom - titleHeight, parent.getRight(), bottom, backgroundPaint);
                // The baseline sits half the leftover height above the row. With a 64 px band and
                // 28 px text, it is 18 px above the child's top.
                canvas.drawText(title, padding, bottom - (titleHeight - textPaint.getTextSize()) / 2, textPaint);
            } else if (divider) {
                // The line is inset by padding at both ends.
                canvas.drawRect(padding, child.getTop() - 1, parent.getRight() - padding, child.getTop(), linePaint);
            }
        }
    }
}
