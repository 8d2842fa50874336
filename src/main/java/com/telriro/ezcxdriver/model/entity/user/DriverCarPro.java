/*
 * Describes a vehicle by brand, model, body color and vehicle number.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class DriverCarPro extends BaseBean {
    public String brand;
    public String model;
    public String bodyColor;
    public String vehicleNumber;
}
