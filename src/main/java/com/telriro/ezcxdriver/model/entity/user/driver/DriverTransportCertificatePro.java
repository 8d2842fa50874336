/*
 * Carries a vehicle's transport certificate: number, issuing organization, photo URL, operating
 * range, and registration, report, start and expiry dates, all held as strings. Each of these has
 * an Integer companion ending in Type, while id and vehicleId stand alone.
 */
package com.telriro.ezcxdriver.model.entity.user.driver;

import com.common.library.base.BaseBean;

public class DriverTransportCertificatePro extends BaseBean {

    /**
     * 证书号
     */
    public String certificateNumber;

    public Integer certificateNumberType;

    /**
     * 证书发放机构
     */
    public String certificateOrganization;

    public Integer certificateOrganizationType;
    /**
     * 证书照片
     */
    public String certificatePhotoUrl;

    public Integer certificatePhotoUrlType;

    /**
     * 有效期至
     */
    public String expiryDate;

    /**
     * The start and expiry dates are separate strings, and nothing here checks that the start
     * comes before the expiry.
     */
    public Integer expiryDateType;

    public String id;

    /**
     * 经营范围
     */
    public String operateRange;

    public Integer operateRangeType;

    /**
     * 登记日期
     */
    public String registrationDate;

    public Integer registrationDateType;

    /**
     * 报道日期
     */
    public String reportDate;

    public Integer reportDateType;

    /**
     * 有效期起
     */
    public String startDate;

    public Integer startDateType;

    /**
     * vehicleId is a String here but an Integer in both insurance classes, so linking this
     * certificate to an insurance record needs a conversion.
     */
    public String vehicleId;
}
