/*
 * Holds identity-card front-side values such as name, birth, nationality and number as strings.
 */
package com.telriro.ezcxdriver.model.entity.user.driver.idcard;

import com.common.library.base.BaseBean;

public class IdCardFaceVo extends BaseBean {
    public String address;//地址
    public String birth;//出生
    public String name;//姓名
    public String nationality;//民族
    public String num;//身份证号
    public String sex;//性别
    /**
     * A primitive boolean, so success reads false until explicitly set.
     */
    public boolean success;
}
