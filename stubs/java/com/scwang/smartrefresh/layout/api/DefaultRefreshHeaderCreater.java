/*
 * Stand-in for SmartRefreshLayout 1.0.x (no registry serves it): makes the header of every
 * SmartRefreshLayout that has none in its layout (set once with
 * SmartRefreshLayout.setDefaultRefreshHeaderCreater). Written from the library's public docs.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
