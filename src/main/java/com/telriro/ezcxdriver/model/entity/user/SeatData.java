/*
 * Seat layout of one vehicle class: a total seat count and a list of SeatPro entries.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

import java.util.List;

public class SeatData extends BaseBean {
    /**车型Id*/
    public String classId;
    public int totalSeatCount;
    public List<SeatPro> seatDetails;
}
