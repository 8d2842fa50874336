/*
 * Holds an openId and a nickname sent together for binding.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class WxBindModel extends BaseBean {
    public String openId;
    public String nickname;
}
