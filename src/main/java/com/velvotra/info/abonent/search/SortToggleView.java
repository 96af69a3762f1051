/*
 * Draws three horizontal lines of stepped length as the sort-direction icon. It reads the
 * direction from `filter.sortField` on each draw, so the view must be redrawn after that field
 * changes.
 */
package com.velvotra.info.abonent.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.velvotra.info.general.theme_palette;

final class SortToggleView extends View {
    private final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Context ctx;
    /**
     * The first context goes to the View; the second supplies the stroke width, the colour and the
     * offsets when drawing.
     */
    SortToggleView(Context context, Context c) {
        super(context);
        ctx = c;
        p.setStrokeWidth(ui.dpToPx(c, 2));
        p.setStrokeCap(Paint.Cap.ROUND);
    }
    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        p.setColor(theme_palette.getTextMainColor(ctx));
        boolean desc = filter.sortField.endsWith("_desc");
        float x = ui.dpToPx(ctx, 7);
        // In descending order the lines are 17, 12 and 7 from top to bottom, so the longest is on
        // top; ascending order reverses them.
        int[] len = desc ? new int[]{17, 12, 7} : new int[]{7, 12, 17};
        float[] y = {ui.dpToPx(ctx, 10), ui.dpToPx(ctx, 16), ui.dpToPx(ctx, 22)};
        for (int i = 0; i < 3; i++) canvas.drawLine(x, y[i], x + ui.dpToPx(ctx, len[i]), y[i], p);
    }
}
