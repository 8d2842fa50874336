/*
 * Holds a single string key in a public field.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class ComponentPro extends BaseBean {

    public String key;
}
