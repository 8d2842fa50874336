/*
 * Carries a driver's identity-card data: name, birth date, address, number, issuing authority,
 * expiry date, nation, a marriage code and three photos held as URL strings. Every field except
 * driverId is followed by an Integer companion with the same name plus Type, declared directly
 * after it.
 */
package com.telriro.ezcxdriver.model.entity.user.driver;

import com.common.library.base.BaseBean;

public class DriverIdCardPro extends BaseBean {
    /**
     * 姓名
     */
    public String name;
    public Integer nameType;
    /**
     * 出生日期
     */
    public String dateOfBirth;
    /**
     * The birth date is a plain string, so its format is whatever the filler of this bean
     * supplies, and no check happens here.
     */
    public Integer dateOfBirthType;
    /**
     * 驾驶员编号
     */
    public String driverId;

    /**
     * 到期日期
     */
    public String expiryDate;
    public Integer expiryDateType;
    /**
     * 手持身份证正面照
     */
    public String handIdCardPhoto;
    /**
     * handIdCardPhoto has no Url suffix, unlike idCardBackPhotoUrl and idCardFrontPhotoUrl, so
     * code that refers to these fields by name must use each name exactly as declared.
     */
    public Integer handIdCardPhotoType;
    /**
     * 身份证地址
     */
    public String idCardAddress;
    public Integer idCardAddressType;
    /**
     * 身份证反面照
     */
    public String idCardBackPhotoUrl;
    public Integer idCardBackPhotoUrlType;
    /**
     * 身份证正面照
     */
    public String idCardFrontPhotoUrl;
    public Integer idCardFrontPhotoUrlType;
    /**
     * 身份证号码
     */
    public String idCardNumber;
    public Integer idCardNumberType;
    /**
     * 签发机关
     */
    public String issuingAuthority;
    public Integer issuingAuthorityType;
    /**
     * 婚姻
     */
    public Integer marriage;
    /**
     * marriage is an Integer code rather than text, and this class does not map codes to meanings.
     * Like every boxed field here, it is null until set.
     */
    public Integer marriageType;

    /**
     * 民族
     */
    public String nation;
    public Integer nationType;
}
