/*
 * Holds a title, a description and an image link as public strings.
 */
package com.telriro.ezcxdriver.model.entity.user;

import com.common.library.base.BaseBean;

public class DriverRegisterPro extends BaseBean {

    public String title;   //标题
    public String description;   //描述
    public String link;   //图片链接
}
