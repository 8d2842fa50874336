/*
 * Pairs a phone string with an authcode string.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class UpdatePhoneModel extends BaseBean {
    public String authcode;
    public String phone;
}
