/*
 * Coordinate pair as doubles; RouteArea uses lists of these for its scope.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class PointDataPro extends BaseBean {
    /**经度*/
    public double x;
    /**纬度*/
    public double y;
}
