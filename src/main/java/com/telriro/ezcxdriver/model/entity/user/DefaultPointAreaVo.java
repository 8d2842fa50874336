/*
 * Holds a route's default start and end area ids, their points and labels, and the start and end
 * area lists.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class DefaultPointAreaVo extends BaseBean implements Serializable {

    public String defaultStartAreaId;
    public String defaultEndAreaId;
    public PointPro start;
    public PointPro end;
    public String routeId;
    public String startStr;
    public String endStr;

    public List<RouteArea> startAreas;
    public List<RouteArea> endAreas;
}
