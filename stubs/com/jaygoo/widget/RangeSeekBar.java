/*
 * Stand-in for Jay-Goo's RangeSeekBar (com.jaygoo.widget.RangeSeekBar): a horizontal track with
 * two thumbs over [min, max]. A drag moves the nearer thumb (the left value never passes the
 * right one) and reports the values to the OnRangeChangedListener. Written from the app's call
 * sites; not the library's code.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Unlike the library's bar, this stub has no single-thumb mode, steps, tick marks or indicators,
 * and no setProgress, so only a drag can move the thumbs.
 */
public class RangeSeekBar extends View {
    private float minValue = 0, maxValue = 100;
    // The thumbs' places on the track, 0..1; a new range keeps them.
    private float leftPercent = 0, rightPercent = 1;
    private boolean draggingLeft;
    private boolean dragging;
    private OnRangeChangedListener callback;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * The attrs go to View only; no XML attributes are read, so colours, thumb size and track
     * width stay at these fixed values.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        trackPaint.setColor(0xFFD7D7D8);
        trackPaint.setStrokeWidth(2 * density);
        progressPaint.setColor(0xFF4BD962);
        progressPaint.setStrokeWidth(2 * density);
        thumbPaint.setColor(0xFFFFFFFF);
        thumbPaint.setShadowLayer(2 * density, 0, density, 0x33000000);
    }

    /** The thumbs keep their places on the track, so their values scale to the new range. */
    public void setRange(float min, float max) {
        if (max <= min) {
            throw new IllegalArgumentException("setRange() max must be greater than min ! #max:" + max + " #min:" + min);
        }
        minValue = min;
        maxValue = max;
        invalidate();
    }

    private float valueOf(float percent) {
        return minValue + percent * (maxValue - minValue);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        callback = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom() + 2);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float xOf(float percent) {
        return trackLeft() + percent * trackWidth();
    }

    private float percentAt(float x) {
        return Math.max(0, Math.min(1, (x - trackLeft()) / trackWidth()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(trackLeft(), cy, trackLeft() + trackWidth(), cy, trackPaint);
        canvas.drawLine(xOf(leftPercent), cy, xOf(rightPercent), cy, progressPaint);
        canvas.drawCircle(xOf(leftPercent), cy, thumbRadius, thumbPaint);
        canvas.drawCircle(xOf(rightPercent), cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - xOf(leftPercent));
                float toRight = Math.abs(x - xOf(rightPercent));
                // When the thumbs overlap, a touch on the right of them takes the right thumb.
                draggingLeft = toLeft < toRight || (toLeft == toRight && x < xOf(leftPercent));
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (callback != null) {
                    callback.onStartTrackingTouch(this, draggingLeft);
                }
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveTo(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    moveTo(x);
                    dragging = false;
                    if (callback != null) {
                        callback.onStopTrackingTouch(this, draggingLeft);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(float x) {
        float percent = percentAt(x);
        if (draggingLeft) {
            leftPercent = Math.min(percent, rightPercent);
        } else {
            rightPercent = Math.max(percent, leftPercent);
        }
        invalidate();
        if (callback != null) {
            // With no way to move the thumbs from code, onRangeChanged is reached only from a
            // touch, so isFromUser is always true here.
            callback.onRangeChanged(this, valueOf(leftPercent), valueOf(rightPercent), true);
        }
    }
}
