/*
 * Each frame paints two arcs on one inset oval, a full light-grey ring and a blue arc sweeping
 * progress/max of 360 degrees, then centres the integer percentage inside. The setters store the
 * value and invalidate without clamping it, and max must be non-zero because the text divides by
 * it as an int.
 */
package com.almerio.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.almerio.baselib.util.DensityUtil;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max, with the percentage in
 * the middle.
 */
public class RoundProgressBar extends View {

    private int max = 100;
    private int progress;
    private Paint ringPaint;
    private Paint textPaint;
    private RectF oval = new RectF();

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(DensityUtil.dpToPx(context, 3));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtil.dpToPx(context, 11));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the oval by half the stroke width, so the stroke's outer edge stays inside the
        // padding.
        float half = ringPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.rgb(0x33, 0x99, 0xff));
        // An angle of -90 starts at 12 o'clock. For example, progress 30 of max 200 sweeps 54
        // degrees.
        canvas.drawArc(oval, -90, 360f * progress / max, false, ringPaint);
        // ascent is negative, so subtracting half of descent+ascent lowers the baseline until the
        // glyphs sit on the oval's centre.
        float textY = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        // The percentage truncates: 30 of 200 gives 15%, and 1 of 3 gives 33%.
        canvas.drawText(progress * 100 / max + "%", oval.centerX(), textY, textPaint);
    }
}
