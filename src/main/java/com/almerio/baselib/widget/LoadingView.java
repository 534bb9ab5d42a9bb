/*
 * Draws a spinner frame by frame. A repeating linear ValueAnimator steps animateValue through
 * 0..11 every 600 ms and invalidates the view, and onDraw turns the wheel by that many line steps.
 * The animator runs only while the view is shown: attaching and visibility changes go through
 * updateAnimation, and detaching cancels it. setColor redraws and setSize triggers a relayout.
 */
package com.almerio.baselib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.almerio.baselib.util.DensityUtil;

/**
 * A spinner of 12 lines whose brightness turns round while the view is on screen.
 * Default size 32dp, default colour grey.
 */
public class LoadingView extends View {

    private static final int LINE_COUNT = 12;
    /**
     * 360 / 12 = 30 degrees, both between neighbouring lines and for each animation step.
     */
    private static final int DEGREE_PER_LINE = 360 / LINE_COUNT;

    private int size;
    private Paint paint;
    private int animateValue = 0;
    private ValueAnimator animator;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        size = DensityUtil.dpToPx(context, 32);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // ofInt yields whole steps, so the wheel jumps one line at a time instead of turning
        // smoothly.
        animator = ValueAnimator.ofInt(0, LINE_COUNT - 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animateValue = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setSize(int size) {
        this.size = size;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs, so the view is always size by size pixels.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the updates so a detached view is not invalidated again. onAttachedToWindow starts
        // the animator once more.
        animator.cancel();
    }

    /**
     * Turns only while the view is on screen: attached, and visible with all its parents.
     */
    private void updateAnimation() {
        if (isShown()) {
            // The isStarted guard keeps repeated visibility callbacks from restarting the cycle at
            // step 0.
            if (!animator.isStarted()) {
                animator.start();
            }
        } else if (animator != null) {
            // null only while View's constructor applies android:visibility, before ours runs
            animator.cancel();
        }
    }

    /**
     * Each line is drawn a step round from the last and a step brighter; the whole wheel is turned
     * by the animated step.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float center = size / 2f;
        // Stroke and line ends scale with size. For a size of 32px, the stroke is about 2.67px and
        // each line runs from y 2.67 to 10.67 before it is rotated about the centre.
        paint.setStrokeWidth(size / 12f);
        int saveCount = canvas.save();
        canvas.rotate(animateValue * DEGREE_PER_LINE, center, center);
        int color = paint.getColor();
        for (int i = 0; i < LINE_COUNT; i++) {
            canvas.rotate(DEGREE_PER_LINE, center, center);
            paint.setAlpha(Color.alpha(color) * (i + 1) / LINE_COUNT);
            canvas.drawLine(center, size / 12f, center, size / 3f, paint);
        }
        // setAlpha changed the paint's colour; this puts back exactly the colour read before the
        // loop.
        paint.setColor(color);
        canvas.restoreToCount(saveCount);
    }
}
