/*
 * Holds an area id and its list of map coordinates as AMap LatLng points.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.amap.api.maps.model.LatLng;
import com.common.library.base.BaseBean;

import java.util.List;

public class EndAreasList extends BaseBean {
    public String id;

    public List<LatLng> endLatList;
}
