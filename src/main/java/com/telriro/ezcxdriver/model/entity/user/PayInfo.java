/*
 * Serializable wrapper around one Pay object, kept in the field alipay_trade_app_pay_response and
 * read and written only through its getter and setter.
 */
package com.telriro.ezcxdriver.model.entity.user;

import java.io.Serializable;

public class PayInfo implements Serializable {



    private Pay alipay_trade_app_pay_response;

    public Pay getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public void setAlipay_trade_app_pay_response(Pay alipay_trade_app_pay_response) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
    }
}
