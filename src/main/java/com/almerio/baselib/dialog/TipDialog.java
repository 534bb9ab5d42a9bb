/*
 * Builds a full-width loading dialog that the user can't dismiss. Builder.create sets a layout,
 * then appends a white 32dp spinner to its contentWrap view, followed by an optional message text.
 * The constructor turns off cancelling by back press and by touching outside, so the dialog closes
 * only when code calls dismiss or cancel. onCreate then widens the window to match its parent.
 * create returns the dialog without showing it.
 */
package com.almerio.baselib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almerio.baselib.R;
import com.almerio.baselib.util.DensityUtil;
import com.almerio.baselib.widget.LoadingView;

public class TipDialog extends Dialog {
    public TipDialog(Context context) {
        // Delegates to the themed constructor, so both constructors turn off cancelling.
        this(context, R.style.QMUI_TipDialog);
    }

    public TipDialog(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The width is set when the dialog is first created for showing, not in the constructor,
        // after super has run.
        updateWindowWidth();
    }

    private void updateWindowWidth() {
        Window window = getWindow();
        // Skips the resize when the dialog has no window.
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Only the width is overridden; the height keeps whatever the theme and the existing
            // attributes give.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    public static class Builder {

        private Context context;
        /**
         * Any nonzero value puts a 12dp gap above the message text; 0 removes it.
         */
        private int withTopMargin = 1;
        /**
         * Default message; a null or empty message leaves out the text view, so only the spinner
         * is shown.
         */
        private CharSequence message = "正在加载";


        public Builder(Context context) {
            this.context = context;
        }


        public TipDialog create() {

            TipDialog dialog = new TipDialog(context);
            // The layout must be set before the next lookup, because contentWrap is found inside
            // it.
            dialog.setContentView(R.layout.qmui_tip_dialog_layout);
            ViewGroup parent = dialog.findViewById(R.id.contentWrap);

            LoadingView loadingView = new LoadingView(context);
            loadingView.setColor(Color.WHITE);
            // 32dp becomes 64px at density 2.0 and 96px at density 3.0.
            loadingView.setSize(DensityUtil.dpToPx(context,32));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            loadingView.setLayoutParams(layoutParams);
            // Views are appended in order, spinner first and text second; the container's own
            // layout decides how they are arranged.
            parent.addView(loadingView);

            //如果提示文字为空，则不显示TextView
            if (!(message == null || message.length() <= 0)) {
                TextView textView = new TextView(context);

                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                if (withTopMargin != 0) {
                    // 12dp gives 36px at density 3.0.
                    textParams.topMargin = DensityUtil.dpToPx(context,12);
                }

                textView.setLayoutParams(textParams);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setGravity(Gravity.CENTER);
                // Text longer than two lines is cut off with an ellipsis at the end.
                textView.setMaxLines(2);
                textView.setTextColor(ContextCompat.getColor(context, R.color.qmui_config_color_white));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setText(message);
                parent.addView(textView);
            }

            // The caller must call show on the returned dialog.
            return dialog;
        }
    }
}
