package com.telriro.ezcxdriver.utils;

/**
 * Settings of the share platforms (WeChat, QQ, Weibo) for the share SDK, made once when the
 * application starts. This build carries no platform keys, so there is nothing to set.
 */
public class PlatformConfigUitl {
    public static void init() {
    }
}
