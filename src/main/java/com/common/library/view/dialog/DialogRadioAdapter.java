/*
 * Adapts a string array into rows for the radio dialog, highlighting the row whose index equals
 * the item chosen at construction. Rows are recycled through a holder stored in each view's tag,
 * and the highlighted index does not change after construction.
 */
package com.common.library.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.library.R;

public class DialogRadioAdapter extends BaseAdapter {

	private String[] radioList;// 数据集合
	private int curitem;// 当前选项项
	private LayoutInflater inflater;
	private Context context;

	class ViewHolder {
		TextView radioTv;
	}

	public DialogRadioAdapter(Context context, String[] radioList, int curitem) {
		this.context = context;
		this.radioList = radioList;
		this.curitem = curitem;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return radioList.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder hold;
		// A new row is inflated and its text view cached in a holder only when no recycled view is
		// supplied.
		if(convertView==null){
			hold=new ViewHolder();
			//获取list_item布局文件的视图
			convertView=inflater.inflate(R.layout.dialog_radio_item, null);
			//获取控件对象
			hold.radioTv=(TextView)convertView.findViewById(R.id.tv_radioitem);

			convertView.setTag(hold);
		}else{
			hold=(ViewHolder)convertView.getTag();
		}
		// Selection is set in both cases because a recycled row may still carry the highlight from
		// the position it showed before.
		if(curitem==position){
			hold.radioTv.setSelected(true);
		}else{
			hold.radioTv.setSelected(false);
		}
		hold.radioTv.setText(radioList[position]);
		return convertView;
	}
}
