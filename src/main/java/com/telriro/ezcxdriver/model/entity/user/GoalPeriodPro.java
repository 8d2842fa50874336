/*
 * Bean holding an Integer minorGoal and a list of custom time-period strings.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.util.List;

public class GoalPeriodPro extends BaseBean{

    public Integer minorGoal;

    public List<String> minorTime ;//自定义时间段
}
