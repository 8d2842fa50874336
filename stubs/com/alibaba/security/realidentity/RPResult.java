// Stand-in for Alibaba real-identity's com.alibaba.security.realidentity.RPResult (the outcomes the app tests).
package com.alibaba.security.realidentity;

public enum RPResult {
    AUDIT_PASS,
    AUDIT_FAIL,
    AUDIT_NOT
}
