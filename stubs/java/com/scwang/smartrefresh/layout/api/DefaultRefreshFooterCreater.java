/*
 * Stand-in for SmartRefreshLayout 1.0.x (no registry serves it): makes the footer of every
 * SmartRefreshLayout that has none in its layout (set once with
 * SmartRefreshLayout.setDefaultRefreshFooterCreater). Written from the library's public docs.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
