/*
 * Draws a stacked subtitle list centred on the entry for the current playback time. addList loads
 * the entries and resets the tracking state. setCurrpos moves the current index forward or back as
 * the time changes and asks for a redraw, and onDraw places each entry with a StaticLayout at a
 * row offset from the middle. onLayout must run before drawing, because it sets the size and the
 * centred band mBound, which gives the wrap width and row height. The current entry uses a bold
 * paint; the others use a paint whose alpha comes from the alpha attribute.
 */
package com.spark.peak.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.spark.peak.R;
import com.spark.peak.bean.SubtitleBean;
import com.spark.peak.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SubtitleView extends View {
    private int mWidth, mHeight;
    private TextPaint mTextPaint;
    /**
     * Opacity from 0.0 to 1.0, scaled to 0-255 in init; 0.5 gives 127.
     */
    private float mAlpha=1.0f;
    private Rect mBound;
    private List<SubtitleBean> mList;
    /**
     * Last time accepted by setCurrpos; a new time is compared with it to choose the forward or
     * backward search.
     */
    private int mCurrpos;
    private int mCurrentPosition = 0;
    private SubtitleBean mSubtitleBean;//当前字幕
    private int mTextColor;//字体颜色
    private int mCurrentTextColor;//当前字幕文字颜色
    private int mTextSize;//字体大小
    private String mTextStyle;//字体类型
    private int mLineHeight;//行间距
    /**
     * Where setCurrpos starts scanning: mCurrentPosition + 1 after a match, 0 after addList.
     */
    private int nextPosition;//下一个字幕位置
    private TextPaint mPaint;
    private TextPaint mCurrentPaint;
    private List<Rect> mRectList = new ArrayList<>();
    private float mOffset = 0;

    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubtitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SubtitleView, defStyleAttr, 0);
        // Only attributes actually set are visited, so an omitted one keeps its field value: alpha
        // 1.0, colours and size 0, style null.
        int typedArrayCount = attributes.getIndexCount();
        for (int i = 0; i < typedArrayCount; i++) {
            int typedArrayId = attributes.getIndex(i);
            switch (typedArrayId) {
                case R.styleable.SubtitleView_alpha:
                    mAlpha = attributes.getFloat(typedArrayId, 1.0f);
                    break;
                case R.styleable.SubtitleView_currentTextColor:
                    mCurrentTextColor = attributes.getColor(typedArrayId, Color.parseColor("#ffffff"));
                    break;
                case R.styleable.SubtitleView_lineHeight:
                    mLineHeight = (int) attributes.getDimension(typedArrayId, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.SubtitleView_textColor:
                    mTextColor = attributes.getColor(typedArrayId, getResources().getColor(R.color.color_gray_e6));
                    break;
                case R.styleable.SubtitleView_textSize:
                    mTextSize = attributes.getDimensionPixelSize(typedArrayId, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.SubtitleView_textStype:
                    mTextStyle = attributes.getString(typedArrayId);
                    break;
                default:
                    break;
            }
        }
        attributes.recycle();
        init();

    }
    private void init() {
        mPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mTextColor);
        mPaint.setAntiAlias(true);
        mPaint.setAlpha((int) (mAlpha*255));

        mCurrentPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        mCurrentPaint.setTextSize(mTextSize);
        mCurrentPaint.setColor(mCurrentTextColor);
        mCurrentPaint.setAntiAlias(true);
        // mTextStyle is the font family name; null falls back to the default family, still bold.
        Typeface tf = Typeface.create(mTextStyle, Typeface.BOLD);
        mCurrentPaint.setTypeface(tf);
        mBound = new Rect();
        mList = new ArrayList<>();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mList.size() > 0) {
            drawList(canvas);
        } else {
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
            canvas.drawPaint(paint);
        }

    }


    private void drawCurrentTextLine(Canvas canvas, SubtitleBean subtitleBean) {
        int startX = mWidth / 2;
        int startY = mHeight / 2;
        StaticLayout staticLayout = new StaticLayout(subtitleBean.value, mCurrentPaint, mBound.width(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0, false);
        canvas.save();
        // The bold entry's layout starts at the vertical centre, inset by the band's left padding.
        canvas.translate(mBound.left,startY);
        staticLayout.draw(canvas);
        canvas.restore();
    }


    private void drawList(Canvas canvas) {
        int min = mCurrentPosition;
        if(mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                SubtitleBean subtitleBean = mList.get(i);
                if(i < min) {
                    // Rows before the current entry go above the middle: i is the distance in rows
                    // and j the direction.
                    drawTextLine(canvas, subtitleBean, mCurrentPosition - i, -1);
                } else if ( i > min){
                    drawTextLine(canvas, subtitleBean, i - mCurrentPosition, 1);
                } else {
                    drawCurrentTextLine(canvas, subtitleBean);
                }
            }

        }
    }

    private void drawTextLine(Canvas canvas, SubtitleBean subtitleBean, int i, int j){
        int startX = mWidth / 2;
        // Each row step is the band height plus the line spacing, however many lines a wrapped
        // entry takes. With height 600, band 60 and spacing 36 the step is 96, so the entry two
        // below the current starts at y 492 and the one before it at y 204.
        int startY = mHeight / 2 + j * i * (mBound.height() + mLineHeight);
        int startColor = mTextColor;
        int endColor = mTextColor;
        if (mHeight - startY <= DensityUtils.dp2px(getContext(), 37.0F)){
            //  最后字幕
            startColor = getResources().getColor(R.color.color_white);
            endColor = getResources().getColor(R.color.color_black);
        } else if (startY <= DensityUtils.dp2px(getContext(), 62.0F)){
            //  最先字幕
            startColor = getResources().getColor(R.color.color_black);
            endColor = getResources().getColor(R.color.color_white);
        }
        LinearGradient linearGradient = new LinearGradient(0, startY, 0, mBound.height(), startColor, endColor, Shader.TileMode.MIRROR);
        StaticLayout staticLayout = new StaticLayout(subtitleBean.value, mPaint, mBound.width(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0, false);
        canvas.save();
        canvas.translate(mBound.left,startY);
        staticLayout.draw(canvas);
        canvas.restore();


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        int padding = DensityUtils.dp2px(getContext(), 10.0F);
        // The band is the width minus 10 dp on each side and 20 dp tall around the middle; its
        // width wraps every entry.
        mBound.set(padding, mHeight / 2 - padding, mWidth - padding, mHeight / 2 + padding);

    }

    /**
     * Times are compared with each entry's totalSecond truncated to int, so entries must be sorted
     * by start time.
     */
    public void setCurrpos(int currpos) {
        if(mList == null || mList.size() == 0) return;
        if(currpos > mCurrpos) {

            // Still before the next boundary, so nothing changes; the early return also leaves
            // mCurrpos unchanged.
            if(currpos < (int)mList.get(mCurrentPosition).totalSecond){
                return;
            }
            // Finds the entry that starts at or before currpos and whose successor starts after
            // it. With starts 0, 5, 10, current 0, next 0 and time 7, i = 0 fails because 7 is not
            // below 5, and i = 1 matches, making current 1 and next 2.
            for(int i = nextPosition; i < mList.size(); i++){

                if(currpos >= (int)mList.get(i).totalSecond
                        && (i + 1 == mList.size() || currpos < (int)mList.get(i + 1).totalSecond)) {
                    // invalidate only schedules a redraw, so the next onDraw sees the index set
                    // just after it.
                    invalidate();
                    mCurrentPosition = i;
                    nextPosition = mCurrentPosition + 1;
                    break;
                }

            }

        } else {

            if(currpos >= (int)mList.get(mCurrentPosition).totalSecond){
                return;
            }
            // Walks back to the nearest entry starting at or before currpos. With starts 0, 5, 10,
            // current 1, next 2 and time 3, i = 2 fails (3 < 5) and i = 1 matches, giving current
            // 0 and next 1. A time before the first start matches nothing and leaves the indices
            // as they were.
            for(int i = nextPosition; i > 0 ; i--){
                if(currpos >= (int)mList.get(i-1).totalSecond) {
                    invalidate();
                    mCurrentPosition = i - 1;
                    nextPosition = i;
                    break;
                }
            }
        }
        mCurrpos = currpos;
    }

    /**
     * Resets the positions and last seen time so the next setCurrpos scans from the start. Entries are copied into
     * mList, so later changes to the caller's list don't show here. A null list just clears the
     * view.
     */
    public void addList(List<SubtitleBean> subtitleBeanList) {
        mCurrentPosition = 0;
        nextPosition = 0;
        mCurrpos = 0;
        mList.clear();
        if(subtitleBeanList != null) {
            mList.addAll(subtitleBeanList);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){

            case MotionEvent.ACTION_DOWN:
                event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int offset =  (int) event.getY();
                // Shifts the view's top and bottom by the touch's y within the view; left and
                // right stay.
                layout(getLeft(), getTop() + offset, getRight(), getBottom() + offset);
                break;
            default:
                break;
        }
        return false;
    }


}
