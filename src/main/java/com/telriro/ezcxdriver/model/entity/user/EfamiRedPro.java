/*
 * Describes one activity record: its name, time span, status, business type and send type, whether
 * it was paid out, a reward ratio and frozen amount as doubles, and per-company entries.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.util.List;

public class EfamiRedPro extends BaseBean {

    /**活动名称*/
    public String name;

    public String startTime;

    public String endTime;

    /**是否发放*/
    public boolean given;

    /**活动状态*/
    public String status;

    /**奖励比例*/
    public double rewardRatio;

    /**业务形态*/
    public String businessType;

    /**下发状态*/
    public String type;

    /**冻结金额*/
    public double freezeAwardMoney;

    /**公司列表*/
    public List<CompanyPro> companyRate;
}
