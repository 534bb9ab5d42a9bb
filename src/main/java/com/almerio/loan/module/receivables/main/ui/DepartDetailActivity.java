/*
 * Shows one department's members in three swipeable tabs. start puts the title and department id
 * into the Intent. initData calls initView, which reads them back, sets the title and back button,
 * and builds three DepartDetailFragment pages for the same id with types 0, 1 and 2.
 */
package com.almerio.loan.module.receivables.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.almerio.baselib.widget.TopBar;
import com.almerio.loan.R;
import com.almerio.loan.base.BaseActivity;
import com.almerio.loan.module.main.adapter.HomePagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门详情
 */
public class DepartDetailActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.tabs)
    SlidingTabLayout mTabs;

    private String title;
    private String departId;
    /**
     * Tab labels are in the same order as the pages built in initPages, so label n sits over the
     * fragment created with type n.
     */
    private String[] tabTitles = new String[]{"全部", "完善", "未完善"};

    /**
     * The extra keys must match those read in initView; a missing extra leaves title and departId
     * null.
     */
    public static void start(Activity from, String title, String id) {
        Intent to = new Intent(from, DepartDetailActivity.class);
        to.putExtra("TITLE_KEY", title);
        to.putExtra("ID_KEY", id);
        from.startActivity(to);
    }

    private void initView() {

        title = getIntent().getStringExtra("TITLE_KEY");
        departId = getIntent().getStringExtra("ID_KEY");
        mTopbar.setTitle(title);
        mTopbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initPages();

    }

    private void initPages() {
        List<Fragment> fragments = new ArrayList<>();
        // Each page receives the same department id; only the type argument differs between the
        // three fragments.
        DepartDetailFragment all = DepartDetailFragment.newInstance(departId, 0);
        DepartDetailFragment finish = DepartDetailFragment.newInstance(departId, 1);
        DepartDetailFragment unfinish = DepartDetailFragment.newInstance(departId, 2);
        fragments.add(all);
        fragments.add(finish);
        fragments.add(unfinish);

        HomePagerAdapter myPagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), fragments);
        mPager.setAdapter(myPagerAdapter);

        // The pager gets its adapter before the tabs are attached, and tabTitles supplies exactly
        // one label per page.
        mTabs.setViewPager(mPager, tabTitles);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_depart_detail;
    }

    @Override
    protected void initData() {
        initView();
    }
}
