/*
 * Draws a ring gauge: a faint grey 270-degree track starting at 135 degrees, a yellow arc over the
 * fraction of it given by setRate, and a ball bitmap sitting at the arc's moving end. onLayout
 * fixes the size and an oval inset 15 dp from each edge. onDraw then turns angles into points
 * around the view centre and adds half-disc caps so both ends of the track look rounded.
 */
package com.spark.peak.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.spark.peak.R;
import com.spark.peak.utils.DensityUtils;

public class MyRateView extends View {

    private Paint mBackgroundPaint;
    private Paint mProgressPaint;
    private Paint mBitmapPaint;
    private Paint mPaint;

    private int[] centerPoint = new int[2];

    private Bitmap bitmap;
    private int mWidth;
    private int mHeight;
    private float mRate;
    /**
     * Set only in onLayout, so onDraw depends on layout having run first.
     */
    RectF rectF;

    public MyRateView(Context context) {
        this(context, null);
    }

    public MyRateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_report_ball);

        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setColor(getResources().getColor(R.color.color_gray_e6));
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        // The track is half as thick as the ball bitmap is wide.
        mBackgroundPaint.setStrokeWidth(bitmap.getWidth() / 2);
        mBackgroundPaint.setAntiAlias(true);
        // Set after the colour, so the alpha of 100 replaces the colour's own alpha.
        mBackgroundPaint.setAlpha(100);

        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setColor(getResources().getColor(R.color.color_yellow_ffa63d));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(bitmap.getWidth() / 2);
        mProgressPaint.setAntiAlias(true);
        mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(rectF, 135, 270, false, mBackgroundPaint);
        // Canvas angles run clockwise from the 3 o'clock point. With mRate 0.5 the sweep is 135,
        // so the ball sits at 270, the top of the ring.
        float sweepAngle = 270 * mRate;
        canvas.drawArc(rectF, 135, sweepAngle, false, mProgressPaint);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int tempRadius = (int) (rectF.width() / 2);

        int[] point = getPointFromAngleAndRadius((int) (135 + sweepAngle), tempRadius);
        // Subtracts half the bitmap size so the bitmap is centred on the end of the arc.
        int left = point[0] - (height / 2);
        int top = point[1] - (width / 2);
        canvas.drawBitmap(bitmap, left, top, mBitmapPaint);

        // 绘制半个圆角
        if (mRate == 0) {
            // The start cap takes the progress colour once mRate is non-zero and stays grey at 0.
            // The end cap at 405, the same spot as 45, is always grey.
            drawArcRoune(tempRadius, 135, height / 2, getResources().getColor(R.color.color_gray_e6), 100, 315, canvas);
        } else {
            drawArcRoune(tempRadius, 135, height / 2, getResources().getColor(R.color.color_yellow_ffa63d), 255, 315, canvas);
        }
        drawArcRoune(tempRadius, 405, height / 2, getResources().getColor(R.color.color_gray_e6), 100, 45, canvas);
    }

    private void drawArcRoune(int tempRadius, int angle, int strokeWidth, int color, int alpha, int startAngle, Canvas canvas) {
        int[] point = getPointFromAngleAndRadius(angle, tempRadius);
        mPaint.setStrokeWidth(0);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAlpha(alpha);
        // The cap's diameter equals strokeWidth, which the caller passes as half the bitmap
        // height, so it matches the track thickness when the icon is square.
        RectF rectF = new RectF(point[0] - strokeWidth / 2, point[1] - strokeWidth / 2, point[0] + strokeWidth / 2, point[1] + strokeWidth / 2);
        canvas.drawArc(rectF, startAngle, 180, false, mPaint);
    }

    private int[] getPointFromAngleAndRadius(int angle, int radiaus) {
        int[] point = new int[2];
        // Converts polar coordinates to screen coordinates around the view centre. Angle 405 with
        // radius 100 in a 300 by 300 view gives about (220, 220).
        point[0] = (int) (radiaus * Math.cos(angle * Math.PI / 180) + (mWidth / 2));
        point[1] = (int) (radiaus * Math.sin(angle * Math.PI / 180) + (mHeight / 2));
        return point;
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        int padding = DensityUtils.dp2px(getContext(), 15.0F);
        rectF = new RectF(padding, padding, mWidth - padding, mHeight - padding);
    }


    public void setRate(float rate) {
        this.mRate = rate;
        invalidate();
    }
}
