/*
 * Stand-in for SmartRefreshLayout 1.0.x (no registry serves it): the classic text header ("下拉可以刷新" /
 * "释放立即刷新" / "正在刷新..." / "刷新完成"), built in code.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics implements RefreshHeader {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every header of the stand-in moves with the content (Translate), the style the app sets.
     */
    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                showState("下拉可以刷新", false);
                break;
            case ReleaseToRefresh:
                showState("释放立即刷新", false);
                break;
            case Refreshing:
                showState("正在刷新...", true);
                break;
            case RefreshFinish:
                showState("刷新完成", false);
                break;
            default:
                break;
        }
    }
}
