/*
 * Holds a driver's progress in an activity: the award amounts for the running and ended states,
 * and the order count.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;

public class DriverTaskProcessPro extends BaseBean {

    /**奖励金额*/
    public BigDecimal awardMoney;

    /**正在进行中奖励金额*/
    public BigDecimal activityEndAwardMoney;

    /**结束活动-奖励金额*/
    public BigDecimal activityCloseAwardMoney;

    /**订单数量*/
    public Integer orderNumber;
}
