package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

/**
 *  详情接口 订单状态，及状态对应显示意思
 */
public class OrderStatusPro extends BaseBean {
    /**
     * 对应的状态 -7：待支付，-6：已完成，-5：异常子单，-4：异常子单，-3：异常子单，-2：取消订单，-1：取消子单
     * 1：司机或乘客发起取消订单，2：已上车，70：正常行程开始，80：正常行程结束，3：司机拒绝，1000：司机已接单
     * 4：等待上车,5：未上车，3999：订单获取成功
     */
    public String status;
    /**
     * 对应的中文意思
     */
    public String name;
}
