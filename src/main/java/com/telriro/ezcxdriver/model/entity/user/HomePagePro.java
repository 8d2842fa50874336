/*
 * Bean for a home page result. It combines counts, an income amount as BigDecimal, today's
 * activity, flow lists of OrderData and of FastOrderPro, and online, trip and information-complete
 * status fields.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;
import java.util.List;

public class HomePagePro extends BaseBean {

    public boolean createAuth;

    public BigDecimal incomeRecord;

    public String currentDriverType;

    /** 订单数 */
    public Integer orderCount;

    public TodayActivityPro driverTodayActivityListVo;

    public List<OrderData> flowPageVos;

    public List<FastOrderPro> flowPageVosOther;

    public String dispatchTime;

    public String phone;

    public Integer onlineStatus;

    public int tripType;

    /** 信息是否完整 */
    public boolean isInformationFull;

}
