/*
 * No-op callbacks for a click, a confirm with the entered text, and a cancel; subclasses override
 * only those they need.
 */
package com.common.library.view.dialog;

public abstract class DialogInPutListener {
    /**
     * 对话框点击确认事件响应处理，放在响应的具体实现中
     */
    public void onClick(){};

    /**
     * 输入框确认操作，处理输入的内容
     * @param inputValue
     */
    public void onConfirm(String inputValue){};

    /**
     * 取消确认框
     */
    public void onCancel(){};
}
