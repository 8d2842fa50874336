/*
 * Holds the details of one driver activity: its name, time window, status and type; its pay
 * methods and vehicle classes both as lists and as display strings; its award rules; and the
 * driver's progress. All fields are public and set directly, and the class has no logic.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.util.List;

public class ActivityDetailsPro extends BaseBean {

    /**活动名称*/
    public String name;

    //活动日 period
    public String activeTime;

    //结算日 settleDay
    public String settleCycle;

    public String activeAreaNameStr;

    //订单支付方式 payment
    public String orderPayTypeStr;

    //司机车型 vehicleModel
    public String driverClassStr;

    //开始结束时间
    public String startTime;
    public String endTime;

    public String status;

    //活动类型 type
    public String businessType;

    /**订单支付方式*/
    public List<String> orderPayType;

    public List<String> driverClass;

    /**司机任务计算周期*/
    public String taskCycle;

    public List<AwardRuleVoPro> awardRuleVoList;

    public DriverTaskProcessPro driverTaskProcess;
}
