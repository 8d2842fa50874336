// Stand-in for Alibaba real-identity's com.alibaba.security.realidentity.RPEventListener (the callback the app
// overrides: result, code, message).
package com.alibaba.security.realidentity;

public interface RPEventListener {
    void onFinish(RPResult result, String code, String message);
}
