package com.telriro.ezcxdriver.model.entity.driverxsz;

import com.telriro.ezcxdriver.model.entity.user.driver.vehicle.VehicleHomePageVo;

/**
 * The recognition result of a vehicle licence (行驶证) photo: the fields of VehicleHomePageVo.
 */
public class XszResultPro extends VehicleHomePageVo {
}
