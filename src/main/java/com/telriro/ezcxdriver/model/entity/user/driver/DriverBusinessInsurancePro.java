/*
 * Holds one commercial insurance record for a vehicle as a bean of public fields, and
 * DriverDataPro nests it as its business insurance entry. Every value field except id and
 * vehicleId is followed by an Integer field with the same name plus Type, which this class stores
 * without reading.
 */
package com.telriro.ezcxdriver.model.entity.user.driver;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;

public class DriverBusinessInsurancePro extends BaseBean {

    /**
     * Money values are BigDecimal so they keep exact decimal digits. Compare them with compareTo
     * rather than equals, because equals also checks scale and treats 5.0 and 5.00 as different.
     */
    public BigDecimal compensate;

    public Integer compensateType;

    /**
     * Dates are plain strings, and this class does no parsing or format checking on them.
     */
    public String expiryDate;

    public Integer expiryDateType;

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
     * 驾驶员保险商业保险图片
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
