/*
 * A route area given by a PointPro center, a scope list of PointDataPro points, a text form of the
 * center and an extra charge.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;
import java.util.List;

//区域路线
public class RouteArea extends BaseBean {
    public String id;
    public PointPro center;
    public List<PointDataPro> scope;
    public String centerStr;
    public BigDecimal extraCharge;
    public int isSelect;
}
