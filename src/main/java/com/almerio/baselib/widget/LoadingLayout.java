/*
 * Works as a four-state switcher over inflated children. onFinishInflate records the children
 * present at that moment as content, appends the three state views after them so they draw on top,
 * and starts in the content state. Every show method goes through showState, which sets each view
 * VISIBLE or GONE from a single target; a null target means the content. The setters change the
 * built views' text, image or click handler, and work only after inflation, because those views
 * are created in onFinishInflate.
 */
package com.almerio.baselib.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almerio.baselib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * State view: its own child views from the layout are the content; the empty text, the error
 * panel (image, text, retry button) and the loading spinner are built in code and laid over
 * them. Exactly one state shows at a time; the content shows first.
 */
public class LoadingLayout extends FrameLayout {

    /**
     * Holds the children present at inflation, in layout order. The state views added afterwards
     * are not in this list.
     */
    private List<View> contentViews = new ArrayList<>();
    private TextView emptyView;
    private LinearLayout errorView;
    private ImageView errorImage;
    private TextView errorText;
    private Button retryButton;
    private LoadingView loadingView;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs before any state view is added, so only children declared in the layout count as
        // content. Views added later in code are never switched.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        Context context = getContext();

        emptyView = new TextView(context);
        emptyView.setTextColor(Color.GRAY);
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        emptyView.setText("暂无数据");
        // Each state view wraps its content and is centred. It is laid over the content because it
        // is added after it.
        addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        errorView = new LinearLayout(context);
        errorView.setOrientation(LinearLayout.VERTICAL);
        errorView.setGravity(Gravity.CENTER_HORIZONTAL);
        errorImage = new ImageView(context);
        errorView.addView(errorImage);
        errorText = new TextView(context);
        errorText.setTextColor(Color.GRAY);
        errorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The 12dp above and below the text separates it from the image and the button.
        errorText.setPadding(0, DensityUtil.dpToPx(context, 12), 0, DensityUtil.dpToPx(context, 12));
        errorText.setText("加载失败");
        errorView.addView(errorText);
        retryButton = new Button(context);
        retryButton.setText("重新加载");
        errorView.addView(retryButton);
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // This spinner animates only while it is shown, because LoadingView starts and stops
        // itself on visibility changes.
        loadingView = new LoadingView(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // All three state views were added visible; showing the content here hides them.
        showContent();
    }

    private void showState(View state) {
        for (View view : contentViews) {
            // Uses GONE rather than INVISIBLE, so hidden views are also skipped in measurement.
            view.setVisibility(state == null ? VISIBLE : GONE);
        }
        emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(state == errorView ? VISIBLE : GONE);
        loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
    }

    public void showContent() {
        showState(null);
    }

    public void showEmpty() {
        showState(emptyView);
    }

    public void showError() {
        showState(errorView);
    }

    public void showLoading() {
        showState(loadingView);
    }

    public void setEmptyText(String text) {
        emptyView.setText(text);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        // Replaces any earlier listener. Clicking does not change the state by itself, so the
        // listener must call showLoading or another show method.
        retryButton.setOnClickListener(listener);
    }

    public void setErrorImage(int resId) {
        errorImage.setImageResource(resId);
    }

    public void setErrorText(String text) {
        errorText.setText(text);
    }

    public void setRetryText(String text) {
        retryButton.setText(text);
    }
}
