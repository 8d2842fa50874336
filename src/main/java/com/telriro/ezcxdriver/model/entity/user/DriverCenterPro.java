/*
 * Holds a driver's profile summary: name, phone, vehicle, avatar URL, and a flag for whether
 * details are filled in.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class DriverCenterPro extends BaseBean {
    public String name;

    public String phone;

    public DriverCarPro vehicleVo;

    public String headUrl;

    /**
     * 是否填写资料
     * */
    public boolean datumStatus;
}
