// Stand-in for SmartRefreshLayout 1.0.x's com.scwang.smartrefresh.layout.header.ClassicsHeader: a plain text bar shown while refreshing.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsHeader extends TextView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        setText("正在刷新...");
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        // Translate is the only style here: the bar is laid over the content's edge.
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
