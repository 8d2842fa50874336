/*
 * Pairs an order id with an int buzStatus code.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class DealFastOrderModel extends BaseBean {

    public String orderId;   //订单id
    public int buzStatus;   //3：前往出发地，4：到达指定地点，5行程开始
}
