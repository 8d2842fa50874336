/*
 * A vehicle class with id, name and seat count as a nullable Integer.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class VehicleClassPro extends BaseBean {
    public String id;
    public String name;
    /**座位数*/
    public Integer seating;
}
