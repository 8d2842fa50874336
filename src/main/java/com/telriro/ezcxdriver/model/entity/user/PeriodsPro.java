package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.util.List;

/**
 * 每周配置 例如 总共做到多少号，每周一只能提现xxxx, 周二xxxxx
 */
public class PeriodsPro extends BaseBean {
    /**
     * 每周第几天
     */
    public int weedDay;

    /**
     * 字符串表示的日期--yyyy-MM-dd
     */
    public List<String> periodTime;


}
