/*
 * One award rule: a goal count, an award amount, a duration percentage and its list of goal
 * periods.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;
import java.util.List;

public class ActivityRulePro extends BaseBean {

    /**结束目标*/
    public Integer goal;

    /**奖励金额*/
    public BigDecimal award;

    /**时长百分比*/
    public double timeLength;

    /**周期列表*/
    public List<GoalPeriodPro> goalPeriods;
}
