/*
 * Holds one compulsory insurance record for a vehicle, with the same fields and types as
 * DriverBusinessInsurancePro, and DriverDataPro nests it as its compulsory insurance entry. All
 * value fields except id and vehicleId have an Integer companion named with a Type suffix.
 */
package com.telriro.ezcxdriver.model.entity.user.driver;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;

public class DriverCompulsoryInsurancePro extends BaseBean {

    /**
     * compensate and insuranceMoney are BigDecimal, so a missing value is null rather than zero
     * and must be checked before arithmetic.
     */
    public BigDecimal compensate;

    public Integer compensateType;

    public String expiryDate;

    public Integer expiryDateType;

    /**
     * id is a String while vehicleId below is an Integer, so the two identifiers cannot be
     * compared directly.
     */
    public String id;

    /**
     * 保险公司
     */
    public String insuranceCompany;

    public Integer insuranceCompanyType;
    /**
     * 保险金额
     */
    public BigDecimal insuranceMoney;

    public Integer insuranceMoneyType;

    /**
     * 保险编号
     */
    public String insuranceNumber;

    public Integer insuranceNumberType;

    /**
     * 驾驶员强险保险图片
     */
    public String insurancePhotoUrl;

    public Integer insurancePhotoUrlType;

    public String startDate;

    public Integer startDateType;

    /**
     * 车辆Id
     */
    public Integer vehicleId;
}
