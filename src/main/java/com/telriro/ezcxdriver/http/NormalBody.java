/*
 * Response shape whose data stays an unparsed JsonElement, so each caller converts it to its own
 * type.
 */
package com.telriro.ezcxdriver.http;

import com.google.gson.JsonElement;

/**
 * 普通返回数据类型
 */

public class NormalBody {
    public int code;
    public String message;
    /**
     * 业务数据不能确定，所以用json解析类
     */
    public JsonElement data;
}
