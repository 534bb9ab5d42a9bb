/*
 * Lays out three pieces along one horizontal line at mid height: a reached line, the percentage
 * text and an unreached line. onDraw shortens the track by the text width and two gaps, so the
 * text fits even at 100. The view is as wide as its width spec allows and as tall as the text plus
 * padding.
 */
package com.almerio.baselib.widget.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.almerio.baselib.util.DensityUtil;

/**
 * A horizontal bar of 0..100 with the percentage written at the end of the reached part: the
 * reached part left of the number, the rest right of it in a lighter colour.
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;

    private int progress;
    private Paint reachedPaint;
    private Paint unreachedPaint;
    private Paint textPaint;
    private float textOffset;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int reachedColor = Color.rgb(0x33, 0x99, 0xff);
        reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        reachedPaint.setColor(reachedColor);
        reachedPaint.setStrokeWidth(DensityUtil.dpToPx(context, 2));
        unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unreachedPaint.setColor(Color.rgb(0xcc, 0xcc, 0xcc));
        unreachedPaint.setStrokeWidth(DensityUtil.dpToPx(context, 1));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(reachedColor);
        textPaint.setTextSize(DensityUtil.dpToPx(context, 10));
        textOffset = DensityUtil.dpToPx(context, 3);
    }

    public void setProgress(int progress) {
        // Values outside 0..100 are ignored, and the previous progress stays.
        if (progress >= 0 && progress <= MAX) {
            this.progress = progress;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (textPaint.descent() - textPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        // The width is taken from the spec's size whatever its mode. resolveSize lets an exact
        // height, or a smaller at-most height, override the text height.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // Example: with left 0, right 200, text 30 wide and a gap of 3, the track is 164. At 50%
        // the reached line ends at 82, the text spans 85 to 115, and the unreached line runs from
        // 118 to 200.
        float reachedEnd = left + (right - left - textWidth - textOffset * 2) * progress / MAX;
        if (progress > 0) {
            canvas.drawLine(left, centerY, reachedEnd, centerY, reachedPaint);
        }
        // At 0 no reached line is drawn, and the text starts at the left edge with no gap.
        float textStart = progress > 0 ? reachedEnd + textOffset : left;
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        // At 100 the text ends one gap before right, so unreachedStart equals right and no
        // unreached line is drawn.
        if (unreachedStart < right) {
            canvas.drawLine(unreachedStart, centerY, right, centerY, unreachedPaint);
        }
    }
}
