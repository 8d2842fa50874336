/*
 * Input for quickly creating an order: the schedule to ride, how many people, and one passenger's
 * name and phone.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class QuickCreateOrderModel extends BaseBean {
    /**发车班次id*/
    public String scheduleId;
    /**乘车人数*/
    public int peopleCount;
    /**乘客姓名*/
    public String passengerName;
    /**乘客手机号*/
    public String passengerPhone;
}
