package com.telriro.ezcxdriver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.telriro.ezcxdriver.R;

/**
 * 滑动确认按钮: a track with a square thumb at its left end. Dragging the thumb past CRITICAL of
 * the way and letting go completes the slide (finishSlide); letting go earlier springs it back
 * and reports a cancel. The thumb returns to the start after either outcome.
 */
public class ScrollSwithViewButton extends View {

    public interface OnSrollSwichListener {
        /** The thumb crossed the critical point going right. */
        void onSrollingMoreThanCritical();

        /** The thumb went back below the critical point. */
        void onSrollingLessThanCriticalX();

        void onSlideFinishSuccess();

        void onSlideFinishCancel();
    }

    /** Share of the track the thumb must cover for a release to count. */
    private static final float CRITICAL = 0.85f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private String mText = "";
    /** Thumb travel from the left end, in px. */
    private float mOffset;
    private float mTouchDelta;
    private boolean mDragging;
    private boolean mPastCritical;
    private OnSrollSwichListener mListener;

    public ScrollSwithViewButton(Context context) {
        this(context, null);
    }

    public ScrollSwithViewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    public void setOnSrollSwichListener(OnSrollSwichListener listener) {
        mListener = listener;
    }

    private float maxOffset() {
        return Math.max(0, getWidth() - getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float radius = h / 2;
        mRect.set(0, 0, getWidth(), h);
        mPaint.setColor(getResources().getColor(R.color.colorPrimary));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(getResources().getColor(R.color.white));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        canvas.drawText(mText, (getWidth() + h) / 2, h / 2 - (fm.ascent + fm.descent) / 2, mPaint);
        float inset = h / 10;
        mRect.set(mOffset + inset, inset, mOffset + h - inset, h - inset);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the thumb starts a slide.
                if (x < mOffset || x > mOffset + getHeight()) {
                    return false;
                }
                mDragging = true;
                mTouchDelta = x - mOffset;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    return false;
                }
                mOffset = Math.max(0, Math.min(maxOffset(), x - mTouchDelta));
                boolean past = mOffset >= maxOffset() * CRITICAL;
                if (past != mPastCritical) {
                    mPastCritical = past;
                    if (mListener != null) {
                        if (past) {
                            mListener.onSrollingMoreThanCritical();
                        } else {
                            mListener.onSrollingLessThanCriticalX();
                        }
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    return false;
                }
                mDragging = false;
                if (mPastCritical && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    finishSlide();
                } else {
                    reset();
                    if (mListener != null) {
                        mListener.onSlideFinishCancel();
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Completes the slide as a release past the critical point does: the thumb reaches the end,
     * the listener hears onSlideFinishSuccess, and the thumb goes back to the start for the next
     * step.
     */
    public void finishSlide() {
        mOffset = maxOffset();
        invalidate();
        if (mListener != null) {
            mListener.onSlideFinishSuccess();
        }
        reset();
    }

    private void reset() {
        mOffset = 0;
        mPastCritical = false;
        invalidate();
    }
}
