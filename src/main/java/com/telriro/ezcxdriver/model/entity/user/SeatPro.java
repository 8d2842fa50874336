/*
 * One seat with its index, name, price, a child price alongside the supportChildPrice flag, an
 * availability flag and an int selection marker.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.math.BigDecimal;

public class SeatPro extends BaseBean {

    public int seatIndex;
    public boolean supportChildPrice;
    public BigDecimal childPrice;
    public String seatName;
    public boolean leisure;//是否可用该座位

    public BigDecimal seatPrice;

    public int isSelect;

}
