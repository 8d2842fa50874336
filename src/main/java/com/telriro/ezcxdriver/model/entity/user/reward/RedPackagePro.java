package com.telriro.ezcxdriver.model.entity.user.reward;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;

/**
 * Holds one red-envelope entry with an award amount, creation time, order number, and passenger id
 * and phone, all public fields.
 */
public class RedPackagePro extends BaseBean {
    public BigDecimal awardMoney;
    public String createTime;
    public String orderNo;
    public String passengerId;
    public String passengerPhone;
}
