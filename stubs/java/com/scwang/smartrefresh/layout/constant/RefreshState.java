/*
 * Stand-in for SmartRefreshLayout 1.0.x (no registry serves it): the states a SmartRefreshLayout goes
 * through, as passed to RefreshHeader/RefreshFooter.onStateChanged.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * The library's enum also has PullDownCanceled and PullUpCanceled; this stub has neither, so a
 * cancelled pull goes straight to None.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullToUpLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
