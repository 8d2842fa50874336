/*
 * Award rule with an overall goal, an award amount and a list of TaskAwardRuleItemPro sub-periods.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;
import java.util.List;

public class TaskAwardRulePro extends BaseBean {

    public Integer goal;

    public BigDecimal award;

    public List<TaskAwardRuleItemPro> goalPeriods;
}
