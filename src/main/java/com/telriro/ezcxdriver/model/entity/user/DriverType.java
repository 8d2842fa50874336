/*
 * Holds an operation category id, its type and a nickname.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class DriverType extends BaseBean {


    public String id;   //	运营分类id

    public String operationType;   //	运营分类

    public String name;   //	昵称
}
