/*
 * Stand-in for SmartRefreshLayout 1.0.x (no registry serves it): the header shown above the content while
 * pulling down and refreshing. Written from the app's calls and the library's public docs.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The library's RefreshHeader also declares getSpinnerStyle, onFinish and other layout callbacks
 * that this stub leaves out.
 */
public interface RefreshHeader {

    View getView();

    void setPrimaryColors(int... colors);

    /**
     * Called by the layout on each state change; a header shows the refresh states.
     */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
