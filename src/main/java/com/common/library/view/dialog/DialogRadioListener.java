/*
 * Default no-op callbacks; DialogHelper calls only onChecked, passing the tapped row index.
 */
package com.common.library.view.dialog;

/**
 * 重写其中的方法，根据用户选择执行相应的操作
 */
public class DialogRadioListener {
    public void onChecked(int which){};

    public void coleDialog(){};

    public void onStartIntent(){};
}
