/*
 * Carries a driver's driving-licence record: archive and licence numbers, authorized vehicle
 * class, issue and first-receipt dates, and front and back photo URLs, all as strings. Each value
 * field has an Integer companion ending in Type, while id and driverId have none.
 */
package com.telriro.ezcxdriver.model.entity.user.driver;

import com.common.library.base.BaseBean;

public class DriverLicensePro extends BaseBean {

    public String archiveNumber;
    public Integer archiveNumberType;

    public String authorityDate;

    public Integer authorityDateType;
    /**
     * 准驾车型
     */
    public String authorizedVehicle;

    public Integer authorizedVehicleType;

    /**
     * driverId and id have no Type companion, so code that walks the value/Type pairs must skip
     * these two.
     */
    public String driverId;

    public String firstTimeReceiveDate;

    public Integer firstTimeReceiveDateType;

    public String id;

    /**
     * 驾驶证反面照片
     */
    public String licenseBackPhotoUrl;

    public Integer licenseBackPhotoUrlType;

    /**
     * 驾驶证正面照片
     */
    public String licenseFrontPhotoUrl;

    public Integer licenseFrontPhotoUrlType;

    /**
     * 证号
     */
    public String licenseNumber;

    public Integer licenseNumberType;
}
