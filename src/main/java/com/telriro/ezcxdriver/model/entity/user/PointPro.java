/*
 * Latitude and longitude as BigDecimal; OrderPro and RouteArea use it for positions.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;

public class PointPro extends BaseBean {

    public BigDecimal lat;//纬度
    public BigDecimal lng;//经度
}
