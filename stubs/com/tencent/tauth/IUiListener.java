// Stand-in for the QQ SDK's com.tencent.tauth.IUiListener (the callbacks the app overrides).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
