/*
 * Holds the payment data for one order: an Alipay parameter string, a WeChat Pay parameter object
 * and the order id. Each is read and written through a getter and a setter. Every field stays null
 * until its setter is called.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class ConfirmPayInfo extends BaseBean {
    private String aliPayParam;   //alipay参数
    private WxPayPro wxPayParam;  //微信参数
    private String orderId;       //订单Id

    public String getAliPayParam() {
        return aliPayParam;
    }

    public void setAliPayParam(String aliPayParam) {
        this.aliPayParam = aliPayParam;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public WxPayPro getWxPayParam() {
        return wxPayParam;
    }

    public void setWxPayParam(WxPayPro wxPayParam) {
        this.wxPayParam = wxPayParam;
    }
}
