/*
 * Dialog offering an app update, which moves from offer to download progress and then to retry or
 * install. getInstance keeps one dialog per Context in static fields; dismiss clears them, so the
 * next call builds a fresh dialog. Pressing confirm runs the caller's listener and then swaps the
 * button for the progress bar. The caller feeds setProgress and later calls setRetryState or
 * setInstallState, which bring the button back with new text. The setters return this so calls can
 * be chained.
 */
package com.almerio.loan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almerio.baselib.widget.numberprogressbar.NumberProgressBar;
import com.almerio.loan.R;

public class AppUpdateDialog extends Dialog {

    private static AppUpdateDialog instance;
    private static Context instanceContext;
    private RelativeLayout rootLayout;
    private View.OnClickListener confirmListener;
    private View.OnClickListener closeListener;
    private TextView titleText;
    private TextView updateInfoText;
    private LinearLayout closeLayout;
    private NumberProgressBar progressBar;
    private Button confirmButton;
    private View contentView;

    public AppUpdateDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    public static AppUpdateDialog getInstance(Context context) {
        // Example: two calls with the same Context return the same dialog, while a call with
        // another Context builds a new one and the statics then point at it. instanceContext is
        // non-null whenever instance is, because both are set and cleared together.
        if (instance == null || !instanceContext.equals(context)) {
            synchronized (AppUpdateDialog.class) {
                if (instance == null || !instanceContext.equals(context)) {
                    instance = new AppUpdateDialog(context, R.style.dialog_untran);
                }
            }
        }
        instanceContext = context;
        return instance;
    }

    private void initView(Context context) {
        contentView = View.inflate(context, R.layout.dialog_app_update, null);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.layout_all);
        setContentView(contentView);
        // A tap on the root layout dismisses the dialog, independent of the cancel settings
        // applied in onCreate.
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
        contentView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (confirmListener != null)
                    confirmListener.onClick(v);
                // The listener runs first; the button is then hidden and the progress bar shown,
                // even when no confirm listener is set.
                confirmButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }
        });
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (closeListener != null)
                    closeListener.onClick(v);
                // dismiss also clears the static instance, so reopening needs a new getInstance
                // call and fresh setup.
                dismiss();
            }
        });
        // Dialog.findViewById searches the content view set above, so setContentView must come
        // before this lookup.
        confirmButton = (Button) findViewById(R.id.btn_ok);
        closeLayout = (LinearLayout) contentView.findViewById(R.id.ll_close);
        titleText = (TextView) contentView.findViewById(R.id.tv_title);
        updateInfoText = (TextView) contentView.findViewById(R.id.tv_update_info);
        progressBar = (NumberProgressBar) contentView.findViewById(R.id.npb);
    }

    /**
     * Brings the button back with re-download text and hides the bar; the next confirm tap runs
     * the same listener again.
     */
    public AppUpdateDialog setRetryState() {
        confirmButton.setText("重新下载");
        confirmButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        return this;
    }

    public AppUpdateDialog setProgress(int progress) {
        progressBar.setProgress(progress);
        return this;
    }

    public AppUpdateDialog setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public AppUpdateDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    /**
     * true hides the close row; false shows it.
     */
    public AppUpdateDialog setCloseHidden(boolean isForce) {
        if (isForce) {
            closeLayout.setVisibility(View.GONE);
        } else {
            closeLayout.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public AppUpdateDialog setInstallState() {
        confirmButton.setText("安装");
        confirmButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        return this;
    }

    public AppUpdateDialog setUpdateInfo(String updateInfo) {
        updateInfoText.setText(updateInfo);
        return this;
    }

    @Override
    public void dismiss() {
        // Clearing both statics here means listeners and texts set on this dialog never carry over
        // to the next getInstance result.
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
        // The back key and touches outside the window do not cancel; the dialog closes through the
        // close icon, a root tap, or a direct dismiss call.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
    }

}
