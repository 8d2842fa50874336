/*
 * Holds an Alipay account and a name as public strings.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class AliPayBindModel extends BaseBean {

    /*支付宝账号*/
    public String account;

    public String name;
}
