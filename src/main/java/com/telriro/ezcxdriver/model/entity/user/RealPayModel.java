/*
 * Pairs an order id with a payment type, both held as text.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class RealPayModel extends BaseBean {
    public String orderId;
    public String payType;
}
