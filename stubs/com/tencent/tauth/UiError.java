// Stand-in for the QQ SDK's com.tencent.tauth.UiError (the fields the app reads).
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;
}
