/*
 * Stand-in for SmartRefreshLayout 1.0.x (no registry serves it): called when a pull-down (or autoRefresh)
 * starts a refresh. Written from the library's public docs.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}
