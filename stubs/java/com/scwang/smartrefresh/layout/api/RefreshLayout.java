/*
 * Stand-in for SmartRefreshLayout 1.0.x (no registry serves it): the refresh layout as its listeners and the
 * default header/footer creators see it. Written from the app's calls and the library's public docs.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    /**
     * Colour resources: the first is the header/footer background, the second its text colour.
     */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    /**
     * Ends a refresh (the header shows it is done and slides away); does nothing when none runs.
     */
    RefreshLayout finishRefresh();

    /**
     * Ends a load-more (the footer shows it is done and slides away); does nothing when none runs.
     */
    RefreshLayout finishLoadmore();

    /**
     * Starts a refresh as a pull would (header shown, OnRefreshListener called on the next main-loop
     * turn); returns false and does nothing while a refresh, load-more or pull is under way.
     */
    boolean autoRefresh();
}
