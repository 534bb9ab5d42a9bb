/*
 * Serves a fixed, caller-supplied list of fragments to a pager: each page position maps straight
 * to the same index in the list, and the page count is the list size.
 */
package com.almerio.loan.module.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.almerio.baselib.widget.BaseFragmentPagerAdapter;

import java.util.List;

public class HomePagerAdapter extends BaseFragmentPagerAdapter {

    private List<Fragment> fragments;

    public HomePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
