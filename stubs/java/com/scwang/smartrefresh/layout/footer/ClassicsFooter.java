/*
 * Stand-in for SmartRefreshLayout 1.0.x (no registry serves it): the classic text footer ("上拉加载更多" /
 * "释放立即加载" / "正在加载..." / "加载完成"), built in code.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics implements RefreshFooter {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every footer of the stand-in moves with the content (Translate), the style the app sets.
     */
    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullToUpLoad:
                showState("上拉加载更多", false);
                break;
            case ReleaseToLoad:
                showState("释放立即加载", false);
                break;
            case Loading:
                showState("正在加载...", true);
                break;
            case LoadFinish:
                showState("加载完成", false);
                break;
            default:
                break;
        }
    }
}
