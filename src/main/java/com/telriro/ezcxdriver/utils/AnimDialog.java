package com.telriro.ezcxdriver.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;

import cn.refactor.lib.colordialog.AnimationLoader;

import com.telriro.ezcxdriver.R;

/**
 * Shared part of the order dialogs, as in SettingIPDialog: a full-width window at the given
 * gravity whose content grows in on show and, with animation enabled, shrinks out before it
 * closes.
 */
public abstract class AnimDialog extends Dialog {
    private View mDialogView;
    private boolean mIsShowAnim;
    private Animation animationIn;
    private Animation animationOut;

    public AnimDialog(Context context) {
        super(context, R.style.color_dialog);
        animationIn = AnimationLoader.getInAnimation(getContext());
        animationOut = AnimationLoader.getOutAnimation(getContext());
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted so the window closes after the draw pass that ended the animation.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        closeNow();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Inflates layoutId as the content at gravity, full width, and returns it.
     */
    protected View setUp(int layoutId, int gravity) {
        View view = View.inflate(getContext(), layoutId, null);
        setContentView(view);
        Window w = getWindow();
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = w.getAttributes();
        w.setGravity(gravity);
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
        if (mIsShowAnim && mDialogView != null && isShowing()) {
            mDialogView.startAnimation(animationOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * Closes at once, skipping the out animation (for a choice that ends the screen).
     */
    protected void closeNow() {
        super.dismiss();
    }

    public AnimDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }
}
