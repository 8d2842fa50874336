/*
 * Holds driving-licence sub-page values as snake_case strings, with a success flag. Some names,
 * such as name and num, repeat those of the main-page bean.
 */
package com.telriro.ezcxdriver.model.entity.user.driver.driverLicense;

import com.common.library.base.BaseBean;

public class DriverLicenseSubPageVo extends BaseBean {
    /**
     * Capacity, load and mass values are strings, so any arithmetic needs parsing first.
     */
    public String appproved_passenger_capacity;
    public String approved_load;
    public String archive_no;//档案编号
    public String config_str;
    public String file_no;
    public String gross_mass;
    public String inspection_record;
    public String name;//姓名
    public String num;//身份证号
    public String overall_dimension;
    public boolean success;
}
