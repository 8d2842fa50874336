/*
 * Screen where a driver pays for an order on someone else's behalf. On start it loads the order
 * price and the allowed pay mode from the server, lets the driver pick WeChat Pay or Alipay, and
 * submits the payment. The orderId extra and the payWay field are shared state.
 * driverGenerationOfPayment sets payWay, the two payment rows overwrite it, and the pay button
 * routes on it. "wxPay" or "aliPay" go through realDriverConfirmPay, which hands signed parameters
 * to weixinpay or alipay; any other value goes to falseDriverConfirmPay. Alipay results return
 * from a worker thread through mHandler, which posts event 8889 on success; this screen closes
 * whenever that event is posted.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.common.library.utils.ToastUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.NoResult;
import com.telriro.ezcxdriver.http.NormalBody;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.ConfirmPayInfo;
import com.telriro.ezcxdriver.model.entity.user.IsRealPayPro;
import com.telriro.ezcxdriver.model.entity.user.PayResult;
import com.telriro.ezcxdriver.model.entity.user.RealPayModel;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverDriverPayActivity extends BaseFragmentActivity  {


    /**
     * Set to this activity in initData and used as the Context for toasts, the loading dialog,
     * PayTask and every Intent built here.
     */
    private FragmentActivity mContext;
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.rl_pay_treasure)
    RelativeLayout rl_pay_treasure;
    @BindView(R.id.rl_wechat_payment)
    RelativeLayout rl_wechat_payment;
    /**
     * Holds the two payment choices; it is visible only when the server allows real payment
     * without false payment.
     */
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;

    @BindView(R.id.img_pay_treasure)
    ImageView img_pay_treasure;
    @BindView(R.id.img_wechat_payment)
    ImageView img_wechat_payment;

    /**
     * Read from the "orderId" Intent extra; it stays null if the extra is absent and is sent
     * unchanged to all three server calls.
     */
    private String orderId;
    /**
     * Takes the values "wxPay", "aliPay" or "falsePay", or stays null until the load response sets
     * it; if the driver taps pay while it is still null, the false-pay branch runs.
     */
    private String payWay;

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_pay;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        //注册
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_main_title)
                .init();

        tv_pagetitle.setText("司机代付");

        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }

        // Starts the load as soon as the views are ready; the price and payment area keep their
        // layout state until the response arrives.
        driverGenerationOfPayment(orderId);
    }

    /**
     * POSTING runs this on the thread that posts. mHandler posts 8889 from the main thread after a
     * successful Alipay payment, so this screen also closes on its own post. Other message types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType msg) {
        switch (msg.getMsgType()) {
            case 8889://订单状态改变

                finish();
                break;
        }

    }

    @Override
    protected void setListener() {
        // Only these three views are routed to the click switch below.
        tv_pay.setOnClickListener(this);
        rl_wechat_payment.setOnClickListener(this);
        rl_pay_treasure.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.tv_pay:

                // Both real-pay choices make the same call, and realDriverConfirmPay reads payWay
                // again to pick the SDK. A null payWay or "falsePay" falls through to
                // falseDriverConfirmPay; isEmpty guards against null before equals.
                if (!TextUtils.isEmpty(payWay) && payWay.equals("wxPay")) {

                    realDriverConfirmPay(orderId);
                } else if (!TextUtils.isEmpty(payWay) && payWay.equals("aliPay")) {

                    realDriverConfirmPay(orderId);
                } else {
                    falseDriverConfirmPay(orderId);
                }

                break;
            case R.id.rl_wechat_payment:
                // Choosing a row only changes payWay and swaps the two check icons; nothing is
                // sent until tv_pay is tapped.
                payWay = "wxPay";
                img_wechat_payment.setImageResource(R.mipmap.icon_selected);
                img_pay_treasure.setImageResource(R.mipmap.icon_circle_not_selected);
                break;
            case R.id.rl_pay_treasure:
                payWay = "aliPay";
                img_wechat_payment.setImageResource(R.mipmap.icon_circle_not_selected);
                img_pay_treasure.setImageResource(R.mipmap.icon_selected);
                break;


            default:
                break;
        }
    }

    /**
     * 使用Activity的类名进行页面的跳转
     */
    private void startActivity(Class clz) {
        startActivity(new Intent(mContext, clz));
    }


    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the bus stops delivering 8889 to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * 微信充值调起
     */
    private void weixinpay(ConfirmPayInfo pay) {
        // A null response object shows the failure toast and returns before any WeChat request is
        // built.
        if (null == pay) {
            ToastUtil.TextToast(mContext, "获取充值信息失败,请稍后！");
            return;
        }
        PayReq request = new PayReq();
        //微信的appid
        request.appId = pay.getWxPayParam().getAppid();
        //微信支付的应用商户的id
        request.partnerId = pay.getWxPayParam().getPartnerid();
        //获取预付款返回的 必填
        request.prepayId = "" + pay.getWxPayParam().getPrepayid();
        //订单随机串 必填
        request.nonceStr = pay.getWxPayParam().getNoncestr();
        //时间戳 必填
        request.timeStamp = pay.getWxPayParam().getTimestamp();
        // packageValue则填写Sign=WXPay 必填
        request.packageValue = "Sign=WXPay";
        //签名
        request.sign = pay.getWxPayParam().getSign();
        //全部为必填把在通过微信的api调用方法如果没有出现任何问题就会出现调起支付的页面
        api.sendReq(request);

    }


    /**
     * PayTask.payV2 blocks, so it runs on a new thread and its result map is handed back through
     * mHandler. If the Alipay parameter string is empty, the thread ends without sending a
     * message, and the driver sees no toast or result.
     */
    public void alipay(final ConfirmPayInfo mPayInfoPo) {
        if (null == mPayInfoPo) {
            ToastUtil.TextToast(mContext, "获取充值信息失败,请稍后！");
            return;
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                if (mPayInfoPo != null && !TextUtils.isEmpty(mPayInfoPo.getAliPayParam())) {
                    // The second payV2 argument, true, asks the SDK to show its own loading
                    // indicator while the payment runs.
                    PayTask alipay = new PayTask(mContext);
                    // 得到返回值
                    Map<String, String> result = alipay.payV2(mPayInfoPo.getAliPayParam(), true);
                    // The what value of 1 is the only case mHandler acts on; any other value is
                    // dropped.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created without an explicit Looper, the Handler binds to the thread that builds the
     * activity, the main thread, so toasts and finish run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // Example routing: a status of "9000" toasts, posts 8889 and closes. "8000"
                    // only toasts and keeps the screen open. "4000", "4001", "6001" and "6002"
                    // each show their own message. Any other status shows nothing.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.TextToast(mContext, "支付成功");

                        // Posting 8889 notifies any other subscribers and also closes this screen
                        // through helloEventBus, before the explicit finish below.
                        StateType msg1 = new StateType(8889);
                        EventBus.getDefault().post(msg1);

                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.TextToast(mContext, "支付结果确认中");

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误

                            if (TextUtils.equals(resultStatus, "4000")) {
                                ToastUtil.TextToast(mContext, "支付失败：系统异常");
                            }
                            if (TextUtils.equals(resultStatus, "4001")) {
                                ToastUtil.TextToast(mContext, "支付失败：订单参数错误");
                            }
                            if (TextUtils.equals(resultStatus, "6001")) {
                                ToastUtil.TextToast(mContext, "支付失败：用户取消支付");
                            }
                            if (TextUtils.equals(resultStatus, "6002")) {
                                ToastUtil.TextToast(mContext, "支付失败：网络连接异常");
                            }
                        }
                    }
                    break;
                }


                default:
                    break;
            }
        }
    };


    /**
     * Sets payWay from two server flags. If helpPayType is true and falseHelpPayType is false, the
     * choices are shown and WeChat becomes the default. Every other combination hides the choices
     * and sets "falsePay"; for example, true/true or false/anything both lead to the false-pay
     * call.
     */
    private void driverGenerationOfPayment(String orderId) {
        MainAppApplication.loadingDefault(mContext);
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext())).driverGenerationOfPayment(orderId)
                .enqueue(new Callback<NormalBody>() {
                    @Override
                    public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                        // Dismissed first in both callbacks, so the dialog opened by
                        // loadingDefault is closed on every outcome.
                        ViewUtil.hideLoading();
                        // There are two layers of status: the HTTP code checked here and the code
                        // inside the body checked below. A non-200 HTTP response only toasts its
                        // message.
                        if (response.code() == 200) {

                            NormalBody body = response.body();
                            // A body code of 401 clears the cached login and opens LoginActivity
                            // without closing this screen. 420 toasts and closes it. Any other
                            // non-200 code only toasts.
                            if (body.code == 200) {

                                Gson gson = new Gson();
                                // body.data is parsed with Gson; a null result leaves the price
                                // and payWay untouched, so payWay stays null.
                                IsRealPayPro pro = gson.fromJson(body.data, IsRealPayPro.class);
                                if (pro != null) {

                                    // The price is shown using Java's default string conversion,
                                    // with no currency formatting.
                                    tv_price.setText("" + pro.orderPrice);

                                    if (pro.helpPayType && pro.falseHelpPayType) {
                                        ll_pay.setVisibility(View.GONE);
                                        payWay = "falsePay";
                                    } else if (pro.helpPayType && !pro.falseHelpPayType) {
                                        ll_pay.setVisibility(View.VISIBLE);
                                        payWay = "wxPay";
                                    } else {
                                        ll_pay.setVisibility(View.GONE);
                                        payWay = "falsePay";
                                    }
                                }

                            } else if (body.code == 401) {

                                ToastUtil.TextToast(mContext, body.message);
                                // Drops the saved login under this key, so the login screen starts
                                // without stored user data.
                                mFileCache.remove("LOGIN_USER_DATA");
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                startActivity(intent);
                            } else if (body.code == 420) {
                                ToastUtil.TextToast(mContext, body.message);
                                finish();
                            } else {
                                ToastUtil.TextToast(mContext, body.message);
                            }

                        } else {
                            ToastUtil.TextToast(mContext, response.message());
                        }

                    }

                    @Override
                    public void onFailure(Call<NormalBody> call, Throwable t) {
                        ViewUtil.hideLoading();
                        ToastUtil.TextToast(mContext, "连接失败");

                    }
                });
    }


    /**
     * Sends the orderId together with the current payWay. On success, payWay is read again at
     * response time to decide which SDK receives the ConfirmPayInfo.
     */
    private void realDriverConfirmPay(String orderId) {
        RealPayModel model = new RealPayModel();
        model.orderId = orderId;
        model.payType = payWay;

        MainAppApplication.loadingDefault(mContext);
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext())).realDriverConfirmPay(model)
                .enqueue(new Callback<NormalBody>() {
                    @Override
                    public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                        ViewUtil.hideLoading();
                        if (response.code() == 200) {

                            NormalBody body = response.body();
                            if (body.code == 200) {

                                Gson gson = new Gson();
                                // If parsing yields null, nothing further happens after the
                                // loading dialog is hidden.
                                ConfirmPayInfo info = gson.fromJson(body.data, ConfirmPayInfo.class);

                                if (info != null) {

                                    if (!TextUtils.isEmpty(payWay) && payWay.equals("wxPay")) {

                                        weixinpay(info);
                                    } else if (!TextUtils.isEmpty(payWay) && payWay.equals("aliPay")) {

                                        alipay(info);
                                    }

                                }

                            } else if (body.code == 401) {

                                ToastUtil.TextToast(mContext, body.message);
                                mFileCache.remove("LOGIN_USER_DATA");
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                ToastUtil.TextToast(mContext, body.message);
                            }

                        } else {
                            ToastUtil.TextToast(mContext, response.message());
                        }

                    }

                    @Override
                    public void onFailure(Call<NormalBody> call, Throwable t) {
                        ViewUtil.hideLoading();
                        ToastUtil.TextToast(mContext, "连接失败");

                    }
                });
    }

    /**
     * Always sends payType "falsePay", whatever payWay holds, and expects a response with no data
     * payload.
     */
    private void falseDriverConfirmPay(String orderId) {

        RealPayModel model = new RealPayModel();
        model.orderId = orderId;
        model.payType = "falsePay";

        MainAppApplication.loadingDefault(mContext);
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext())).falseDriverConfirmPay(model)
                .enqueue(new Callback<NoResult>() {
                    @Override
                    public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                        ViewUtil.hideLoading();
                        if (response.code() == 200) {

                            NoResult result = response.body();
                            // On 200 it shows the server message and closes without posting 8889.
                            // 401 sends the driver to login, and other codes only toast.
                            if (result.code == 200) {

                                ToastUtil.TextToast(mContext, result.message);

                                finish();

                            } else if (result.code == 401) {

                                ToastUtil.TextToast(mContext, result.message);
                                mFileCache.remove("LOGIN_USER_DATA");
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                ToastUtil.TextToast(mContext, result.message);
                            }

                        } else {
                            ToastUtil.TextToast(mContext, response.message());
                        }

                    }

                    @Override
                    public void onFailure(Call<NoResult> call, Throwable t) {
                        ViewUtil.hideLoading();
                        ToastUtil.TextToast(mContext, "连接失败");

                    }
                });

    }
}
