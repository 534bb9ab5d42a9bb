/*
 * Stand-in for kennyc BottomSheet 1.x (no registry serves it): told when the sheet shows, when an item
 * is picked and when the sheet goes away.
 */
package com.kennyc.bottomsheet;

import android.view.MenuItem;

public interface BottomSheetListener {

    void onSheetShown(BottomSheet bottomSheet);

    void onSheetItemSelected(BottomSheet bottomSheet, MenuItem item);

    /**
     * dismissEvent: BottomSheet.DISMISS_EVENT_ITEM_SELECTED after a pick, else DISMISS_EVENT_MANUAL.
     */
    void onSheetDismissed(BottomSheet bottomSheet, int dismissEvent);
}
