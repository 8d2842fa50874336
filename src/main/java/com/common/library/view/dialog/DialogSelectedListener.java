/*
 * No-op confirm and cancel callbacks that showVerifyDialog calls after dismissing; override as
 * needed.
 */
package com.common.library.view.dialog;

public abstract class DialogSelectedListener {
    /**
     * 本回调函数响应确定事件的回调，具体处理逻辑在实现时具体实现
     */
    public void onConfirm(){};

    /**
     * 本回调函数响应取消事件的回调，具体处理逻辑在实现时具体实现
     */
    public void onCancel(){};
}
