/*
 * Bean extending BaseBean whose single field carries a PaginationPro.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class HisAcModel extends BaseBean {

    public PaginationPro pagination;

}
