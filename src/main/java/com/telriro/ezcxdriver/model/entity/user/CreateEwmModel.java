/*
 * Holds a route id and a departure city id as strings.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class CreateEwmModel extends BaseBean {

    public  String routeId;
    public String departureCityId;
}
