/*
 * Holds the fields for creating an order on a route: its endpoints, price mode, passenger count
 * and contact details.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class CreateOrderModel extends BaseBean {

    public String routeId; //线路id

    public String originId;

    public String priceType; //支付模式：full-全额支付

    public int peopleNumber; //	乘车人数

    public String concatPhone; //	联系电话

    public String concatName; //	联系人

    public String destinationId;
}
