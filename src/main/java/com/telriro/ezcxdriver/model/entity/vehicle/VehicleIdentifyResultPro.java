package com.telriro.ezcxdriver.model.entity.vehicle;

import com.telriro.ezcxdriver.model.entity.user.driver.vehicle.VehicleHomePageVo;

/**
 * The recognition result of a vehicle photo: the fields of VehicleHomePageVo.
 */
public class VehicleIdentifyResultPro extends VehicleHomePageVo {
}
