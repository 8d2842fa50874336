/*
 * Holds a single order id string in a public field.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class DriverCancelModel extends BaseBean {

    public String orderId;   //订单跟编号
}
