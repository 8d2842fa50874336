/*
 * Holds an operation category id and type, plus a nullable Integer order type.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class DriverTypePro extends BaseBean {

    public String operationId;   //运营分类id

    public String operationType;   //运营分类
    public Integer orderType;

}
