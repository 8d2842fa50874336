package com.telriro.ezcxdriver.model.entity.user;

import java.io.Serializable;

/**
 * Alipay's app-pay answer (alipay_trade_app_pay_response) that PayInfo holds.
 */
public class Pay implements Serializable {
}
