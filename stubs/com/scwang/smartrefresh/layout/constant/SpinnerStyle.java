// Stand-in for SmartRefreshLayout 1.0.x's com.scwang.smartrefresh.layout.constant.SpinnerStyle (the one style this app picks).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
