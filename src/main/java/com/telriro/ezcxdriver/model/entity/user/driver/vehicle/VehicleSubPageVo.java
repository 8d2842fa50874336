/*
 * Holds vehicle-licence sub-page values as snake_case strings, with a success flag.
 */
package com.telriro.ezcxdriver.model.entity.user.driver.vehicle;

import com.common.library.base.BaseBean;

public class VehicleSubPageVo extends BaseBean {
    /**
     * The passenger capacity and mass fields are text, so comparing or summing them needs parsing.
     */
    public String appproved_passenger_capacity;
    public String approved_load;
    public String file_no;
    public String gross_mass;
    public String plate_num;
    public boolean success;
    public String traction_mass;
    public String unladen_mass;
}
