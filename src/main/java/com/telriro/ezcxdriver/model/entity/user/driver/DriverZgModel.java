/*
 * Holds the same qualification-certificate fields as DriverZgLicensePro but without any Type
 * companions. Copying from that class into this one carries the value fields by name and leaves
 * the Type fields behind.
 */
package com.telriro.ezcxdriver.model.entity.user.driver;

import com.common.library.base.BaseBean;

public class DriverZgModel extends BaseBean{
    /**
     * id is the only field here without a description, and like every field in this class it is a
     * nullable String.
     */
    public String id;
    /**
     * 驾驶员编号
     */
    public String driverId;
    /**
     * 初次领证日期
     */
    public String firstTimeReceiveLicense;
    /**
     * 到期日期
     */
    public String licenseExpiryDate;
    /**
     * 证号
     */
    public String licenseNumber;

    /**
     * 发证机关
     */
    public String licenseOrganization;
    /**
     * 照片
     */
    public String licensePhotoUrl;
    /**
     * 发证日期
     */
    public String licenseProvideDate;
    /**
     * 有效期起
     */
    public String licenseStartDate;
    /**
     * 报送日期
     */
    public String reportDate;

}
