/*
 * Shows the static "about" screen. initData runs initView once, which titles the top bar, makes
 * back close the activity, and prefixes each intro TextView's layout text with two transparent
 * characters so its first line looks indented.
 */
package com.almerio.loan.module.mine.ui;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.tv_intr1)
    TextView mTvIntr1;
    @BindView(R.id.tv_intr2)
    TextView mTvIntr2;

    private void initView() {
        mTopbar.setTitle("关于我们");
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 用透明的两个字作首行缩进
        SpannableStringBuilder ssb1 = new SpannableStringBuilder("缩进" + mTvIntr1.getText());
        // The end index 2 must equal the prefix length. For example, "缩进ABC" colors indices 0 and
        // 1 transparent and leaves "ABC" visible.
        ssb1.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvIntr1.setText(ssb1);
        SpannableStringBuilder ssb2 = new SpannableStringBuilder("缩进" + mTvIntr2.getText());
        ssb2.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvIntr2.setText(ssb2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        initView();
    }
}
