package com.telriro.ezcxdriver.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.TextView;

import cn.refactor.lib.colordialog.AnimationLoader;

import com.telriro.ezcxdriver.R;

/**
 * Centred dialog telling that a permission is off, with "取消" and "去设置". Both buttons close it;
 * "去设置" first calls ItemClick.sureBtn(), where the caller opens the system settings page.
 */
public class PermissionTipDialog extends Dialog implements View.OnClickListener {
    private final String message;
    private View mDialogView;
    private boolean mIsShowAnim;
    private Animation animationIn;
    private Animation animationOut;
    private ItemClick itemClick;

    protected PermissionTipDialog(Context context, String message) {
        super(context, R.style.color_dialog);
        this.message = message;
        animationIn = AnimationLoader.getInAnimation(getContext());
        animationOut = AnimationLoader.getOutAnimation(getContext());
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        PermissionTipDialog.super.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.view_permission_tip, null);
        setContentView(view);

        Window w = getWindow();
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = w.getAttributes();
        w.setGravity(Gravity.CENTER);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        w.setBackgroundDrawableResource(android.R.color.transparent);
        w.setAttributes(layoutParams);
        mDialogView = w.getDecorView().findViewById(android.R.id.content);

        ((TextView) view.findViewById(R.id.tv_content)).setText(message);
        view.findViewById(R.id.cancel_btn).setOnClickListener(this);
        view.findViewById(R.id.sure_btn).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mIsShowAnim) {
            mDialogView.startAnimation(animationIn);
        }
    }

    @Override
    public void dismiss() {
        // With animation on, closing waits until the out animation ends.
        if (mIsShowAnim) {
            mDialogView.startAnimation(animationOut);
        } else {
            super.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sure_btn && itemClick != null) {
            itemClick.sureBtn();
        }
        dismiss();
    }

    public PermissionTipDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    public interface ItemClick {
        void sureBtn();
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
