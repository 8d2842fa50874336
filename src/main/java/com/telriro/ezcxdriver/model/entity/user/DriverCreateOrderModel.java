package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;
import java.util.List;

public class DriverCreateOrderModel extends BaseBean {

    public String channel;   //订单来源

    public String businessId;   //业务系统

    public String routeId; //	线路id

    public String originId;  //出发城市id

    /**
     * Coordinates are BigDecimal to keep exact digits; each point stores latitude first, then
     * longitude.
     */
    public BigDecimal startLat; //	出发地纬度

    public BigDecimal startLng;    //	出发地经度

    public String startAddress; //	出发地地址

    public String endAreaId; //	结束城市id

    public String startAreaId; //	开始城市id

    public String endAddressDetail; //	到达地详细地址

    public String priceType; //	支付模式：full-全额支付

    /**
     * A primitive int, so an order built without a count carries 0 passengers.
     */
    public int peopleNumber; //	乘车人数

    public String concatPhone; //	联系电话

    public String concatName; //	联系人

    public String batchId; //	订单所属批次号，如果有则必填

    public String serviceTime; //	订单服务时间，如果有则必填

    public String vehicleClassId;  //车型Id

    public String startAddressDetail; //	出发地详细地址

    public String endAddress; //	到达地址

    public BigDecimal endLat; //	到达地纬度

    public BigDecimal endLng; //	到达地经度

    public String scheduleId; //班期id

    public String destinationId;  //到达城市id

    public List<SeatDetails> seatModels;   //座位集合

    public String vehicleId;  //车辆Id
}
