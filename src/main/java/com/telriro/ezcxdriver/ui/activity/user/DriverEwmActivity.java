/*
 * Shows the driver's QR code image fetched from the server and lets the user share it to a WeChat
 * chat or the timeline. initData styles the title bar, creates the share dialog, registers the
 * WeChat API client and then calls getEwmImg. getEwmImg loads the returned image URL into img_ewm
 * and also starts getBitmap, which downloads the same URL on a background thread into the static
 * bitmap field. The share handlers read that field, so a share goes out only after the download
 * has produced a bitmap; until then a toast asks the user to retry. The activity registers with
 * EventBus in initData, unregisters in onDestroy, and finishes itself when a StateType event with
 * type 3333 arrives.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.common.library.utils.ToastUtil;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.NormalBody;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.utils.ImageUtil;
import com.telriro.ezcxdriver.utils.ShareWeiXinDialog;
import com.telriro.ezcxdriver.utils.StringUtils;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 司机二维码
 */
public class DriverEwmActivity extends BaseFragmentActivity {
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.img_ewm)
    ImageView img_ewm;
    @BindView(R.id.view_no_data)
    LinearLayout view_no_data;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.loading_layout)
    FrameLayout loading_layout;
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.llyt_topbar)
    LinearLayout llyt_topbar;
    private FragmentActivity mContext;

    private BaseUiListener listener;
    private ShareWeiXinDialog shareWeiXinDialog;

    private IWXAPI iwxapi;
    /**
     * Static, so it is shared by all instances and is written by the download thread started in
     * getBitmap. It stays null until an image decodes successfully, and both share handlers check
     * it before calling wxShare.
     */
    private static Bitmap bitmap;

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_ewm;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Pairs with the unregister in onDestroy; without this registration helloEventBus never
        // receives StateType events.
        EventBus.getDefault().register(this);
        tv_pagetitle.setText("我的二维码");
        llyt_topbar.setBackgroundResource(R.color.white);
        tv_pagetitle.setTextColor(getResources().getColor(R.color.black_33));
        ib_back.setImageResource(R.mipmap.back_normal);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("分享");
        listener = new BaseUiListener();
        shareWeiXinDialog = new ShareWeiXinDialog(mContext);
        //微信注册
        reg2Wx();
        getEwmImg();
    }

    /**
     * 收到类型为3333的事件时关闭页面
     *
     * @param msgType 事件类型
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType msgType) {
        // With ThreadMode.POSTING this runs on whatever thread posted the event, so finish() is
        // called from that thread.
        if (msgType.getMsgType() == 3333) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setListener() {
        tv_right.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.tv_refresh:
                // Re-requests the QR code; a successful response also starts a fresh background
                // download into bitmap.
                getEwmImg();
                break;
            case R.id.tv_right://分享
                if (shareWeiXinDialog != null) {
                    shareWeiXinDialog.show();
                    // The item-click callback is replaced on every tap of share. Both branches
                    // first require the client to be installed and bitmap to be ready, and differ
                    // only in the scene passed to wxShare.
                    shareWeiXinDialog.setItemClick(new ShareWeiXinDialog.ItemClick() {
                        @Override
                        public void weixin() {
                            boolean isWXAvilable = StringUtils.isWeixinAvilible(mContext);
                            if (!isWXAvilable) {
                                ToastUtil.TextToast(mContext, "请安装微信客户端");
                                return;
                            }
                            if (bitmap != null) {
                                wxShare(SendMessageToWX.Req.WXSceneSession);//SendMessageToWX.Req.WXSceneSession是分享到好友会话
                            } else {
                                ToastUtil.TextToast(mContext, "图片正在合成，请稍后再试");
                            }
                        }

                        @Override
                        public void wxfriend() {
                            boolean isWXAvilable = StringUtils.isWeixinAvilible(mContext);
                            if (!isWXAvilable) {
                                ToastUtil.TextToast(mContext, "请安装微信客户端");
                                return;
                            }
                            if (bitmap != null) {
                                wxShare(SendMessageToWX.Req.WXSceneTimeline);//SendMessageToWX.Req.WXSceneTimeline是分享到朋友圈
                            } else {
                                ToastUtil.TextToast(mContext, "图片正在合成，请稍后再试");
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 微信分享
     */
    private void wxShare(int flag) {
        // The full image comes from createBitmapThumbnail1(bitmap, 1) and the thumbnail from
        // createBitmapThumbnail. Both are turned into bytes with bmpToByteArray(..., false), and
        // flag selects the target scene.
        WXImageObject imageObject = new WXImageObject();
        //压缩图片
        Bitmap bmp = StringUtils.createBitmapThumbnail1(bitmap, 1);
        //设置图片数据
        byte[] bytes = StringUtils.bmpToByteArray(bmp, false);
        imageObject.imageData = bytes;
        //描述对象
        WXMediaMessage msg = new WXMediaMessage(imageObject);
        Bitmap thumbBmp = StringUtils.createBitmapThumbnail(bitmap);
        //设置缩略图
        msg.thumbData = StringUtils.bmpToByteArray(thumbBmp, false);
        //构造一个请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds is the transaction id, so two shares made in different
        // milliseconds get different ids.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag;
        //调用api接口,发送数据
        iwxapi.sendReq(req);
    }

    /**
     * 注册微信
     */
    private void reg2Wx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的示例
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // 将应用的appId注册到微信
        iwxapi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * 分享回调
     */
    private class BaseUiListener implements IUiListener {

        /**
         * These callbacks only show toasts; onError also logs the error message, detail and code
         * together on one line.
         */
        @Override
        public void onComplete(Object o) {
            ToastUtil.TextToast(mContext, "分享成功");
        }

        @Override
        public void onError(UiError e) {
            Log.e("UiError", e.errorMessage + " " + e.errorDetail + " " + e.errorCode);
            ToastUtil.TextToast(mContext, "分享错误");
        }

        @Override
        public void onCancel() {
            ToastUtil.TextToast(mContext, "分享取消");
        }
    }

    //将URL转换为bitmap
    public static Bitmap getBitmap(String path_) {
        // The download runs on a new thread, and its result is delivered only through the static
        // bitmap field once that thread finishes. The value returned here is whatever the field
        // held when the thread was started, and getEwmImg ignores it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                HttpURLConnection conn = null;
                URL url = null;
                try {
                    url = new URL(path_);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    inputStream = conn.getInputStream();
                    // decodeStream yields null when the data is not a decodable image. The null
                    // check leaves bitmap null in that case, so the share handlers keep showing
                    // the retry toast.
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    if (bitmap != null) {
                        // Scales to exactly 200x200 pixels without filtering and ignores the
                        // aspect ratio; for example, a 400x300 image becomes 200x200.
                        bitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, false);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The stream and the connection are released in finally, whether decoding
                    // succeeded or threw.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
        return bitmap;
    }

    /**
     * 获取二维码图片
     */
    private void getEwmImg() {
        // Builds the API against the host stored through UserDataUtil and enqueues the call. On
        // Android, Retrofit delivers these callbacks on the main thread, which is why they touch
        // views directly.
        Call<NormalBody> call = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext())).getDriverEwm();
        call.enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                // Null checks guard against views that the binding's unbind() has already cleared
                // when a late response arrives.
                if (loading_layout != null) {
                    loading_layout.setVisibility(View.GONE);
                }
                if (view_no_data != null) {
                    view_no_data.setVisibility(View.GONE);
                }
                ViewUtil.hideLoading();
                // Status is checked at two levels. A non-200 HTTP code only toasts the number.
                // With HTTP 200, body.code 401 clears the saved login and opens LoginActivity, and
                // any other code besides 200 shows body.message in the no-data view.
                if (response.code() == 200) {
                    NormalBody body = response.body();
                    if (body.code == 200) {
                        // The same URL is used twice: loaded into img_ewm for display and
                        // downloaded separately into bitmap for sharing.
                        if (body.data != null && !TextUtils.isEmpty(body.data.getAsString())) {
                            ImageUtil.loadPicture(mContext, img_ewm, body.data.getAsString(), 0);
                            getBitmap(body.data.getAsString());
                        }
                    } else if (body.code == 401) {
                        // Clears the cached login data stored under LOGIN_USER_DATA before opening
                        // LoginActivity; this activity is not finished here.
                        mFileCache.remove("LOGIN_USER_DATA");
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        ToastUtil.TextToast(mContext, body.message);
                    } else {
                        if (loading_layout != null) {
                            loading_layout.setVisibility(View.GONE);
                        }
                        if (view_no_data != null) {
                            view_no_data.setVisibility(View.VISIBLE);
                            tv_message.setText(body.message);
                        }
                    }
                } else {
                    ToastUtil.TextToast(mContext, response.code() + "");
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                // On a transport failure only the shared loading indicator is hidden and a toast
                // is shown; loading_layout and view_no_data are left unchanged.
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "网络连接异常");
            }
        });
    }
}
