/*
 * Holds driving-licence main-page values in snake_case string fields, with a success flag. Only
 * some fields have short descriptions.
 */
package com.telriro.ezcxdriver.model.entity.user.driver.driverLicense;

import com.common.library.base.BaseBean;

public class DriverLicenseHomePageVo extends BaseBean {
    public String addr;//地址
    public String config_str;
    public String end_date;//有效期止
    public String issue_date;
    public String name;//姓名
    public String num;//身份证号
    public String sex;//性别
    public String start_date;//有效期起
    /**
     * success is a primitive boolean, so it reads false when never set.
     */
    public boolean success;
    public String vehicle_type;//准驾车型
}
