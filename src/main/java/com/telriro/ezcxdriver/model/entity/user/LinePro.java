package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

/**
 * 线路: a route between two cities, as driver/order/getDriverRoutes lists it. It travels back to
 * the caller as a Serializable extra; show marks the row the driver tapped.
 */
public class LinePro extends BaseBean {
    /** 线路id */
    private String id;
    /** 出发城市 */
    private String departureCity;
    private String departureCityId;
    /** 到达城市 */
    private String destinationCity;
    private String destinationCityId;
    /** 业务id */
    private String businessId;
    private boolean show;

    public String getId() {
        return id;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public String getDepartureCityId() {
        return departureCityId;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public String getDestinationCityId() {
        return destinationCityId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
