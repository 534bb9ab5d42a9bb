/*
 * Hosts two BankCardMgrFragment pages in a ViewPager under sliding tabs, one created with type 1
 * and one with type 2, so each page loads and lists its own kind of card. initData sets the title
 * and back button, then builds the pager. Tab titles come from the bound string array, whose order
 * must match the order of the fragments.
 */
package com.almerio.loan.module.mine.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindView;

import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.module.main.adapter.HomePagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class BankCardMgrActivity extends BaseActivity {

    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.tabs)
    SlidingTabLayout mTabs;
    @BindView(R.id.pager)
    ViewPager mPager;

    /**
     * Tab titles from a resource array; entry i labels pager page i.
     */
    @BindArray(R.array.back_mgr_tab)
    String[] mTabNames;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bankcard_mgr;
    }

    @Override
    protected void initData() {
        initViews();
    }

    private void initViews(){
        mTopbar.setTitle("银行卡管理");
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupPager();
    }

    private void setupPager() {
        List<Fragment> fragments = new ArrayList<>();
        // Type 1 is the page that also offers the add-card footer and the add-card empty state;
        // type 2 only lists cards.
        BankCardMgrFragment payFragment = BankCardMgrFragment.newInstance(1);
        BankCardMgrFragment settleFragment = BankCardMgrFragment.newInstance(2);

        fragments.add(payFragment);
        fragments.add(settleFragment);

        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager(), fragments);
        mPager.setAdapter(adapter);

        // Tabs are attached after the adapter is set so the tab layout can read the pages;
        // mTabNames supplies their labels in order.
        mTabs.setViewPager(mPager, mTabNames);
    }
}
