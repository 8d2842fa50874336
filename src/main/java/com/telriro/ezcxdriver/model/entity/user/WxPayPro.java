/*
 * Holds the six fields of a WeChat pay request as strings, read through getters.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

/**
 * 微信支付参数: the fields of a WeChat PayReq as driver/pay/DriverConfirmPay returns them
 * (ConfirmPayInfo.wxPayParam).
 */
public class WxPayPro extends BaseBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as a string exactly as received, so it can be passed into the pay request without
     * numeric conversion.
     */
    private String timestamp;
    /**
     * The signature is computed by the server over the other fields and must be passed along
     * unchanged.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
