/*
 * Wraps a list of OrderPro records for drivers and passengers.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.util.List;

/**
 * 司乘实体 (司机,乘客)
 */
public class XcPro extends BaseBean {

    public List<OrderPro> records;
}
