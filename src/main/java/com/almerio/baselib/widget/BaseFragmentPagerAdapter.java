/*
 * Adds nothing to FragmentPagerAdapter beyond a common supertype. The constructor only forwards
 * the FragmentManager that hosts and keeps the page fragments.
 */
package com.almerio.baselib.widget;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Base of the app's ViewPager adapters: a support FragmentPagerAdapter, which keeps each page's
 * fragment in the FragmentManager once created. Subclasses give getItem and getCount.
 */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
