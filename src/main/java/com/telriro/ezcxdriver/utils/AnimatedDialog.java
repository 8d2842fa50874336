package com.telriro.ezcxdriver.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;

import cn.refactor.lib.colordialog.AnimationLoader;

import com.telriro.ezcxdriver.R;

/**
 * Centred full-width dialog of the withdraw screens, as SettingIPDialog: with animation enabled
 * it plays the in animation on start and closes after the out animation.
 */
abstract class AnimatedDialog extends Dialog {
    private View mDialogView;
    private boolean mIsShowAnim;
    private final Animation animationIn;
    private final Animation animationOut;

    AnimatedDialog(Context context) {
        super(context, R.style.color_dialog);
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
                        AnimatedDialog.super.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Inflates the layout as the content and returns it.
     */
    View setContent(int layoutId) {
        View view = View.inflate(getContext(), layoutId, null);
        setContentView(view);
        Window w = getWindow();
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = w.getAttributes();
        w.setGravity(Gravity.CENTER);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        w.setBackgroundDrawableResource(android.R.color.transparent);
        w.setAttributes(layoutParams);
        mDialogView = w.getDecorView().findViewById(android.R.id.content);
        return view;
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
        if (mIsShowAnim && mDialogView != null) {
            mDialogView.startAnimation(animationOut);
        } else {
            super.dismiss();
        }
    }

    public void setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
    }
}
