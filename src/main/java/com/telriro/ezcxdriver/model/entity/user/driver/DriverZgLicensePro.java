/*
 * Carries a driver's qualification certificate: number, issuing organization, photo URL, and
 * first-receipt, issue, start, expiry and report dates, all as strings. Each value field has an
 * Integer companion ending in Type, and DriverDataPro nests this class as its
 * carHailingDrivingLicenseVo entry.
 */
package com.telriro.ezcxdriver.model.entity.user.driver;

import com.common.library.base.BaseBean;

public class DriverZgLicensePro extends BaseBean {

    /**
     * 驾驶员编号
     */
    public String driverId;

    /**
     * 初次领证日期
     */
    public String firstTimeReceiveLicense;

    public Integer firstTimeReceiveLicenseType;

    /**
     * id and driverId have no Type companion, so they hold identity only.
     */
    public String id;

    /**
     * 到期日期
     */
    public String licenseExpiryDate;

    public Integer licenseExpiryDateType;

    /**
     * 证号
     */
    public String licenseNumber;

    public Integer licenseNumberType;

    /**
     * 发证机关
     */
    public String licenseOrganization;

    public Integer licenseOrganizationType;
    /**
     * 照片
     */
    public String licensePhotoUrl;

    public Integer licensePhotoUrlType;
    /**
     * 发证日期
     */
    public String licenseProvideDate;

    /**
     * The issue, start and expiry dates are independent strings, and this class does not check
     * their order.
     */
    public Integer licenseProvideDateType;
    /**
     * 有效期起
     */
    public String licenseStartDate;

    public Integer licenseStartDateType;
    /**
     * 报送日期
     */
    public String reportDate;

    public Integer reportDateType;
}
