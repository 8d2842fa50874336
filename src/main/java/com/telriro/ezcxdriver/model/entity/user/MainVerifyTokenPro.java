/*
 * Bean pairing a bizId with a verifyToken string, extending BaseBean.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class MainVerifyTokenPro extends BaseBean {

    public String bizId;
    public String verifyToken;

}
