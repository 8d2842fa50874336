/*
 * Bean for one driver statement entry. It holds driver, order and balance ids, operation type and
 * note, the amount involved, and the amounts before and after, all money as BigDecimal.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;

public class OrderLiuShuiPro extends BaseBean {


    public String driverId;// 司机ID

    public String orderId;// 订单ID

    public Integer operateType;// 操作类型

    public String comment;// 操作说明

    public BigDecimal money;// 涉及到的收入或者支出

    public BigDecimal beforeOperateMoney;// 操作前金额

    public BigDecimal afterOperateMoney;// 操作后金额

    public String orderNo;// 订单号

    public String createTime;

    public String balanceNo;
}
