/*
 * Shows a centered, full-width dialog with a text field and two buttons for entering a domain name
 * or IP address. Confirm strips spaces from the input, refuses an empty result with a toast, and
 * otherwise hands the text to the ItemClick listener, while cancel only notifies it. Neither
 * button closes the dialog, so the listener decides when to dismiss. Showing and dismissing can be
 * animated, and the out animation's listener performs the actual dismissal after it ends.
 */
package com.telriro.ezcxdriver.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.TextView;

import cn.refactor.lib.colordialog.AnimationLoader;

import com.common.library.utils.ToastUtil;
import com.telriro.ezcxdriver.R;

/**
 * 自定义对话框
 */

public class SettingIPDialog extends Dialog implements View.OnClickListener {
    TextView cancel_btn, sure_btn;
    EditText et_ip;
    private View mDialogView;
    /**
     * Defaults to false, so without setAnimationEnable(true) no animation plays and dismiss is
     * immediate.
     */
    private boolean mIsShowAnim;
    private Animation animationIn;
    private Animation animationOut;
    private ItemClick itemClick;

    public SettingIPDialog(Context context) {
        this(context, 0);
    }

    /**
     * The theme argument is ignored, and R.style.color_dialog always applies.
     */
    public SettingIPDialog(Context context, int themeResId) {
        super(context, R.style.color_dialog);
        init();
    }

    /**
     * Bypasses the overridden dismiss so the end of the out animation closes the dialog instead of
     * replaying the animation.
     */
    private void callDismiss() {
        super.dismiss();
    }

    private void init() {
        animationIn = AnimationLoader.getInAnimation(getContext());
        animationOut = AnimationLoader.getOutAnimation(getContext());
        initAnimListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.view_setting_ip, null);
        setContentView(view);

        Window w = getWindow();
        // With no padding, MATCH_PARENT width and a transparent background, the layout fills the
        // screen width while staying vertically centered.
        w.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = w.getAttributes();
        w.setGravity(Gravity.CENTER);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        w.setBackgroundDrawableResource(android.R.color.transparent);
        w.setAttributes(layoutParams);

        // This view is the target of both animations. It exists only after onCreate, which runs
        // before onStart uses it.
        mDialogView = w.getDecorView().findViewById(android.R.id.content);

        cancel_btn = view.findViewById(R.id.cancel_btn);
        sure_btn = view.findViewById(R.id.sure_btn);
        et_ip = view.findViewById(R.id.et_ip);

        cancel_btn.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isAnim) {
        if (isAnim) {
            mDialogView.startAnimation(animationIn);
        }
    }

    private void dismissWithAnimation(boolean isAnim) {
        if (isAnim) {
            mDialogView.startAnimation(animationOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * Closing is posted to the view's queue, so it runs after the animation callback has returned.
     */
    private void initAnimListener() {
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        callDismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel does not close the dialog itself. With no listener set, the button does
            // nothing.
            case R.id.cancel_btn:
                if (itemClick != null) {
                    itemClick.cancelBtn();
                }
                break;

            case R.id.sure_btn:
                // Removes only space characters, wherever they appear. For example, " a b.com "
                // becomes "ab.com", and input made only of spaces becomes empty and is rejected
                // below.
                String ip = et_ip.getText().toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(ip)) {
                    ToastUtil.TextToast(mDialogView.getContext(), "请输入域名或ip");
                    // Returns early, so the listener never receives an empty value.
                    return;
                }

                // The dialog stays open after a valid entry unless the listener dismisses it.
                if (itemClick != null) {
                    itemClick.sureBtn(ip);
                }
                break;
        }
    }

    public SettingIPDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    public SettingIPDialog setAnimationIn(AnimationSet animIn) {
        animationIn = animIn;
        return this;
    }

    /**
     * A new out animation has no listener, so it is attached again. Without that, an animated
     * dismiss would never actually close the dialog.
     */
    public SettingIPDialog setAnimationOut(AnimationSet animOut) {
        animationOut = animOut;
        initAnimListener();
        return this;
    }

    /**
     * sureBtn receives the input with spaces removed and never empty. cancelBtn carries no data.
     */
    public interface ItemClick {
        public void sureBtn(String ip);

        public void cancelBtn();
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
