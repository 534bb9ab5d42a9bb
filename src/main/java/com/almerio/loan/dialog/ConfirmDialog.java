/*
 * Two-button confirmation dialog, kept as one instance per Context in static fields. Callers chain
 * setContent, setCancelButton and setConfirmButton, each of which sets text and, for the buttons,
 * a listener, and then call show. Either button runs its listener if one is set and then
 * dismisses. dismiss clears the statics, so the next getInstance call builds a new dialog.
 */
package com.almerio.loan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almerio.loan.R;

public class ConfirmDialog extends Dialog {

    private static ConfirmDialog instance;
    private static Context instanceContext;
    private Button cancelButton;
    private Button confirmButton;
    private TextView contentText;
    private RelativeLayout rootLayout;
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;
    private View contentView;

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    /**
     * Builds a new dialog when none exists or the Context differs from the last one. instance and
     * instanceContext are set and cleared together, so instanceContext is non-null whenever
     * instance is.
     */
    public static ConfirmDialog getInstance(Context context) {
        if (instance == null || !instanceContext.equals(context)) {
            synchronized (ConfirmDialog.class) {
                if (instance == null || !instanceContext.equals(context)) {
                    instance = new ConfirmDialog(context, R.style.dialog_untran);
                }
            }
        }
        instanceContext = context;
        return instance;
    }

    private void initView(Context context) {
        contentView = View.inflate(context, R.layout.dialog_confirm_warn, null);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.layout_all);
        setContentView(contentView);
        // Tapping the root layout dismisses without running either button listener.
        rootLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //拦截对话框内的点击，避免关闭
        contentView.findViewById(R.id.layout_dialog).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        contentText = (TextView) contentView.findViewById(R.id.tv_content);
        // Dialog.findViewById finds these buttons only because setContentView already ran above.
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null listener is allowed; the button then only closes the dialog.
                if (cancelListener != null)
                    cancelListener.onClick(v);
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so the dialog is still showing during the
                // callback.
                if (confirmListener != null)
                    confirmListener.onClick(v);
                dismiss();
            }
        });
    }

    public ConfirmDialog setContent(String content) {
        contentText.setText(content);
        return this;
    }

    /**
     * Label and listener are set together; passing a null listener leaves a plain close button.
     */
    public ConfirmDialog setCancelButton(String buttonText, View.OnClickListener cancelListener) {
        cancelButton.setText(buttonText);
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmDialog setConfirmButton(String buttonText, View.OnClickListener confirmListener) {
        confirmButton.setText(buttonText);
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    public void dismiss() {
        // Android's cancel ends in dismiss, so back presses and outside touches also clear the
        // statics, as button taps and root taps do.
        super.dismiss();
        instance = null;
        instanceContext = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽度全屏
        getWindow().setAttributes(layoutParams);
        // Unlike the update dialog, this one closes on the back key and on touches outside the
        // window.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
    }

}
