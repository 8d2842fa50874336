/*
 * A chartered-trip schedule entry with departure time and city, batch and vehicle ids, current
 * price and remaining seat count.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;

/**
 * 包车班次
 */
public class SchedulePro extends BaseBean {
    //班次id
    public String id;
    //出发时间
    public String scheduleTime;
    /**出发地*/
    public String departureCity;
    public String departureCityId;
    /**批次id*/
    public String batchId;
    public BigDecimal currentPrice;
    /**车辆id*/
    public String vehicleId;
    /**剩余座位*/
    public int surplus;
    /**
     * Selection marker kept as an int, the same form used by SeatPro and RouteArea.
     */
    public int isSelect;
}
