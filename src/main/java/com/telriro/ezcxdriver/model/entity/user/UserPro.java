/*
 * The logged-in user's token, picture url and phone; OrderRelevantDelete parses its driverId text
 * as a Long.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class UserPro extends BaseBean {
    public String token;
    /**
     * 司机id
     */
    public String driverId;
    public String url;//图片地址
    public String phone;

}
