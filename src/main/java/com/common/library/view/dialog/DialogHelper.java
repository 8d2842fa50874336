/*
 * Builds and shows centered modal dialogs from library layouts: a two-button confirm dialog, a
 * single-button notice, and a single-choice list. Each public method inflates its layout, fills in
 * texts, and wires click handlers that dismiss the dialog first and then call the optional
 * callback. It then passes the dialog through setCustomerDialogAttributes to set gravity, cancel
 * behaviour and content, and finally calls show. Dialogs and views are local to each call, so
 * calls share no state.
 */
package com.common.library.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.library.R;

public class DialogHelper {
	/**
	 * 设置弹窗大小以及位置
	 *
	 * @param dialog              弹窗实例
	 * @param v                   弹窗视图
	 * @param gravity             弹窗位置
	 * @param canceledOnTouchOut  点击外部是否可以关闭弹窗
	 * @param cancel              点击back键时是否可以关闭弹窗
	 * @param width               弹窗宽度
	 * @param height              弹窗高度
	 */
	private static void setCustomerDialogAttributes(Dialog dialog, View v, int gravity, boolean canceledOnTouchOut, boolean cancel, int width, int height) {
		dialog.setCanceledOnTouchOutside(canceledOnTouchOut);
		dialog.setCancelable(cancel);
		dialog.setContentView(v);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = gravity;
		params.width = width;
		params.height = height;
	}

	/**
	 * Gravity is written back with setAttributes so the window actually uses it, and the dialog is
	 * told through onWindowAttributesChanged before the cancel flags and content view are set.
	 */
	private static void setCustomerDialogAttributes(Dialog dialog, View v, int gravity, boolean canceledOnTouchOut, boolean cancel) {
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = gravity;
		window.setAttributes(params);
		dialog.onWindowAttributesChanged(params);
		dialog.setCanceledOnTouchOutside(canceledOnTouchOut);
		dialog.setCancelable(cancel);
		dialog.setContentView(v);
	}

	/**
	 * Null or empty cancel and confirm strings keep the layout's default button labels, because
	 * TextUtils.isEmpty is true for both. Touching outside does not close this dialog, but the
	 * back key does, and in that case neither onConfirm nor onCancel runs.
	 */
	public static void showVerifyDialog(Context context, String message, String cancel, String confirm, final DialogSelectedListener listener) {

		final Dialog dlg = new Dialog(context, R.style.CustomDialog);
		LinearLayout ly = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_verify, null);

		TextView hintTxt = (TextView) ly.findViewById(R.id.tv_hint);
		Button confirmBtn = (Button) ly.findViewById(R.id.btn_confirm);
		Button cancelBtn = (Button) ly.findViewById(R.id.btn_cancel);

		// 设置提示消息内容
		hintTxt.setText(message);

		// 重新设置确定、取消按钮名称
		if (!TextUtils.isEmpty(cancel)) {
			cancelBtn.setText(cancel);
		}

		if (!TextUtils.isEmpty(confirm)) {
			confirmBtn.setText(confirm);
		}

		// 确定按钮点击事件处理
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing first means the dialog is already closing when onConfirm runs; with a
				// null listener the click only closes it.
				dlg.dismiss();

				if (listener != null) {
					listener.onConfirm();
				}
			}
		});

		// 取消按钮点击事件处理
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();

				if (listener != null) {
					listener.onCancel();
				}
			}
		});

		// 设置弹窗属性
		setCustomerDialogAttributes(dlg, ly, Gravity.CENTER, false, true);
		dlg.show();
	}

	/**
	 * In this notice variant, GONE removes the cancel button from the layout entirely, and confirm
	 * only dismisses, with no callback.
	 */
	public static void showVerifyDialog(Context context, String message, String confirm) {

		final Dialog dlg = new Dialog(context, R.style.CustomDialog);
		LinearLayout ly = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_verify, null);

		TextView hintTxt = (TextView) ly.findViewById(R.id.tv_hint);
		Button confirmBtn = (Button) ly.findViewById(R.id.btn_confirm);
		Button cancelBtn = (Button) ly.findViewById(R.id.btn_cancel);

		cancelBtn.setVisibility(View.GONE);
		// 设置提示消息内容
		hintTxt.setText(message);

		if (!TextUtils.isEmpty(confirm)) {
			confirmBtn.setText(confirm);
		}

		// 确定按钮点击事件处理
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});

		// 设置弹窗属性
		setCustomerDialogAttributes(dlg, ly, Gravity.CENTER, false, true);
		dlg.show();
	}


	/**
	 * radioItem is both the row drawn as selected and the row scrolled to. For radioList
	 * {"A","B","C"} and radioItem 1, B is highlighted, and tapping C dismisses the dialog and
	 * calls onChecked(2). With a null radioList the list gets no adapter or click handler, leaving
	 * an empty dialog that an outside touch or the back key closes.
	 */
	public static void showRadioDialog(Context context, String title, String[] radioList, int radioItem, final DialogRadioListener listener) {
		final Dialog dlg = new Dialog(context, R.style.CustomDialog);
		LinearLayout ly = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_address_radio, null);
		ListView lv = (ListView) ly.findViewById(R.id.lv_radio);
		if (radioList != null) {
			DialogRadioAdapter adapter = new DialogRadioAdapter(context, radioList, radioItem);
			lv.setAdapter(adapter);
			lv.setSelection(radioItem);

			// 为列表选项事件绑定监听处理
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					dlg.dismiss();

					// 回调函数处理选项事件
					listener.onChecked(position);
				}
			});
		}
		setCustomerDialogAttributes(dlg, ly, Gravity.CENTER, true, true);
		dlg.show();
	}
}
