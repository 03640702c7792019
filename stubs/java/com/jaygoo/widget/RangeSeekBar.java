// Small stand-in for the com.jaygoo.widget RangeSeekBar library, written for this project from its
// caller (FilterValueFragment): a horizontal bar with two thumbs that pick a [left, right] range
// between a minimum and a maximum, in steps of an interval, reporting every change to its listener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Unlike the library view, this stub draws only a plain track, the selected span and two round
 * thumbs.
 */
public class RangeSeekBar extends View {

    private static final int NONE = 0;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;

    private float min = 0f;
    private float max = 100f;
    private float interval = 0f;
    private float leftValue = 0f;
    private float rightValue = 100f;
    private int dragging = NONE;
    private OnRangeChangedListener listener;

    private final float thumbRadius;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPressedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(0xFFD0D0D0);
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setColor(0xFF3482C9);
        rangePaint.setStrokeWidth(3 * density);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(0xFFFFFFFF);
        thumbPressedPaint.setColor(0xFF3482C9);
        thumbEdgePaint.setColor(0xFF3482C9);
        thumbEdgePaint.setStyle(Paint.Style.STROKE);
        thumbEdgePaint.setStrokeWidth(2 * density);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Sets the bounds and the step (0 for none); the current range is kept inside the bounds. */
    public void setRange(float min, float max, float interval) {
        // In the library, the third argument of setRange is the least gap kept between the two
        // thumbs, but this stub treats it as a step that every value is rounded to.
        this.min = Math.min(min, max);
        this.max = Math.max(min, max);
        this.interval = Math.max(interval, 0f);
        leftValue = snap(leftValue);
        rightValue = Math.max(leftValue, snap(rightValue));
        invalidate();
    }

    /** Moves both thumbs (kept inside the bounds, on a step, left not past right) and reports it. */
    public void setProgress(float left, float right) {
        leftValue = snap(Math.min(left, right));
        rightValue = snap(Math.max(left, right));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, false);
        }
    }

    private float snap(float value) {
        float clamped = Math.max(min, Math.min(max, value));
        if (interval > 0f) {
            clamped = min + Math.round((clamped - min) / interval) * interval;
        }
        return Math.max(min, Math.min(max, clamped));
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(float value) {
        float span = max - min;
        float fraction = span == 0f ? 0f : (value - min) / span;
        return trackStart() + fraction * (trackEnd() - trackStart());
    }

    private float valueAt(float x) {
        float width = trackEnd() - trackStart();
        float fraction = width <= 0f ? 0f : (x - trackStart()) / width;
        return min + Math.max(0f, Math.min(1f, fraction)) * (max - min);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int wanted = (int) Math.ceil(thumbRadius * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float leftX = xOf(leftValue);
        float rightX = xOf(rightValue);
        canvas.drawLine(trackStart(), y, trackEnd(), y, trackPaint);
        canvas.drawLine(leftX, y, rightX, y, rangePaint);
        canvas.drawCircle(leftX, y, thumbRadius, dragging == LEFT ? thumbPressedPaint : thumbPaint);
        canvas.drawCircle(leftX, y, thumbRadius, thumbEdgePaint);
        canvas.drawCircle(rightX, y, thumbRadius, dragging == RIGHT ? thumbPressedPaint : thumbPaint);
        canvas.drawCircle(rightX, y, thumbRadius, thumbEdgePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - xOf(leftValue));
                float toRight = Math.abs(x - xOf(rightValue));
                // On stacked thumbs, take the one that can move towards the touch.
                if (toLeft < toRight || (toLeft == toRight && x < xOf(leftValue))) {
                    dragging = LEFT;
                } else {
                    dragging = RIGHT;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, dragging == LEFT);
                }
                moveDragged(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging != NONE) {
                    moveDragged(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != NONE) {
                    boolean wasLeft = dragging == LEFT;
                    dragging = NONE;
                    invalidate();
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, wasLeft);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveDragged(float x) {
        float value = snap(valueAt(x));
        float newLeft = leftValue;
        float newRight = rightValue;
        if (dragging == LEFT) {
            newLeft = Math.min(value, rightValue);
        } else {
            newRight = Math.max(value, leftValue);
        }
        invalidate();
        if (newLeft != leftValue || newRight != rightValue) {
            leftValue = newLeft;
            rightValue = newRight;
            if (listener != null) {
                listener.onRangeChanged(this, leftValue, rightValue, true);
            }
        }
    }
}
