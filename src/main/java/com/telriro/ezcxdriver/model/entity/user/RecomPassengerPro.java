/*
 * Holds a passenger phone number and a creation time, both as strings.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class RecomPassengerPro extends BaseBean {
    public String passengerPhoneNumber;
    public String createTime;
}
