/*
 * A driver's progress in an activity: its ActivityRulePro rule, an effective order count and an
 * effective capital flow amount.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;

public class TaskDriverActivityRecordPro extends BaseBean {

    public ActivityRulePro awardRule;
    //同城车次订单数
    public Integer effectiveOrderCount;
    //跨区流水
    public BigDecimal effectiveCapitalFlow;

}
