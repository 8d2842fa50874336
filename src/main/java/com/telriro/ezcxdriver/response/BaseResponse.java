/*
 * Generic holder for the server's code, message and data, where data takes the type given by T.
 */
package com.telriro.ezcxdriver.response;

/**
 * Server answer {code, message, data}; code 200 means success.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T data;

    public boolean isSucceed() {
        // Any other code fails, including 0 when the answer has no code field.
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
