/*
 * Carries an order type number and the operation that triggered an order status change.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

//修改订单状态传
public class UpdateOrderType extends BaseBean {
    public Integer orderType;
    /**
     *  触发的事件
     */
    public String operationType;
}
