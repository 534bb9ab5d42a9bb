/*
 * The constructor builds the bar from three children. A left LinearLayout is pinned to the left
 * edge, a right one to the right edge, and a single-line title is centred in the whole bar rather
 * than between the button groups. Buttons are appended to the side layouts and returned, so the
 * caller can attach click listeners. The back button is created lazily and cached in backView.
 */
package com.almerio.baselib.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almerio.baselib.R;
import com.almerio.baselib.util.DensityUtil;

/**
 * Title bar: a centred title, image buttons on the left and text buttons on the right. The back
 * arrow is the first left button; it is put in place by the first getBackView(), so a bar whose
 * screen never asks for it shows none. A button added with a view id gets that id.
 */
public class TopBar extends RelativeLayout {

    private TextView titleView;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private ImageView backView;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftLayout = new LinearLayout(context);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftLayout, leftParams);

        rightLayout = new LinearLayout(context);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLayout, rightParams);

        titleView = new TextView(context);
        titleView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public View getBackView() {
        // The view is cached, so repeated calls return the same one and never add a second arrow.
        if (backView == null) {
            backView = newImageButton();
            // The arrow drawable comes from the appcompat resources and is loaded through
            // AppCompatResources.
            backView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.abc_ic_ab_back_material));
            // Index 0 puts the arrow before any left buttons added earlier.
            leftLayout.addView(backView, 0);
        }
        return backView;
    }

    public View addLeftImageButton(int drawableRes, int viewId) {
        ImageView button = newImageButton();
        button.setImageResource(drawableRes);
        button.setId(viewId);
        // Appended after the existing left buttons, using the layout params set in newImageButton.
        leftLayout.addView(button);
        return button;
    }

    public View addRightTextButton(String text, int viewId) {
        TextView button = new TextView(getContext());
        int padding = DensityUtil.dpToPx(getContext(), 12);
        button.setPadding(padding, 0, padding, 0);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setText(text);
        button.setId(viewId);
        // Full bar height makes the whole height tappable, and gravity CENTER centres the text
        // vertically within it.
        rightLayout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return button;
    }

    private ImageView newImageButton() {
        ImageView button = new ImageView(getContext());
        // The 12dp padding on each side widens the touch area around the icon. CENTER_INSIDE
        // scales large icons down and leaves small ones at their own size.
        int padding = DensityUtil.dpToPx(getContext(), 12);
        button.setPadding(padding, 0, padding, 0);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The params are set on the view, so both addView calls that pass no params use them: wrap
        // width and full height.
        button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return button;
    }
}
