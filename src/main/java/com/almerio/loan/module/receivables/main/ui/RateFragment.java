/*
 * Shows a list of rate entries for one rate type inside a LoadingLayout that switches between
 * content, empty and error states. newInstance stores the type in the arguments, and setUpView
 * reads it back, sets up the list and the retry button, and starts a load at once for type 0.
 * lazyLoad either starts the first load or, when a list already exists, rebinds it and restores
 * the content or empty state. The presenter reports back through showPassageways, showEmpty and
 * showNetworkError.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.almerio.baselib.widget.LoadingLayout;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseLazyFragment;
import com.almerio.loan.module.receivables.main.adapter.MyRateAdapter;
import com.almerio.loan.module.receivables.main.presenter.PassagewayPresenter;
import com.almerio.loan.module.receivables.main.view.PassagewayView;
import com.almerio.loan.result.entity.Passageway;
import com.widget.divider.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class RateFragment extends BaseLazyFragment<PassagewayPresenter> implements PassagewayView {

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_state)
    LoadingLayout mLayoutState;

    /**
     * Null until the first load starts. A non-null list means the fragment has loaded or is
     * loading, and both setUpView and lazyLoad branch on this.
     */
    private List<Passageway> rates;
    private MyRateAdapter rateAdapter;
    private int rateType;

    public static RateFragment newInstance(int rateType) {
        RateFragment fragment = new RateFragment();
        Bundle bundle = new Bundle();
        // Stored as a Serializable Integer but read back with getInt; the TYPE_KEY spelling must
        // match the one in setUpView.
        bundle.putSerializable("TYPE_KEY", rateType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showPassageways(List<Passageway> passageways) {
        // A null or empty reply shows the empty state and leaves the previous rows in the list.
        if (passageways != null && passageways.size() > 0) {
            rates.clear();
            rates.addAll(passageways);
            rateAdapter.notifyDataSetChanged();
            mLayoutState.showContent();
        } else {
            mLayoutState.showEmpty();
        }
    }

    @Override
    public void finishLoading() {
    }

    @Override
    public void showEmpty() {
        mLayoutState.showEmpty();
    }

    @Override
    public void showNetworkError() {
        mLayoutState.showError();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rate;
    }

    @Override
    protected void lazyLoad() {
        // With no list yet, it creates the list and adapter before requesting, so showPassageways
        // has something to fill.
        if (rates == null) {
            rates = new ArrayList<>();
            rateAdapter = new MyRateAdapter(rates);
            mList.setAdapter(rateAdapter);
            presenter.loadPassageways(rateType);
        } else {
            // A new adapter over the kept list restores the rows without a fresh request.
            rateAdapter = new MyRateAdapter(rates);
            mList.setAdapter(rateAdapter);
            if (rates.size() > 0) {
                mLayoutState.showContent();
            } else {
                mLayoutState.showEmpty();
            }
        }
    }

    @Override
    protected void initViews() {
        presenter = new PassagewayPresenter(getActivity(), this, this);
        presenter.setUpView();
    }

    @Override
    public void setUpView() {
        // Without arguments rateType stays 0, so a fragment made without newInstance loads as type
        // 0.
        if (getArguments() != null) rateType = getArguments().getInt("TYPE_KEY");
        mLayoutState.setEmptyText("暂无该等级的费率信息，请刷新查看～");
        mLayoutState.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadPassageways(rateType);
            }
        });
        mList.setLayoutManager(new LinearLayoutManager(activity));
        mList.setHasFixedSize(true);
        // Divider between the list rows
        DividerDecoration.with(activity).color(getResources().getColor(R.color.windowBackground)).size((int) getResources().getDimension(R.dimen.space2)).build().addTo(mList);
        // Only type 0 loads here. Other types show the empty state until lazyLoad creates the list
        // and requests them.
        if (rates == null) {
            if (rateType == 0) {
                rates = new ArrayList<>();
                rateAdapter = new MyRateAdapter(rates);
                mList.setAdapter(rateAdapter);
                presenter.loadPassageways(rateType);
            } else {
                mLayoutState.showEmpty();
            }
        } else {
            rateAdapter = new MyRateAdapter(rates);
            mList.setAdapter(rateAdapter);
            if (rates.size() > 0) {
                mLayoutState.showContent();
            } else {
                mLayoutState.showEmpty();
            }
        }
    }
}
