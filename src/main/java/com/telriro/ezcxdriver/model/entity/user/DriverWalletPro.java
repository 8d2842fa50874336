/*
 * Holds a driver's wallet figures as BigDecimal (balance, total income, referral reward and
 * activity funds), with the driver id and phone.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;

public class DriverWalletPro extends BaseBean {

    /**余额*/
    public BigDecimal balance;

    /**总收入*/
    public BigDecimal totalMoney;

    /**推荐奖励*/
    public BigDecimal recommendBalance;

    /**活动资金*/
    public BigDecimal activityBalance;

    /**司机Id*/
    public String driverId;

    /**手机号*/
    public String phone;
}
