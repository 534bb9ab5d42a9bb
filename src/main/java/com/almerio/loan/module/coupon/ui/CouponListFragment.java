/*
 * Shows the selected coupon as a styled card, plus the merchant's other coupons in a list below
 * it, all taken from the CouponCompanyInfo in the fragment arguments. setUpView reads the position
 * and info, picks the red or blue style from the position's parity, fills the card, and builds the
 * list only when other coupons exist. Claiming the main coupon (after a login check) or any listed
 * coupon goes through presenter.useCoupon with that coupon's bonus id, and onUseSuccess confirms
 * with a toast.
 */
package com.almerio.loan.module.coupon.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almerio.loan.R;
import com.almerio.loan.base.App;
import com.almerio.loan.base.BaseFragment;
import com.almerio.loan.module.coupon.adapter.CouponAdapter;
import com.almerio.loan.module.coupon.presenter.CouponUsePresenter;
import com.almerio.loan.module.coupon.view.CouponUseView;
import com.almerio.loan.result.entity.CouponCompanyInfo;
import com.almerio.loan.result.entity.CouponInfo;
import com.widget.divider.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends BaseFragment<CouponUsePresenter>
        implements CouponUseView {

    @BindView(R.id.layout_coupon)
    LinearLayout mLayoutCoupon;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_condition)
    TextView mTvCondition;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_btn)
    TextView mTvBtn;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.list)
    RecyclerView mList;

    private CouponCompanyInfo companyInfo;
    private CouponAdapter adapter;
    private List<CouponInfo> couponList;

    /**
     * Row index from the caller's list, used only for styling: 0 or 2 gives red, 1 or 3 gives
     * blue; it is also passed to CouponAdapter.
     */
    private int position;

    public static CouponListFragment newInstance(int position, CouponCompanyInfo companyInfo) {
        CouponListFragment listFragment = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION_KEY", position);
        bundle.putSerializable("INFO_KEY", companyInfo);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    protected void initViews() {
        presenter = new CouponUsePresenter(getActivity() , this, this);
        presenter.setUpView();
    }

    @Override
    public void setUpView() {
        // Both values come from the keys written in newInstance; without arguments position stays
        // 0 (red style).
        if (getArguments() != null) {
            position = getArguments().getInt("POSITION_KEY");
            companyInfo = (CouponCompanyInfo) getArguments().getSerializable("INFO_KEY");
        }
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setHasFixedSize(true);
        DividerDecoration.with(activity).color(
                getResources().getColor(R.color.windowBackground)).size((int) getResources().getDimension(R.dimen.space2)).build()
                .addTo(mList);
        // Coupon colours alternate between red and blue by list position
        if (position % 2 == 0) {
            mLayoutCoupon.setBackground(getResources().getDrawable(R.mipmap.bg_coupon_red));
            mTvBtn.setBackground(getResources().getDrawable(R.drawable.bg_coupon_red));
            mTvBtn.setTextColor(getResources().getColor(R.color.coupon_red));
        } else {
            mLayoutCoupon.setBackground(getResources().getDrawable(R.mipmap.bg_coupon_blue));
            mTvBtn.setBackground(getResources().getDrawable(R.drawable.bg_coupon_blue));
            mTvBtn.setTextColor(getResources().getColor(R.color.coupon_blue));
        }
        mTvMoney.setText(companyInfo.getBonus_money());
        // The minimum amount is placed between the two literal pieces of the condition text, and
        // the time line joins the start and end times with a hyphen.
        mTvCondition.setText("满" + companyInfo.getMin_amount() + "可用");
        mTvName.setText(companyInfo.getCompay_name());
        mTvTime.setText(companyInfo.getUse_start_time() + "-" + companyInfo.getUse_end_time());
        // A copy of the other-coupon list backs the adapter; when the list is null or empty, its
        // heading and the RecyclerView are hidden.
        if (companyInfo.getOther_bonus_list() != null && companyInfo.getOther_bonus_list().size() > 0) {
            couponList = new ArrayList<>();
            couponList.addAll(companyInfo.getOther_bonus_list());
            adapter = new CouponAdapter(couponList, position);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_btn:
                            // Listed coupons are claimed without the login check used for the main
                            // card's button.
                            presenter.useCoupon(couponList.get(position).getBonus_id());
                            break;
                        default:
                            break;
                    }
                }
            });
            mList.setAdapter(adapter);
            mTv1.setVisibility(View.VISIBLE);
            mList.setVisibility(View.VISIBLE);
        } else {
            mTv1.setVisibility(View.GONE);
            mList.setVisibility(View.GONE);
        }
    }

    /**
     * The card's own button claims the coupon this screen opened with, and only when checkLogin
     * passes.
     */
    @OnClick(R.id.tv_btn)
    public void onViewClicked() {
        if (App.getInstance().checkLogin()) {
            presenter.useCoupon(companyInfo.getBonus_id());
        }
    }

    /**
     * The same toast follows both the card claim and list claims, since both call useCoupon.
     */
    @Override
    public void onUseSuccess() {
        showToast("领取成功～");
    }
}
