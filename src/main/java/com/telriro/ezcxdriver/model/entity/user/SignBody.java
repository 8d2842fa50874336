/*
 * Holds a numeric code, message text and an untyped data object; unlike the other models here it
 * does not extend BaseBean.
 */
package com.telriro.ezcxdriver.model.entity.user;

public class SignBody {
    public int code;
    public String message;
    public Object data;
}
