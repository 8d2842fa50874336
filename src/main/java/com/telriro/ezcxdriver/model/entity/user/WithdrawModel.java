/*
 * A withdrawal request: the type is one of the strings wechat or alipay, the amount is a
 * BigDecimal, and the target is given by an openid or by an Alipay name and account, with an
 * optional memo.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;

public class WithdrawModel extends BaseBean {
    /**
     * 提现类型  “wechat”  “alipay”
     */
    public String type;
    /**
     * 提现金额
     */
    public BigDecimal withdrawMoney;
    /**openid*/
    public String openid;
    /**
     * 备注
     */
    public String memo;
    /**支付宝的姓名*/
    public String aliName;
    /**支付宝的账号*/
    public String aliAccount;

    public String payType;
}
