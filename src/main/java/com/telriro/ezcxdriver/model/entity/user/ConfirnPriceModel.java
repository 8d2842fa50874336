/*
 * Carries the extra fees entered for an order (tolls, parking and other money) as BigDecimal, plus
 * a remark.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;

public class ConfirnPriceModel extends BaseBean {

    public String orderId;   //订单id
    public BigDecimal tolls;   //路桥费
    public BigDecimal parkingMoney;   //停车费
    public BigDecimal otherMoney;   //其他费用
    public String additionalRemark;   //附加费备注
}
