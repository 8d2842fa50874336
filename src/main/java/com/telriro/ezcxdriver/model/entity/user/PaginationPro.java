/*
 * Paging values: the current page number and the page size, both ints.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

/**
 * 分页实体
 */
public class PaginationPro extends BaseBean {
    public int pageNumber; // 当前页
    public int pageSize;
}
