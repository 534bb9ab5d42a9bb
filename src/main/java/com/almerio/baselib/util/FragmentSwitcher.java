/*
 * Switches one container between a fixed list of fragments by hiding the current fragment and
 * adding or showing the target. Each fragment is added once and after that only hidden or shown.
 * The constructor commits the first fragment at once, so the list must not be empty. selectedIndex
 * then tracks which fragment is visible.
 */
package com.almerio.baselib.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentSwitcher {
    private FragmentManager fragmentManager;
    private int containerId;
    private ArrayList<Fragment> fragments;

    /**
     * Starts at 0 to match the fragment the constructor adds.
     */
    private int selectedIndex = 0;

    public FragmentSwitcher(FragmentManager fragmentManager,int containerId,ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;

        addFirstFragment();
    }

    private void addFirstFragment(){
        fragmentManager.beginTransaction()
                .add(containerId, fragments.get(0))
                .commit();
    }

    public void selectFragment(int position) {
        // Reselecting the current position does nothing. Positions at or above the list size are
        // ignored, and a position must not be negative.
        if (position == selectedIndex) {
            return;
        }

        if (position >= fragments.size()) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment that was just added is visible by default, so show is needed only for
        // fragments added before.
        if (!fragments.get(position).isAdded()) {
            transaction.add(containerId, fragments.get(position));
        } else {
            transaction.show(fragments.get(position));
        }
        // The old fragment is hidden in the same transaction, so both changes are committed
        // together.
        transaction.hide(fragments.get(selectedIndex));

        transaction.commit();

        this.selectedIndex = position;
    }
}
