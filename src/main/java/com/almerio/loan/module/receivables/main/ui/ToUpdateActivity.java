/*
 * Shows the upgrade screen. The title bar has a back button and a "如何升级" button that opens a fixed
 * web page. The screen also shows the user's department name, a portrait picked by admin status
 * from the user info held by App, and a pager of three RateFragment pages with tab titles from the
 * pay_grade array.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.App;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.module.main.adapter.HomePagerAdapter;
import com.almerio.loan.module.main.ui.WebViewActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要升级界面
 */

public class ToUpdateActivity extends BaseActivity {

    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.iv_portrait)
    ImageView mIvPortrait;
    @BindView(R.id.tabs)
    SlidingTabLayout mTabs;

    /**
     * Tab titles, used by position for the three pager pages.
     */
    @BindArray(R.array.pay_grade)
    String[] mTabNames;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toupdate;
    }

    @Override
    protected void initData() {
        initViews();
    }

    private void initViews() {
        mTopbar.setTitle("我要升级");
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Opens WebViewActivity with a fixed URL. The id attaches the button to the title bar.
        mTopbar.addRightTextButton("如何升级", R.id.topbar_right_payrecord_text)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebViewActivity.start(activity,
                                "http://www.loanapp.example/salespromotion?id=eyJpdiI6Imk1eFdlT0xDZ01IUE82eVh4U2hUYWc9PSIsInZhbHVlIjoiVmdxdGFPQldGUXRRUk9VRzN6MG5MUT09IiwibWFjIjoiN2QwMTJhYzAzMmY1ZGEyZGRmNzlmM2NkZjRhZWMxNjg4MTRiYzMzYWQzYzU2YWNiZjJhZTIzMjgzZTA0ZDU1YiJ9");
                    }
                });

        // Reads the user info held by App, so it must already be loaded when this screen opens.
        mTvGrade.setText(App.getInstance().getUserInfo().getTx_depart_name());
        // A tx_is_admin value of 1 picks ic_fws. Any other value picks ic_syy.
        if (App.getInstance().getUserInfo().getTx_is_admin() == 1) {
            mIvPortrait.setImageDrawable(getResources().getDrawable(R.mipmap.ic_fws));
        } else {
            mIvPortrait.setImageDrawable(getResources().getDrawable(R.mipmap.ic_syy));
        }
        setupTabs();
    }


    /**
     * Builds the pages with arguments 1, 2 and 3 in that order, so page i (from 0) holds
     * newInstance(i + 1). The title at the same index in mTabNames labels it.
     */
    private void setupTabs() {
        List<Fragment> fragments = new ArrayList<>();
        RateFragment rateFragment1 = RateFragment.newInstance(1);
        RateFragment rateFragment2 = RateFragment.newInstance(2);
        RateFragment rateFragment3 = RateFragment.newInstance(3);
        fragments.add(rateFragment1);
        fragments.add(rateFragment2);
        fragments.add(rateFragment3);

        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager(), fragments);
        mPager.setAdapter(adapter);
        mTabs.setViewPager(mPager, mTabNames);
    }

}
