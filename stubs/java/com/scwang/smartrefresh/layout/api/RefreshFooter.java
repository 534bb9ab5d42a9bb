/*
 * Stand-in for SmartRefreshLayout 1.0.x (no registry serves it): the footer shown below the content while
 * pulling up and loading more. Written from the app's calls and the library's public docs.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The library's RefreshFooter also declares getSpinnerStyle, onFinish and other layout callbacks
 * that this stub leaves out.
 */
public interface RefreshFooter {

    View getView();

    void setPrimaryColors(int... colors);

    /**
     * Called by the layout on each state change; a footer shows the load-more states.
     */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
