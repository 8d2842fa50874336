/*
 * Gathers a driver's document records into one object: qualification certificate, identity data,
 * driving licence, transport certificate, both insurance records and the vehicle licence, each as
 * a nested bean with an Integer companion named after it plus Type. datumStatus is a primitive
 * boolean, so it reads false when never set, while every nested object and Integer field reads
 * null.
 */
package com.telriro.ezcxdriver.model.entity.user.driver;

import com.common.library.base.BaseBean;

public class DriverDataPro extends BaseBean {

    /**
     * 网约车驾驶员资格证
     */
    public DriverZgLicensePro carHailingDrivingLicenseVo;
    /**
     * The companion Integer fields are boxed, so unboxing one into an int while it is still null
     * throws NullPointerException.
     */
    public Integer carHailingDrivingLicenseVoType;
    /**
     * 状态资料审核状态
     */
    public boolean datumStatus;

    /**
     * 司机个人信息
     */
    public DriverIdCardPro driverStatusDataVo;
    /**
     * This field holds a DriverIdCardPro, so identity-card data is read from driverStatusDataVo.
     */
    public Integer driverStatusDataVoType;

    /**
     * 驾驶证
     */
    public DriverLicensePro drivingLicenseVo;
    public Integer drivingLicenseVoType;

    /**
     * 运输证
     */
    public DriverTransportCertificatePro transportCertificateVo;
    public Integer transportCertificateVoType;
    /**
     * 商业保险
     */
    public DriverBusinessInsurancePro vehicleInsuranceBusinessVo;
    /**
     * The business and compulsory insurance entries use two separate classes with identical
     * fields, so an object of one type cannot be assigned to the other field.
     */
    public Integer vehicleInsuranceBusinessVoType;

    /**
     * 强制保险
     */
    public DriverCompulsoryInsurancePro vehicleInsuranceCompulsoryVo;
    public Integer vehicleInsuranceCompulsoryVoType;

    /**
     * 车辆行驶证
     */
    public DriverVehicleLicensePro vehicleLicenseVo;
    public Integer vehicleLicenseVoType;
}
