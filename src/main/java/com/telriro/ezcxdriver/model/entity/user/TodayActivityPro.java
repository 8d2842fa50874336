/*
 * Summary of the day's activities: a participation flag held as an Integer, the highest and the
 * already earned reward amounts, and the activities.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;
import java.util.List;

public class TodayActivityPro extends BaseBean {
    //是否参与每日活动
    public Integer hasActivity;
    //今日做任务最高奖励
    public BigDecimal mostMoney;
    //已经得到的任务奖励金
    public BigDecimal hasMoney;
    //每日参与活动数目
    public Integer activityNumber;
    /**
     * activityNumber is a separate field and is not derived from this list's size here.
     */
    public List<ActivityPro> activities;
}
