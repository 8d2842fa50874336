/*
 * Response shape that keeps only the status code and message, for calls whose payload is not read.
 */
package com.telriro.ezcxdriver.http;

/**
 * 无返回值的类型
 */

public class NoResult {
    public int code;
    public String message;
}
