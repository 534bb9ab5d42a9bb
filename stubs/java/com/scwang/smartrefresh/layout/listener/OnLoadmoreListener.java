/*
 * Stand-in for SmartRefreshLayout 1.0.x (no registry serves it): called when a pull-up, or scrolling a
 * RecyclerView content to its end, starts a load-more. Written from the library's public docs.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
