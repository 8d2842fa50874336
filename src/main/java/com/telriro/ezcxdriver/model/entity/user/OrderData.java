/*
 * Bean for one order flow step. It holds the OrderPro, contact and seat details, business status,
 * flow node name and next sign, plus flags for flow end and direct navigation.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class OrderData extends BaseBean {

    public OrderPro order;

    public String concatName;

    public String passengerHeadUrl;
    public String seatDetails;

    public String orderId;

    public String nextSign;

    /** 业务状态 */
    public Integer buzStatus;

    public String flowNodeName;


    public boolean flowEnd;

    /** 是否直接进入导航页 */
    public  boolean directToNavigationPage;
}
