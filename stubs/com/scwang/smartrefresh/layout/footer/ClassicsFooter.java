// Stand-in for SmartRefreshLayout 1.0.x's com.scwang.smartrefresh.layout.footer.ClassicsFooter: a plain text bar shown while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        setText("正在加载...");
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        // Translate is the only style here: the bar is laid over the content's edge.
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
