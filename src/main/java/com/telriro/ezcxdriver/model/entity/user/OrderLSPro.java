/*
 * Bean holding a list of OrderLiuShuiPro statement entries and a BigDecimal totalMoney.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;
import java.util.List;

public class OrderLSPro extends BaseBean {

    public List<OrderLiuShuiPro> driverStatementVoList;

    public BigDecimal totalMoney;
}
