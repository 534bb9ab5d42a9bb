/*
 * Stand-in for FlycoTabLayout 2.x (no registry serves it): one tab of a CommonTabLayout, its title
 * and its icons.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
