/*
 * List dialog for picking one string, kept as one instance per Context in static fields. setData
 * installs a new adapter with the strings, marks the preselected row and wires row clicks to the
 * listener. A click reports its position and dismisses the dialog. dismiss clears the statics, so
 * the next getInstance call builds a new dialog.
 */
package com.almerio.loan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almerio.loan.R;
import com.widget.divider.DividerDecoration;

import java.util.List;

public class SingleChoiceDialog extends Dialog {

    private static SingleChoiceDialog instance;
    private static Context instanceContext;
    private RecyclerView recyclerView;
    private RelativeLayout rootLayout;
    private TextView titleText;
    private OnChoiceListener selectListener;
    private View contentView;

    public SingleChoiceDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    /**
     * Builds a new dialog when none exists or the Context changes. instanceContext is non-null
     * whenever instance is, because both are set and cleared together.
     */
    public static SingleChoiceDialog getInstance(Context context) {
        if (instance == null || !instanceContext.equals(context)) {
            synchronized (SingleChoiceDialog.class) {
                if (instance == null || !instanceContext.equals(context)) {
                    instance = new SingleChoiceDialog(context, R.style.dialog_untran);
                }
            }
        }
        instanceContext = context;
        return instance;
    }

    private void initView(Context context) {
        contentView = View.inflate(context, R.layout.dialog_signle_choice, null);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.layout_all);
        setContentView(contentView);
        // A root tap dismisses without calling the choice listener.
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
        titleText = (TextView) contentView.findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.list);
        // Declares that adapter changes never alter the RecyclerView's own size, which lets it
        // skip relaying itself out.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(instanceContext);
        recyclerView.setLayoutManager(manager);
        //列表分割线
        DividerDecoration.with(context)
                .color(context.getResources().getColor(R.color.line_color))
                .size((int) context.getResources().getDimension(R.dimen.line_size))
                .marginSize((int) context.getResources().getDimension(R.dimen.space3))
                .hideLastDivider().build().addTo(recyclerView);
    }

    public SingleChoiceDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    /**
     * Each call replaces both the adapter and the listener, so only the latest data and listener
     * apply. selectPosition is compared with adapter positions, so a value outside the list, such
     * as -1, marks no row.
     */
    public SingleChoiceDialog setData(List<String> datas, int selectPosition, OnChoiceListener selectListener) {
        this.selectListener = selectListener;
        ChoiceAdapter adapter = new ChoiceAdapter(datas, selectPosition);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the field rather than the parameter; the two hold the same listener unless
                // setData runs again before a click.
                if (SingleChoiceDialog.this.selectListener != null)
                    SingleChoiceDialog.this.selectListener.onChoose(position);
                // Closes after every click, whether or not a listener was given.
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        return this;
    }

    @Override
    public void dismiss() {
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
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
    }

    private class ChoiceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * The constructor always overwrites this -1 with the caller's position.
         */
        private int selectedPosition = -1;

        public ChoiceAdapter(List<String> datas, int selectedPosition) {
            super(R.layout.item_single_choice, datas);
            this.selectedPosition = selectedPosition;
        }

        private void bindItem(BaseViewHolder holder, String item) {
            holder.setText(R.id.tv_content, item);
            // Example: items A, B, C with selectedPosition 1 show the check icon only on B. Every
            // other row hides it explicitly, which also clears the icon on recycled holders.
            if (holder.getAdapterPosition() == selectedPosition) {
                holder.setVisible(R.id.iv_select, true);
            } else {
                holder.setVisible(R.id.iv_select, false);
            }
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            bindItem(holder, item);
        }
    }
}
