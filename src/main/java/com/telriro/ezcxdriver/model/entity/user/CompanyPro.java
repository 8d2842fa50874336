/*
 * Holds a company's name and id as public strings.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class CompanyPro extends BaseBean {
    public String name;
    public String companyId;
}
