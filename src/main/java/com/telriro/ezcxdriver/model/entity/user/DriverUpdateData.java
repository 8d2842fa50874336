/*
 * Bundles the parameters for updating a driver's documents: driving license, ride-hailing license,
 * transport certificate, vehicle license, two insurance policies and identity card. Each is a
 * separate object in a public field. By their types, vehicleInsuranceParam1 holds compulsory
 * insurance and vehicleInsuranceParam2 holds commercial insurance. Any part left unset stays null.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;
import com.telriro.ezcxdriver.model.entity.user.driver.DriverBusinessInsurancePro;
import com.telriro.ezcxdriver.model.entity.user.driver.DriverCompulsoryInsurancePro;
import com.telriro.ezcxdriver.model.entity.user.driver.DriverIdCardPro;
import com.telriro.ezcxdriver.model.entity.user.driver.DriverLicensePro;
import com.telriro.ezcxdriver.model.entity.user.driver.DriverTransportCertificatePro;
import com.telriro.ezcxdriver.model.entity.user.driver.DriverVehicleLicensePro;
import com.telriro.ezcxdriver.model.entity.user.driver.DriverZgLicensePro;

public class DriverUpdateData extends BaseBean {

    /**驾驶证*/
    public DriverLicensePro drivingLicenseParam;

    /**网约车驾驶证*/
    public DriverZgLicensePro carHailingDrivingLicenseParam;

    /**汽车暂营证*/
    public DriverTransportCertificatePro transportCertificateParam;

    /**车辆行驶证*/
    public DriverVehicleLicensePro vehicleLicenseParam;

    /**车辆交强险*/
    public DriverCompulsoryInsurancePro vehicleInsuranceParam1;

    /**车辆商业险*/
    public DriverBusinessInsurancePro vehicleInsuranceParam2;

    /**身份证*/
    public DriverIdCardPro driverStatusParam;
}
