/*
 * A list that measures itself with a very large AT_MOST height, so it sizes to all of its items
 * rather than scrolling within a fixed height; the three constructors only pass through to
 * ListView.
 */
package com.common.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {

	public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollListView(Context context) {
		super(context);
	}

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
               // Shifting right by 2 keeps the value within the size bits, because MeasureSpec
               // stores the mode in the top two bits.
               heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                               MeasureSpec.AT_MOST);
               super.onMeasure(widthMeasureSpec, heightMeasureSpec);
       }

}
