/*
 * Stand-in for SmartRefreshLayout 1.0.x (no registry serves it): the row shared by ClassicsHeader and
 * ClassicsFooter, a spinner and a state text centred in a 60dp strip, built in code.
 */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The library's classic header and footer also show an arrow image, and the header a last-update
 * time; this shared row has only a spinner and a text.
 */
public abstract class InternalClassics extends LinearLayout {

    private final ProgressBar mProgress;
    private final TextView mTitleText;

    protected InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp(60));
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(GONE);
        addView(mProgress, new LayoutParams(dp(20), dp(20)));
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = dp(10);
        addView(mTitleText, titleParams);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The first colour fills the background, the second (if given) colours the text.
     */
    public void setPrimaryColors(int... colors) {
        setBackgroundColor(colors[0]);
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
        }
    }

    /**
     * Shows a state text, with the spinner while busy.
     */
    protected void showState(String text, boolean busy) {
        mTitleText.setText(text);
        mProgress.setVisibility(busy ? VISIBLE : GONE);
    }
}
