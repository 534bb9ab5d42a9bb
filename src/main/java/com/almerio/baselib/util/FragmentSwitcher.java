package com.almerio.baselib.util;

import android.support.v4.a.i;
import android.support.v4.a.n;
import android.support.v4.a.s;

import java.util.ArrayList;

public class FragmentSwitcher {
    private n fragmentManager;
    private int containerId;
    private ArrayList<i> fragments;

    private int selectedIndex = 0;

    /**
     * fragments must hold at least one element, because element 0 is added at once. The list is
     * stored, not copied.
     */
    public FragmentSwitcher(n fragmentManager,int containerId,ArrayList<i> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;

        addFirstFragment();
    }

    private void addFirstFragment(){
        fragmentManager.a()
                .a(containerId, fragments.get(0))
                .c();
    }

    public void selectFragment(int position) {
        if (position == selectedIndex) {
            return;
        }

        // Positions past the end are ignored. A negative position is not checked and makes get()
        // throw.
        if (position >= fragments.size()) {
            return;
        }

        s transaction = fragmentManager.a();
        if (!fragments.get(position).s()) {
            transaction.a(containerId, fragments.get(position));
        } else {
            transaction.c(fragments.get(position));
        }
        // The previously selected fragment is handled after the target, in the same transaction.
        transaction.b(fragments.get(selectedIndex));

        transaction.c();

        // Updated only after the transaction, because the old index is needed above.
        this.selectedIndex = position;
    }
}
