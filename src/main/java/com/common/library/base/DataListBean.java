/*
 * Generic result page that pairs a ListInfoBean describing the page with an ArrayList of T items
 * and inherits BaseBean's cache-type string.
 */
package com.common.library.base;

import java.util.ArrayList;

public class DataListBean<T> extends BaseBean {
	/**
	 * Both fields stay null until set, so their getters can return null.
	 */
	ListInfoBean ListInfo = null;
	ArrayList<T> ListItems = null;

	public ListInfoBean getListInfo() {
		return ListInfo;
	}

	public void setListInfo(ListInfoBean listInfo) {
		ListInfo = listInfo;
	}

	public ArrayList<T> getListItems() {
		return ListItems;
	}

	public void setListItems(ArrayList<T> listItems) {
		ListItems = listItems;
	}

	@Override
	public String toString() {
		return "DataListBean [ListInfo=" + ListInfo + ", ListItems="
				+ ListItems + ", toString()=" + super.toString() + "]";
	}

	

}
