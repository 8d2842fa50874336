/*
 * Gathers the data of six document pages, one object per page: both sides of the identity card,
 * the driving license main and sub pages, and the vehicle license main and sub pages. Each page is
 * a separate public field and stays null until it is filled, so a reader must check every part on
 * its own.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;
import com.telriro.ezcxdriver.model.entity.user.driver.driverLicense.DriverLicenseHomePageVo;
import com.telriro.ezcxdriver.model.entity.user.driver.driverLicense.DriverLicenseSubPageVo;
import com.telriro.ezcxdriver.model.entity.user.driver.idcard.IdCardBackVo;
import com.telriro.ezcxdriver.model.entity.user.driver.idcard.IdCardFaceVo;
import com.telriro.ezcxdriver.model.entity.user.driver.vehicle.VehicleHomePageVo;
import com.telriro.ezcxdriver.model.entity.user.driver.vehicle.VehicleSubPageVo;

public class DriverCardPro extends BaseBean {

    /**身份证反面*/
    public IdCardBackVo idCardBackVo;

    /**身份证正面*/
    public IdCardFaceVo idCardFaceVo;

    /**驾驶证主页*/
    public DriverLicenseHomePageVo driverLicenseHomePageVo;

    /**驾驶证副页*/
    public DriverLicenseSubPageVo driverLicenseSubPageVo;

    /**车辆行驶证主页*/
    public VehicleHomePageVo vehicleHomePageVo;

    /**车辆行驶证副页*/
    public VehicleSubPageVo vehicleSubPageVo;
}
