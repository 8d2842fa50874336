/*
 * Carries a single integer code in a serializable bean, with only a getter and setter around it.
 */
package com.telriro.ezcxdriver.model.entity.code;

import com.common.library.base.BaseBean;

import java.io.Serializable;

public class GetCodePo extends BaseBean implements Serializable {

    int Code;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }


}
