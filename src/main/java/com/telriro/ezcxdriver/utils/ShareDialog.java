/*
 * Shows a bottom dialog with WeChat, WeChat Moments, QQ, Qzone, Weibo and cancel entries, and
 * shares a link or an image through the Umeng ShareAction API. The constructor inflates the layout
 * and wires every entry to onClick. show() then copies the title, content and URL from a
 * ShareInfo, builds the UMImage and, when there is a URL, the UMWeb, and opens the dialog. A tap
 * maps the view id to a SHARE_MEDIA value, share() checks that the matching client is installed,
 * and the Umeng callback toasts the outcome and tells the ShareListener on success. shareWeChat
 * and bmpToByteArray build a WeChat SDK request from the stored drawable instead.
 */
package com.telriro.ezcxdriver.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.common.library.utils.ToastUtil;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.model.entity.share.ShareInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.ByteArrayOutputStream;

/**
 * Bottom sheet with five share targets. show() must run before any target is tapped, because
 * share() sends the web object or image that show() builds.
 */
public class ShareDialog implements View.OnClickListener {

    private Dialog dialog;
    private View contentView;
    private ShareListener mShareListener;
    // 微信的Api
    private IWXAPI iwxapi;
    private String title;
    private String content;
    private String url;
    private Drawable img;
    private final static int THUMB_SIZE = 150;
    private ShareInfo mShareInfo;
    private String postsid;
    private Context mContext;
    private TextView tvWechat, tvWechatfriend, tvQq, tvQzone, tvWeibo, tvCancel;
    private UMWeb mUMWeb;
    private UMImage umImage;
    /**
     * Receives Umeng's outcome for each share started in share(). Only success reaches the
     * ShareListener; errors and cancellations end at a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.TextToast(mContext, "分享成功");
            // mShareListener is whatever show() or setmShareListener stored last.
            mShareListener.onResult();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The platform enum is appended to the failure text so the toast names the target.
            ToastUtil.TextToast(mContext, "分享失败" + platform);

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.TextToast(mContext, "分享取消");

        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

    };

    /**
     * Builds the dialog and wires the click handlers, but nothing is shown until show() is called.
     * mContext must be an Activity, because share() casts it to start a ShareAction.
     */
    public ShareDialog(Context mContext) {
        this.mContext = mContext;

        // The order matters: views are looked up in the inflated contentView, and listeners can
        // only be set once those views exist.
        loadViewLayout();
        findAllViewById();
        initData();
        setListener();
        processLogic();

        int sdkInt = Build.VERSION.SDK_INT;
    }

    // 分享成功后，通知
    public interface ShareListener {
        void onResult();
    }

    private void processLogic() {
    }

