/*
 * Holds a total order profit and the list of per-order profit entries returned with it.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;
import com.telriro.ezcxdriver.model.entity.user.reward.CommissionPro;

import java.math.BigDecimal;
import java.util.List;

public class CommissionData extends BaseBean {

    public BigDecimal totalOrderProfit;
    public List<CommissionPro> driverOrderProfitList;
}
