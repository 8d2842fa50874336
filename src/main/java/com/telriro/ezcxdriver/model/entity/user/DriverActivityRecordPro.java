/*
 * Holds a driver's effective turnover as BigDecimal and the order count as a nullable Integer.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;

public class DriverActivityRecordPro extends BaseBean {

    /**有效流水*/
    public BigDecimal effectiveCapitalFlow;

    /**总订单数*/
    public Integer effectiveOrderCount;
}
