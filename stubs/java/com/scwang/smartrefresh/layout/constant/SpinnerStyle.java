/*
 * Stand-in for SmartRefreshLayout 1.0.x (no registry serves it): how a header/footer moves. Only
 * Translate (it moves with the content), the style the app sets, is rebuilt.
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
