/*
 * Builds each toast view in code: a padded TextView with a rounded GradientDrawable background,
 * whose colours and text size come from static fields. Config is a builder whose fields start from
 * those statics, and apply() copies all six back. The statics are read only when a toast is built,
 * so a toast that already exists keeps the look it was built with.
 */
package com.almerio.baselib.widget.toast;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.almerio.baselib.util.DensityUtil;

/**
 * Toast with a rounded background in the configured colour, with or without an info icon before
 * the text. Colours and text size come from Config (set once by the app).
 */
public class CustomToast {

    /**
     * These are fallback values that Config.apply() replaces.
     */
    private static int errorColor = 0xFFD50000;
    private static int infoColor = 0xFF3F51B5;
    private static int successColor = 0xFF388E3C;
    private static int warningColor = 0xFFFFA900;
    private static int textColor = 0xFFFFFFFF;
    private static int textSize = 16;

    /**
     * @param withIcon true shows the info icon, tinted in the text colour, left of the text
     */
    public static Toast makeText(Context context, String message, int duration, boolean withIcon) {
        Toast toast = new Toast(context);
        TextView textView = new TextView(context);
        int padding = DensityUtil.dpToPx(context, 12);
        // Uses 12dp vertical and 24dp horizontal padding.
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setText(message);
        GradientDrawable background = new GradientDrawable();
        background.setColor(infoColor);
        // The corner radius is 24dp.
        background.setCornerRadius(DensityUtil.dpToPx(context, 24));
        textView.setBackground(background);
        if (withIcon) {
            // mutate() gives this toast its own drawable state, so the colour filter does not tint
            // the shared ic_dialog_info drawable elsewhere.
            Drawable icon = context.getResources().getDrawable(android.R.drawable.ic_dialog_info).mutate();
            // SRC_IN keeps the icon's shape and replaces its colours with textColor.
            icon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            // The gap between the icon and the text equals the 12dp padding.
            textView.setCompoundDrawablePadding(padding);
        }
        toast.setView(textView);
        // duration is passed straight through; Toast expects LENGTH_SHORT or LENGTH_LONG.
        toast.setDuration(duration);
        return toast;
    }

    /**
     * Settings are collected on an instance and take effect for later toasts on apply().
     */
    public static class Config {
        private int errorColor = CustomToast.errorColor;
        private int infoColor = CustomToast.infoColor;
        private int successColor = CustomToast.successColor;
        private int warningColor = CustomToast.warningColor;
        private int textColor = CustomToast.textColor;
        private int textSize = CustomToast.textSize;

        private Config() {
        }

        /**
         * Each call returns a new Config, not a shared one, seeded with the values in effect at
         * that moment.
         */
        public static Config getInstance() {
            return new Config();
        }

        public Config setErrorColor(int errorColor) {
            this.errorColor = errorColor;
            return this;
        }

        public Config setInfoColor(int infoColor) {
            this.infoColor = infoColor;
            return this;
        }

        public Config setSuccessColor(int successColor) {
            this.successColor = successColor;
            return this;
        }

        public Config setWarningColor(int warningColor) {
            this.warningColor = warningColor;
            return this;
        }

        public Config setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * @param textSize in sp
         */
        public Config setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /**
         * Copies every field, including ones never set, which keep their seeded values. A Config
         * created before another apply() would therefore write the older values back.
         */
        public void apply() {
            CustomToast.errorColor = errorColor;
            CustomToast.infoColor = infoColor;
            CustomToast.successColor = successColor;
            CustomToast.warningColor = warningColor;
            CustomToast.textColor = textColor;
            CustomToast.textSize = textSize;
        }
    }
}
