/*
 * Withdrawal account settings: an Alipay name and account, an openid and nickname, and the nested
 * period configuration.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class WithdrawConfigPro extends BaseBean {
    public String aliAccount;
    public String openid;
    public String nickname;
    public WithdrawConfigDetails withdrawConfigDetail;
    public String aliName;
}
