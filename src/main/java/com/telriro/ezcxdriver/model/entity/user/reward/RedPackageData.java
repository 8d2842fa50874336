/*
 * Groups red-envelope results: a list of RedPackagePro entries, a passenger count and a total
 * amount.
 */
package com.telriro.ezcxdriver.model.entity.user.reward;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;
import java.util.List;

public class RedPackageData extends BaseBean {
    /**
     * The list and both totals are nullable. Nothing here checks that totalRedEnvelopes equals the
     * sum of the entries' awardMoney.
     */
    public List<RedPackagePro> driverOrderProfitList;
    public Integer passengerNumber;
    public BigDecimal totalRedEnvelopes;
}
