/*
 * Holds vehicle-licence main-page values as snake_case strings, including plate number, VIN,
 * engine number, owner and dates.
 */
package com.telriro.ezcxdriver.model.entity.user.driver.vehicle;

import com.common.library.base.BaseBean;

public class VehicleHomePageVo extends BaseBean {
    public String addr;
    public String engine_num;
    public String issue_date;
    public String model;
    public String owner;
    public String plate_num;
    public String register_date;
    /**
     * success is primitive and defaults to false, while every String field defaults to null.
     */
    public boolean success;
    public String use_character;
    public String vehicle_type;
    public String vin;

}
