/*
 * Pairs a batch id with a list of AMap LatLng points for start areas.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.amap.api.maps.model.LatLng;
import com.common.library.base.BaseBean;

import java.util.List;

public class StartAreasList extends BaseBean {

    /**
     * 批次的id
     */
    public String id;
    public List<LatLng> startLatList;

}
