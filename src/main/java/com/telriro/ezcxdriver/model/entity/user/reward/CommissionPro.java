/*
 * Holds one commission entry: an award amount, creation time, order number, and passenger id and
 * phone, with the same fields as RedPackagePro.
 */
package com.telriro.ezcxdriver.model.entity.user.reward;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;

public class CommissionPro extends BaseBean {
    public BigDecimal awardMoney;
    public String createTime;
    public String orderNo;
    public String passengerId;
    public String passengerPhone;
}
