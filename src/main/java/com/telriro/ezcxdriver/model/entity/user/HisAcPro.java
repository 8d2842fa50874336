/*
 * Bean for one activity record. It holds ids and names, start, end and creation times as strings,
 * an award status string, area names and a BigDecimal award amount.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;

public class HisAcPro extends BaseBean {

    public String activityId;

    public String startTime;

    public String endTime;

    public String createTime;

    public String name;

    public String activityName;

    public String awardStatus;// 奖励状态

    public String activeAreaNameStr;

    public BigDecimal awardMoney;

    public String currentDay;


}
