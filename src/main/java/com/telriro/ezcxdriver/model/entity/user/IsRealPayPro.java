/*
 * Bean holding two help-pay flags, one for virtual help-pay, and a BigDecimal order price.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;

public class IsRealPayPro extends BaseBean {

    public boolean falseHelpPayType;//虚拟代付

    public boolean helpPayType;

    public BigDecimal orderPrice;
}
