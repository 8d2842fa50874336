/*
 * One award tier of an activity: its goal, amount, duration percentage, a done flag and the
 * activity type.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;

public class AwardRuleVoPro extends BaseBean {

    /**目标*/
    public Integer goal;

    /**奖励金额*/
    public BigDecimal award;

    /**时长百分比*/
    public double timeLength;

    /**是否完成*/
    public boolean done;

    /**活动类型-一口价/抢单 type*/
    public String activityType;
}
