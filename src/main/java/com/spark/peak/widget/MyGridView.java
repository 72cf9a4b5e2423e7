/*
 * Draws two horizontal and two vertical lines that split the view into a three by three grid,
 * using a 3-pixel paint coloured from R.color.color_grid. onLayout recomputes the line positions
 * from the current size, and onDraw reads them.
 */
package com.spark.peak.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.spark.peak.R;

public class MyGridView extends View {

    private Paint linePaint;
    /**
     * All four positions stay 0 until the first layout, so a draw before then puts the lines along
     * the top and left edges.
     */
    private int firstRowY;
    private int secondRowY;
    private int firstColumnX;
    private int secondColumnX;

    public MyGridView(Context context) {
        super(context);
        init();
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(getResources().getColor(R.color.color_grid));
        linePaint.setStrokeWidth(3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawLine(0, firstRowY, getWidth(), firstRowY, linePaint);
        canvas.drawLine(0, secondRowY, getWidth(), secondRowY, linePaint);
        canvas.drawLine(firstColumnX, 0, firstColumnX, getHeight(), linePaint);
        canvas.drawLine(secondColumnX, 0, secondColumnX, getHeight(), linePaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Integer division truncates, so a 300 by 200 view gets rows at 100 and 200 and columns at
        // 66 and 133.
        firstRowY = getHeight() / 3;
        secondRowY = getHeight() * 2 / 3;

        firstColumnX = getWidth() / 3;
        secondColumnX = getWidth() * 2 / 3;
    }
}