    private void setListener() {
        tvWechat.setOnClickListener(this);
        tvWechatfriend.setOnClickListener(this);
        tvQq.setOnClickListener(this);
        tvQzone.setOnClickListener(this);
        tvWeibo.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    private void initData() {
    }

    private void loadViewLayout() {
        // The dialog_share layout supplies the entry ids that findAllViewById looks up and onClick
        // switches on.
        dialog = new Dialog(mContext, R.style.CustomDialog);
        contentView = View.inflate(mContext, R.layout.dialog_share, null);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Gravity and size are written into the window's attribute object: bottom, full width and
        // content height.
        lp.gravity= Gravity.BOTTOM;
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
    }


    private void findAllViewById() {
        tvWechat = (TextView) contentView.findViewById(R.id.tv_wechat);
        tvWechatfriend = (TextView) contentView.findViewById(R.id.tv_wechatfriend);
        tvQq = (TextView) contentView.findViewById(R.id.tv_qq);
        tvQzone = (TextView) contentView.findViewById(R.id.tv_qzone);
        tvWeibo = (TextView) contentView.findViewById(R.id.tv_weibo);
        tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
    }

    /**
     * 设置分享信息，显示Dialog
     *
     * @param shareInfo
     * @param drawable
     */
    public void show(ShareInfo shareInfo, Drawable drawable, ShareListener shareListener) {
        this.mShareListener = shareListener;
        title = shareInfo.getTitle();
        content = shareInfo.getContent();
        url = shareInfo.getUrl();
        img = drawable;
        // A non-empty image string from ShareInfo becomes the UMImage; otherwise the launcher icon
        // is used, so umImage is never null after show().
        if (!TextUtils.isEmpty(shareInfo.getImage())) {
            umImage = new UMImage(mContext, shareInfo.getImage());
        } else {
            umImage = new UMImage(mContext,
                    R.drawable.ic_launcher);
        }


        // The web object is built only when the URL is non-empty. Otherwise mUMWeb is cleared and
        // only the image is shared.
        mUMWeb = null;
        // An empty URL leaves mUMWeb null, and share() then sends only umImage.
        if (!TextUtils.isEmpty(url)) {
            mUMWeb = new UMWeb(url);
            mUMWeb.setTitle(title);
            mUMWeb.setThumb(umImage);

            if (!TextUtils.isEmpty(content)) {
                mUMWeb.setDescription(content);

            } else {
                // Empty content gives a description of four spaces rather than an empty one. For
                // example, content "" yields "    ".
                mUMWeb.setDescription("    ");
            }
        }


        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Cancel has no case, so it only reaches the cancel() below; every other entry starts a
        // share first.
        switch (v.getId()) {
            case R.id.tv_wechat:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_wechatfriend:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_qzone:
                share(SHARE_MEDIA.QZONE);
                break;
            case R.id.tv_weibo:
                share(SHARE_MEDIA.SINA);
                break;

        }
        // The dialog closes on every tap, whether or not a share was started.
        dialog.cancel();
    }

    private void share(SHARE_MEDIA shareType) {
        // Whether the chosen platform's client is installed.
        boolean clientInstalled = false;

        // The QQ message is the default, so QQ and QZONE keep it without setting it, while SINA
        // and both WeChat targets overwrite it.
        String error = "请安装qq客户端";
        if (SHARE_MEDIA.SINA == shareType) {
            clientInstalled = StringUtils.isWEIBOClientAvailable(mContext);
            error = "请安装微博客户端";
        } else if (SHARE_MEDIA.WEIXIN == shareType || shareType == SHARE_MEDIA.WEIXIN_CIRCLE) {
            clientInstalled = StringUtils.isWeixinAvilible(mContext);
            error = "请安装微信客户端";
        } else if (SHARE_MEDIA.QQ == shareType) {
            clientInstalled = StringUtils.isQQClientAvailable(mContext);
        } else if (SHARE_MEDIA.QZONE == shareType) {
            clientInstalled = StringUtils.isQQClientAvailable(mContext);
        } else {
            // Any other platform clears the message, so that target neither shares nor shows a
            // toast.
            error = "";
        }

        // For example, tapping Weibo with no Weibo client leaves clientInstalled false, and the
        // Weibo install message is toasted.
        if (clientInstalled) {
            ShareAction shareAction = new ShareAction((Activity) mContext).setPlatform(shareType)
                    .setCallback(umShareListener);
            // A link share takes priority when show() built mUMWeb; otherwise only the image is
            // sent.
            if (mUMWeb != null) {
                shareAction.withMedia(mUMWeb);
            } else {
                shareAction.withMedia(umImage);
            }
            shareAction.share();

        } else {
            if (!TextUtils.isEmpty(error)) {
                ToastUtil.TextToast(mContext, error);

            }
        }
    }

    /**
     * Builds a WeChat SDK request from the title, content and drawable stored by show(). A flag of
     * 0 targets a chat session and any other value targets the timeline.
     */
    private void shareWeChat(int flag) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.title = title;
        mediaMessage.description = content;
        if (img == null) {// 只需要分享文本
            // The transaction id is a type prefix plus the current time in milliseconds, for
            // example "text" followed by the timestamp.
            req.transaction = "text" + System.currentTimeMillis();
            WXTextObject textObject = new WXTextObject();
            textObject.text = content;
            mediaMessage.mediaObject = textObject;
        } else {// 分享的是图片
            req.transaction = "img" + System.currentTimeMillis();
            // img must be a BitmapDrawable here, because the cast fails for any other Drawable
            // type.
            BitmapDrawable bd = (BitmapDrawable) img;
            Bitmap bitmap = bd.getBitmap();
            WXImageObject mediaObject = new WXImageObject(bitmap);
            mediaMessage.mediaObject = mediaObject;
            // The thumbnail is forced to 150x150 whatever the aspect ratio, so a 600x400 bitmap
            // becomes a square. It is recycled once it has been encoded.
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE,
                    THUMB_SIZE, true);
            mediaMessage.thumbData = bmpToByteArray(thumb, true);
        }
        req.message = mediaMessage;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        iwxapi.sendReq(req);
    }

    /**
     * Encodes the bitmap as PNG in memory; PNG is lossless, so the quality value of 100 has no
     * effect. With needRecycle true the bitmap is unusable afterwards, so pass only a bitmap the
     * caller owns.
     */
    public byte[] bmpToByteArray(final Bitmap bm, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling after compress does no harm, because the encoded bytes are already in the
        // stream.
        if (needRecycle) bm.recycle();
        byte[] result = output.toByteArray();
        // Closing a ByteArrayOutputStream has no effect; the byte array was already copied out
        // above.
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public ShareListener getmShareListener() {
        return mShareListener;
    }

    public void setmShareListener(ShareListener mShareListener) {
        this.mShareListener = mShareListener;
    }
}
