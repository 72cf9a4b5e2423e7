/*
 * Draws a fixed 60-degree arc in the main colour with a 10-pixel stroke, running clockwise from
 * the 3 o'clock point, on an oval inset 20 pixels from each edge. onLayout stores the measured
 * size that onDraw uses to place the oval.
 */
package com.spark.peak.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.spark.peak.R;

public class RotateView extends View {

    /**
     * Both stay 0 until the first layout.
     */
    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    private RectF mRectF;

    public RotateView(Context context) {
        this(context, null);
    }

    public RotateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(getResources().getColor(R.color.colorMain));
        mPaint.setStrokeWidth(10);
        mPaint.setStyle(Paint.Style.STROKE);

        mRectF = new RectF();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A 200 by 200 view gives an oval from 20 to 180 on both axes. The oval is rebuilt on each
        // draw, so size changes take effect.
        mRectF.set(20, 20, mWidth - 20, mHeight - 20);
        canvas.drawArc(mRectF, 0, 60, false, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }
}
