/*
 * Shows a bottom, full-width dialog with WeChat chat, WeChat Moments and cancel entries, and
 * passes the two share choices to an ItemClick callback. Optional enter and exit animations run on
 * the window's content view. onStart plays the enter animation, and dismiss() plays the exit
 * animation, whose listener performs the real dismiss once it ends. Animations stay off until
 * setAnimationEnable(true) is called; until then dismiss closes the dialog at once.
 */
package com.telriro.ezcxdriver.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import cn.refactor.lib.colordialog.AnimationLoader;

import com.telriro.ezcxdriver.R;

public class ShareWeiXinDialog extends Dialog implements View.OnClickListener {

    private View mDialogView;
    private Animation animationIn;
    private Animation animationOut;
    private boolean mIsShowAnim;

    TextView tv_wechat, tv_wechatfriend, tv_cancel;

    public ShareWeiXinDialog(Context context) {
        // Delegates to the two-argument constructor, which passes R.style.color_dialog as the
        // style.
        this(context, 0);
    }

    public ShareWeiXinDialog(Context context, int themeResId) {
        super(context, R.style.color_dialog);
        init();
    }

    /**
     * Calls Dialog.dismiss directly and skips the overridden dismiss, so the end of the exit
     * animation does not start the animation again.
     */
    private void callDismiss() {
        super.dismiss();
    }

    private void init() {
        // The default animations come from the colordialog library's AnimationLoader, and the exit
        // animation gets its dismiss listener straight away.
        animationIn = AnimationLoader.getInAnimation(getContext());
        animationOut = AnimationLoader.getOutAnimation(getContext());
        initAnimListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.view_share_weixin, null);
        setContentView(view);

        Window window = getWindow();
        // Zero decor padding, a transparent background and MATCH_PARENT width let the layout fill
        // the bottom edge of the screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);

        // The animations target the window's content frame rather than the inflated layout, so the
        // whole content area animates.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_wechat = (TextView) view.findViewById(R.id.tv_wechat);
        tv_wechatfriend = (TextView) view.findViewById(R.id.tv_wechatfriend);
        tv_wechatfriend.setOnClickListener(this);
        tv_wechat.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the dialog is shown, so the enter animation replays on every show
        // when it is enabled.
        startWithAnimation(mIsShowAnim);
    }

    @Override
    public void dismiss() {
        // Every dismissal, including those from onClick, goes through here. With animations on,
        // the window stays open until the exit animation ends.
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean show) {
        if (show) mDialogView.startAnimation(animationIn);
    }

    private void dismissWithAnimation(boolean show) {
        if (show) {
            mDialogView.startAnimation(animationOut);
        } else {
            super.dismiss();
        }
    }

    private void initAnimListener() {
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // dismiss after the exit animation has finished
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
            case R.id.tv_wechat:
                // Without an ItemClick the share entries do nothing, and the dialog does not even
                // close.
                if (itemClick!=null){
                    itemClick.weixin();
                    dismiss();
                }
                break;
            case R.id.tv_wechatfriend:
                if (itemClick!=null){
                    itemClick.wxfriend();
                    dismiss();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }


    public ShareWeiXinDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    /**
     * Only the reference is swapped; the new set is used from the next onStart.
     */
    public ShareWeiXinDialog setAnimationIn(AnimationSet animIn) {
        animationIn = animIn;
        return this;
    }

    public ShareWeiXinDialog setAnimationOut(AnimationSet animOut) {
        animationOut = animOut;
        // The dismiss listener is attached again because it belongs to the animation object being
        // replaced.
        initAnimListener();
        return this;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    private ItemClick itemClick;

    public interface ItemClick {
        void weixin();

        void wxfriend();
    }
}
