/*
 * Bean carrying the login fields authcode, phone and registrationId.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class LoginModel extends BaseBean {
    public String authcode;
    public String phone;

    public String registrationId;
}
