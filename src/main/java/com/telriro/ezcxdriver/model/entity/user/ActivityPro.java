/*
 * Describes one activity in a list by id, type, name, time span and period text, together with the
 * rule now in force, the driver's records and order count, and money totals as BigDecimal.
 * isFinish is an int flag and orderNumber is a nullable Integer.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;
import java.util.List;

public class ActivityPro extends BaseBean {

    /**活动名称*/
    public String name;

    public String activityId;

    public String type;

    /**当前活动奖励规则*/
    public ActivityRulePro nowAwardRule;

    public int isFinish;

    public String startAndEndTime;

    /**司机订单数*/
    public Integer orderNumber;

    /**期数*/
    public String periodsStr;

    public List<TaskDriverActivityRecordPro> driverActivityRecords;

    /**活动期间结算资金*/
    public BigDecimal activityMoney;

    /**当前最高活动金额*/
    public BigDecimal nowActivityMaxMoney;

    /**司机活动记录*/
    public DriverActivityRecordPro driverActivityRecord;

}
