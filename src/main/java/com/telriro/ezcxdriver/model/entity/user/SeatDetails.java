/*
 * Describes one seat by index and name, with a flag for whether it is taken as a child ticket.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class SeatDetails extends BaseBean {
    /**
     * 座位号
     */
    public int seatIndex;
    /**
     * 是否儿童票
     */
    public boolean isChildTicket;
    /**
     * 座位名称
     */
    public String seatName;
}
