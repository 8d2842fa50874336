/*
 * Plain data holder extending BaseBean that carries one order's id, business status, start and end
 * addresses with their PointPro positions, and a user phone and head URL.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class FastOrderData extends BaseBean {

    /** 订单id */
    public String orderId;

    /** 出发地 */
    public String startAddress;
    /** 目的地 */
    public String endAddress;

    /** 业务状态 */
    public int buzStatus;

    public String userPhone;
    public String headUrl;
    /** 出发地位置 */
    public PointPro startPoint ;

    /** 目的地位置 */
    public PointPro endPoint;
}
