/*
 * Sub-goal of an award rule: a minor goal count and an array of time strings.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class TaskAwardRuleItemPro extends BaseBean {

    public Integer minorGoal;
    public String[] minorTime;
}
