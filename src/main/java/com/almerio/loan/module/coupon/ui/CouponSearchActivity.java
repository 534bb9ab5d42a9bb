/*
 * Lets the user search coupons by keyword and lists the matches. Either the top-bar button or the
 * keyboard's search action runs search, which rejects an empty keyword and otherwise asks the
 * presenter to run the query; results come back through showCoupons. mResults is the one list the
 * adapter renders, so results are swapped in place and item clicks read from it by position.
 */
package com.almerio.loan.module.coupon.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.module.coupon.presenter.CouponSearchPresenter;
import com.almerio.loan.module.coupon.adapter.CouponAdapter;
import com.almerio.loan.module.coupon.view.CouponSearchView;
import com.almerio.loan.result.entity.CouponInfo;
import com.jaeger.library.StatusBarUtil;
import com.widget.divider.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class CouponSearchActivity extends BaseActivity<CouponSearchPresenter> implements CouponSearchView {
    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.list)
    RecyclerView mList;

    private CouponAdapter mAdapter;
    /**
     * Created once in setUpView and never replaced, only cleared and refilled, so adapter
     * positions always match its indexes.
     */
    private List<CouponInfo> mResults;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_search;
    }

    @Override
    protected void initData() {
        presenter = new CouponSearchPresenter(this, this, this);
        presenter.setUpView();
    }

    @Override
    public void setUpView() {
        StatusBarUtil.setColor(activity, appContext.getResources().getColor(R.color.search_topbar_bg), 0);

        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The boolean returned by search is ignored here; only the keyboard action uses it.
        mTopbar.addRightTextButton("搜索", R.id.topbarleft_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    return search();
                }

                // Other editor actions return false so the default handling still runs.
                return false;
            }
        });

        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setHasFixedSize(true);

        DividerDecoration.with(activity)
                .color(getResources().getColor(R.color.windowBackground))
                .size((int) getResources().getDimension(R.dimen.space2)).build().addTo(mList);

        mResults = new ArrayList<>();
        // mResults is handed to the adapter, and showCoupons only mutates that same instance
        // before calling notifyDataSetChanged.
        mAdapter = new CouponAdapter(mResults, 0);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is passed along and also used as an index into mResults to
                // fetch that coupon's bonus id.
                CouponDetailActivity.start(activity, position, mResults.get(position).getBonus_id());
            }
        });
        mList.setAdapter(mAdapter);
    }

    /**
     * Returns true only for an empty keyword: focus goes back to the field, a toast asks for
     * input, and the key event is reported consumed. Any non-empty text, including only spaces
     * since isEmpty checks length, goes to the presenter, the soft keyboard is hidden and false is
     * returned.
     */
    private boolean search() {
        boolean consumed = false;
        String keyword = mEtContent.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            mEtContent.requestFocus();
            showToast("请输入搜索关键字");
            consumed = true;
        } else {
            presenter.searchCoupons(keyword);
            hideSoftInput();
        }

        return consumed;
    }

    @Override
    public void showCoupons(List<CouponInfo> couponInfoList) {
        // Clearing first means a null or empty response empties the list instead of leaving old
        // results on screen; the toast reports no match, and the adapter is notified in both
        // branches.
        mResults.clear();
        if (couponInfoList != null && couponInfoList.size() > 0) {
            mResults.addAll(couponInfoList);
        } else {
            showToast("未搜索到相关商家～");
        }

        mAdapter.notifyDataSetChanged();
    }
}
