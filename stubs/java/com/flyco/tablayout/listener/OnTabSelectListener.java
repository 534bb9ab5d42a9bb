/*
 * Stand-in for FlycoTabLayout 2.x (no registry serves it): told when a CommonTabLayout tab is tapped.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /**
     * Another tab than the current one was tapped; it is now the current tab.
     */
    void onTabSelect(int position);

    /**
     * The current tab was tapped again.
     */
    void onTabReselect(int position);
}
