/*
 * Carries a vehicle licence record: body colour, brand, model, series, engine number, VIN, plate
 * number, owner, nature of use, displacement, registration date, seat count, vehicle type and
 * class, energy type, and several photo URLs. Most value fields are paired with an Integer field
 * with the same name plus Type. The pairs are not always adjacent, and id and vehicleId have no
 * companion. Apart from seating and the Type companions, every field is a String, so numbers such
 * as displacement arrive as text.
 */
package com.telriro.ezcxdriver.model.entity.user.driver;

import com.common.library.base.BaseBean;

public class DriverVehicleLicensePro extends BaseBean {

    /**
     * 车身颜色
     */
    public String bodyColor;
    public Integer bodyColorType;
    /**
     * 品牌
     */
    public String brand;
    public Integer brandType;
    /**
     * 司机车辆照片
     */
    public String driverVehiclePhotoUrl;
    public Integer driverVehiclePhotoUrlType;

    /**
     * energyType and energyTypeId each have their own companion. energyTypeType, which belongs to
     * energyType, is declared after energyTypeIdType, so a companion does not always sit on the
     * line after its field.
     */
    public String energyType;

    public String energyTypeId;
    public Integer energyTypeIdType;

    public Integer energyTypeType;
    /**
     * 发动机号
     */
    public String engineNumber;
    public Integer engineNumberType;

    /**
     * id and vehicleId are Strings with no Type companion, matching DriverTransportCertificatePro
     * but not the Integer vehicleId of the insurance classes.
     */
    public String id;

    /**
     * 行驶证反面照片
     */
    public String licenseBackPhotoUrl;
    public Integer licenseBackPhotoUrlType;
    /**
     * 行驶证正面照片
     */
    public String licenseFrontPhotoUrl;
    public Integer licenseFrontPhotoUrlType;
    /**
     * 品牌型号
     */
    public String model;
    public Integer modelType;

    /**
     * 使用性质
     */
    public String natureOfUse;
    public Integer natureOfUseType;

    /**
     * 排量
     */
    public String outputVolume;
    public Integer outputVolumeType;

    /**
     * 所有人
     */
    public String owner;
    public Integer ownerType;
    /**
     * 注册日期
     */
    public String registrationDate;
    public Integer registrationDateType;

    /**
     * 载人
     */
    public Integer seating;

    /**
     * seating is the only value field in this class held as an Integer, so it is null when absent
     * rather than an empty string.
     */
    public Integer seatingType;

    public String series;
    /**
     * series and vehicleClassId have Type companions like the commented fields, even though they
     * carry no description of their own.
     */
    public Integer seriesType;

    public String vehicleClassId;
    public Integer vehicleClassIdType;

    public String vehicleId;

    /**
     * 车牌号码
     */
    public String vehicleNumber;
    public Integer vehicleNumberType;

    /**
     * 车辆照片
     */
    public String vehiclePhotoUrl;
    public Integer vehiclePhotoUrlType;
    /**
     * 车辆类型
     */
    public String vehicleType;
    public Integer vehicleTypeType;
    /**
     * VIN码
     */
    public String vin;

    public Integer vinType;
}
