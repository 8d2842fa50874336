/*
 * Bean extending BaseBean whose single field is the listenOrderId string.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class MainStartWorkPro extends BaseBean {

    public String listenOrderId;
}
