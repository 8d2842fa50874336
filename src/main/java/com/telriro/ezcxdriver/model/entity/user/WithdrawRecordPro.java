/*
 * One withdrawal record: driver id, status code as noted on its field, creation time, way and
 * amount.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;

public class WithdrawRecordPro extends BaseBean {
    public String driverId;
    public int status;  //1等待2正常3失败
    public String createTime;
    public String way;
    public BigDecimal money;
}
