/*
 * Paging metadata for a list: total count, page number, item count on the page and an end flag,
 * plus BaseBean's cache-type string.
 */
package com.common.library.base;

public class ListInfoBean extends BaseBean{

	/**
	 * A value of -1 in each count marks it as not yet set.
	 */
	private int TotalCount=-1;
	private int PageNumber=-1;
	private int ListCount=-1;
	private boolean IsEnd=false;

	public int getTotalCount() {
		return TotalCount;
	}

	public void setTotalCount(final int totalCount) {
		this.TotalCount = totalCount;
	}

	public int getPageNumber() {
		return PageNumber;
	}

	/**
	 * The argument, named startIndex, is stored as the page number, and toString labels this field
	 * StartIndex.
	 */
	public void setPageNumber(int startIndex) {
		PageNumber = startIndex;
	}

	// 最后一页为true
	public boolean isEnd() {
		return IsEnd;
	}

	public int getListCount() {
		return ListCount;
	}

	public void setListCount(int listCount) {
		ListCount = listCount;
	}

	public boolean getIsEnd() {
		return IsEnd;
	}

	public void setIsEnd(boolean isEnd) {
		IsEnd = isEnd;
	}

	@Override
	public String toString() {
		return "ListInfoBean [TotalCount=" + TotalCount + ", StartIndex="
				+ PageNumber + ", ListCount=" + ListCount + ", IsEnd="
				+ IsEnd + ", toString()=" + super.toString() + "]";
	}

	
}
