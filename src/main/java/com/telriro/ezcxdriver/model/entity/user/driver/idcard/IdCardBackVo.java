/*
 * Holds identity-card back-side values as strings, with a primitive success flag that defaults to
 * false.
 */
package com.telriro.ezcxdriver.model.entity.user.driver.idcard;

import com.common.library.base.BaseBean;

public class IdCardBackVo extends BaseBean {
    public String end_date;
    public String issue;
    public String start_date;
    public boolean success;
}
