/*
 * Shows one merchant's profile (name, address, intro text, logo and an optional horizontal image
 * strip) from a CouponCompanyInfo passed in through the fragment arguments, and lets the user
 * phone the merchant. newInstance stores the info in the arguments, initViews creates the
 * presenter, and setUpView reads the info back and fills the bound views. Tapping the call icon
 * checks for a phone number, asks for the CALL_PHONE permission, and only after a grant shows a
 * confirm dialog whose confirm button dials. companyInfo is shared by setUpView and the click
 * handler, so the click path relies on setUpView having run first.
 */
package com.almerio.loan.module.coupon.ui;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almerio.baselib.util.ToastUtils;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseFragment;
import com.almerio.loan.dialog.ConfirmDialog;
import com.almerio.loan.module.coupon.adapter.BusinessImageAdapter;
import com.almerio.loan.module.coupon.presenter.CouponPresenter;
import com.almerio.loan.module.coupon.view.CouponView;
import com.almerio.loan.result.entity.CouponCompanyInfo;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.widget.divider.DividerDecoration;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BusinessIntroFragment extends BaseFragment<CouponPresenter>
        implements CouponView {

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.iv_call)
    ImageView mIvCall;
    @BindView(R.id.layout1)
    LinearLayout mLayout1;
    @BindView(R.id.line)
    TextView mLine;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.tv_intro)
    TextView mTvIntro;

    /**
     * Set only in setUpView from the "INFO_KEY" argument; onViewClicked dereferences it, so it
     * must be filled before the call icon can be used.
     */
    private CouponCompanyInfo companyInfo;
    private BusinessImageAdapter imageAdapter;

    /**
     * Same "INFO_KEY" string that setUpView reads back, so the two must change together;
     * CouponDetailActivity builds this fragment through here.
     */
    public static BusinessIntroFragment newInstance(CouponCompanyInfo info) {
        BusinessIntroFragment introFragment = new BusinessIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("INFO_KEY", info);
        introFragment.setArguments(bundle);
        return introFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business_intro;
    }

    @Override
    protected void initViews() {
        // The presenter gets this fragment twice, as its host and as the CouponView it reports to.
        presenter = new CouponPresenter(getActivity(), this, this);
        presenter.setUpView();
    }

    @Override
    public void setUpView() {
        // Without arguments companyInfo keeps its previous value, and every line below reads from
        // it.
        if (getArguments() != null) {
            companyInfo = (CouponCompanyInfo) getArguments().getSerializable("INFO_KEY");
        }
        mTvName.setText(companyInfo.getCompay_name());
        mTvAddress.setText(companyInfo.getAddress());
        mTvIntro.setText(companyInfo.getCompay_text());
        Glide.with(activity).load(companyInfo.getCompay_headimg()).into(mIvIcon);
        // The strip and its divider line show only for a non-null, non-empty image list; a list of
        // three images gives a horizontal RecyclerView with three items, while null or empty hides
        // both views.
        if (companyInfo.getCompay_img() != null && companyInfo.getCompay_img().size() > 0) {
            mList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            // The divider colour and width come from the windowBackground colour and space2
            // dimension, matching the other coupon lists.
            DividerDecoration.with(activity).color(getResources().getColor(R.color.windowBackground)).size((int) getResources().getDimension(R.dimen.space2))
                    .build().addTo(mList);
            imageAdapter = new BusinessImageAdapter(companyInfo.getCompay_img());
            mList.setAdapter(imageAdapter);
            mLine.setVisibility(View.VISIBLE);
            mList.setVisibility(View.VISIBLE);
        } else {
            mLine.setVisibility(View.GONE);
            mList.setVisibility(View.GONE);
        }
    }


    /**
     * An empty or null phone number skips the permission request entirely and only shows a toast.
     */
    @OnClick(R.id.iv_call)
    public void onViewClicked() {
        if (!TextUtils.isEmpty(companyInfo.getCompay_telphone())) {
            showCallConfirm("立即拨打商家电话？", companyInfo.getCompay_telphone());
        } else {
            showToast("该商家暂无预留联系方式");
        }
    }

    /**
     * RxPermissions emits the grant result as an untyped value, which onNext casts to Boolean; the
     * message and phone are final so the anonymous observer and dialog listeners can capture them.
     */
    private void showCallConfirm(final String message, final String phone) {
        new RxPermissions(activity).request(Manifest.permission.CALL_PHONE)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // A single permission is requested, so this receives one true or false
                        // value.
                        handleResult((Boolean) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleResult(boolean granted) {
                        // Dialing happens only through the confirm button, and only after the
                        // grant, so a denied permission never reaches ToastUtils.callPhone.
                        if (granted) {
                            ConfirmDialog.getInstance(activity).setContent(message)
                                    .setCancelButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                                    .setConfirmButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ToastUtils.callPhone(activity, phone);
                                        }
                                    }).show();
                        } else {
                            showToast("请允许使用该权限~");
                        }
                    }
                });
    }
}
