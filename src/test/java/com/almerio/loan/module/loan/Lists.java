/*
 * Static helpers for the loan tests that reach into screens Robolectric has built. They read the
 * Intents the application recorded, LoanHomeActivity's tab strip and pager pages, and a
 * RecyclerView's rows and row count, and they drive a refresh layout with made-up touch events.
 * tab depends on page returning the fragment the pager really shows. row forces a full-height
 * layout before it looks up a holder, and loadMore scrolls to the end before it calls pull.
 */
package com.almerio.loan.module.loan;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almerio.loan.R;
import com.almerio.loan.module.loan.ui.LoanHomeActivity;
import com.almerio.loan.module.loan.ui.LoanListFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * What the loan and coupon screens' tests share: started screens, rows of a RecyclerView, pull
 * gestures, shown texts, and the loan home's tabs.
 */
public final class Lists {

    private Lists() {
    }

    /** Where the screens' started Intents are seen. */
    public static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** The loan home's tab titles, joined by "|". */
    public static String tabs(LoanHomeActivity home) {
        // Takes child 0 of the tabs view as the strip holding one view per tab and casts each tab
        // to TextView; every title gets a trailing "|", so four tabs read as
        // "热门|最新|未申请(7)|已申请(0)|".
        ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(0);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.append(((TextView) strip.getChildAt(i)).getText()).append('|');
        }
        return titles.toString();
    }

    public static LoanListFragment page(LoanHomeActivity home, int i) {
        // tab reads getView from what this returns, so it relies on getItem handing back the
        // fragment the pager holds; the tests use i from 0 to 3.
        return (LoanListFragment) ((FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.pager)).getAdapter()).getItem(i);
    }

    /** Shows tab i of the loan home and returns its list's view. */
    public static View tab(LoanHomeActivity home, int i) {
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(i);
        return page(home, i).getView();
    }

    /** The row views a list holds now (a header counts). */
    public static int count(RecyclerView list) {
        // -1 means no adapter has been set yet, which the tests read as a list that has not
        // loaded; 0 would be an adapter with no rows.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The view of row i, laid out as a tall screen would show it. */
    public static View row(RecyclerView list, int i) {
        // Exact specs of 1080 by 20000 px give the list room to lay out every row the tests reach,
        // because findViewHolderForAdapterPosition only finds holders of rows that are laid out; a
        // row below that height would still give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        // Fails with the missing position in the message rather than with a NullPointerException
        // on the next line.
        assertTrue("no row " + i, holder != null);
        return holder.itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A finger drags the refresh layout by dy (down: refresh, up at the end: load more) and lifts. */
    public static void pull(ViewGroup refreshLayout, int dy) {
        // All four events share one timestamp and start at x 10, y 2000, which leaves room to drag
        // either way.
        long t = SystemClock.uptimeMillis();
        float y = 2000;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // A first 100 px step goes in dy's direction, then the rest follows: for dy -1500 the
        // finger goes to 2000, then 1900, then 500, and lifts at 500.
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y + Math.signum(dy) * 100, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    /** Scrolls the list to its end and pulls up there, as a person asks for the next page. */
    public static void loadMore(ViewGroup refreshLayout, RecyclerView list) {
        // 1 << 20 is 1048576 px, more than any test list holds, so the list stops at its last row
        // before the pull.
        list.scrollBy(0, 1 << 20);
        pull(refreshLayout, -1500);
    }

}
