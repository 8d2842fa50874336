/*
 * Lets a driver enter tolls, parking and other fees plus a remark for an order, and shows the
 * order's actual price loaded from the server. initData reads the "orderId" extra and, when it is
 * non-empty, calls getOrderVo to fill tv_price. A tap on tv_pay parses the amounts, and
 * driverAffirmPrice posts them as a ConfirnPriceModel. When that succeeds, the server's reply may
 * send the driver on to DriverDriverPayActivity before this screen finishes. The activity listens
 * on the default EventBus between initData and onDestroy, and a StateType event there can close
 * it.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.common.library.utils.ToastUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.NormalBody;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.ConfirnPriceModel;
import com.telriro.ezcxdriver.model.entity.user.OrderData;
import com.telriro.ezcxdriver.model.entity.user.OrderPro;
import com.telriro.ezcxdriver.utils.StringUtils;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 确认费用
 */

public class DriverConfirmPriceActivity extends BaseFragmentActivity {
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.et_luqiao)
    EditText et_luqiao;
    @BindView(R.id.et_tc)
    EditText et_tc;
    @BindView(R.id.et_other)
    EditText et_other;
    @BindView(R.id.et_memo)
    EditText et_memo;
    @BindView(R.id.tv_pay)
    TextView tv_pay;

    /**
     * Set from the "orderId" extra. It is used both for the lookup in getOrderVo and as
     * ConfirnPriceModel.orderId on submit.
     */
    private String orderId;
    /**
     * Assigned in initData before any request is made. The callbacks use it for toasts, dialogs
     * and Intents.
     */
    private FragmentActivity mContext;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {

    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_confirm_price;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Registration here is undone in onDestroy, so events only arrive while the screen exists.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();

        tv_pagetitle.setText("确认费用");
        StringUtils.setEditTextInhibitInputSpace(et_luqiao);
        StringUtils.setEditTextInhibitInputSpace(et_memo);
        StringUtils.setEditTextInhibitInputSpace(et_other);
        StringUtils.setEditTextInhibitInputSpace(et_tc);

        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
        // If the extra is missing or empty, no lookup runs, no loading dialog appears, and
        // tv_price keeps the text from its layout.
        if (!TextUtils.isEmpty(orderId)) {
            getOrderVo(orderId);
        }
    }

    /**
     * Events are delivered on the posting thread. Message type 2291 finishes the screen, and all
     * other types fall through to default.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        switch (stateType.getMsgType()) {
            case 2291:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListener() {
        tv_pay.setOnClickListener(this);
    }

    @Override
    protected void onClick(int v) {
        switch (v) {
            case R.id.tv_pay:
                // Empty fields yield null amounts. For example, tolls "20", parking "5" and an
                // empty other field send tolls 20.0, parkingMoney 5.0 and otherMoney null.
                String luqiao = et_luqiao.getText().toString();
                String other = et_other.getText().toString();
                String tc = et_tc.getText().toString();
                String memo = et_memo.getText().toString();

                BigDecimal tolls = null, parkingMoney = null, otherMoney = null;
                // Parsing goes via Double, so "8.50" becomes 8.5 and "1e2" becomes 100.0.
                // Unparseable text, and "NaN" rejected by BigDecimal.valueOf, throw
                // NumberFormatException.
                try {
                    if (!TextUtils.isEmpty(luqiao)) {
                        tolls = BigDecimal.valueOf(Double.valueOf(luqiao));
                    }

                    if (!TextUtils.isEmpty(other)) {
                        otherMoney = BigDecimal.valueOf(Double.valueOf(other));
                    }

                    if (!TextUtils.isEmpty(tc)) {
                        parkingMoney = BigDecimal.valueOf(Double.valueOf(tc));
                    }
                } catch (NumberFormatException e) {
                    // Any bad amount stops here with a toast, and nothing is sent.
                    ToastUtil.TextToast(mContext, "请输入正确的金额");
                    break;
                }
                driverAffirmPrice(tolls, parkingMoney, otherMoney, memo);
                break;
        }
    }

    private void startActivity(Class cls) {
        Intent it = new Intent(mContext, cls);
        startActivity(it);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
     * Maps luqiao to tolls, tc to parkingMoney and other to otherMoney, then shows the loading
     * dialog that the callbacks hide.
     */
    private void driverAffirmPrice(BigDecimal luqiao, BigDecimal tc, BigDecimal other, String memo) {
        ConfirnPriceModel confirnPriceModel = new ConfirnPriceModel();
        confirnPriceModel.additionalRemark = memo;
        confirnPriceModel.orderId = orderId;
        confirnPriceModel.otherMoney = other;
        confirnPriceModel.parkingMoney = tc;
        confirnPriceModel.tolls = luqiao;

        MainAppApplication.loadingDefault(mContext);
        // The host is read through UserDataUtil.getHostIp on each request instead of being cached
        // in the activity.
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()))
                .driverAffirmPrice(confirnPriceModel).enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                if (response.code() == 200) {
                    NormalBody body = response.body();
                    // Only when both the HTTP status and the body code are 200 is body.data read
                    // as OrderPro and the screen closed.
                    if (body.code == 200) {
                        // 需司机确认支付时跳转到支付页
                        OrderPro orderPro = (new Gson().fromJson(body.data, OrderPro.class));
                        // The pay screen opens only when payNode and confirmMoneyTime are both
                        // non-empty and payNode equals "driverConfirmPricePay". It receives
                        // orderPro.id as its "orderId" extra.
                        if (!TextUtils.isEmpty(orderPro.payNode) && !TextUtils.isEmpty(orderPro.confirmMoneyTime)) {
                            if (orderPro.payNode.equals("driverConfirmPricePay")) {
                                Intent it = new Intent(mContext, DriverDriverPayActivity.class);
                                it.putExtra("orderId", orderPro.id);
                                DriverConfirmPriceActivity.this.startActivity(it);
                            }
                        }
                        // This runs whether or not the pay screen was opened, so the confirm
                        // screen always closes after a successful submit.
                        ToastUtil.TextToast(mContext, "提交成功");
                        finish();
                    } else {
                        ToastUtil.TextToast(mContext, body.message);
                    }
                } else {
                    // A non-200 HTTP status shows its reason phrase and leaves the screen open.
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
     * Requests the order through getOrderVo and writes its actual price into tv_price. The loading
     * dialog shown first is hidden by whichever callback runs.
     */
    private void getOrderVo(String orderId) {
        MainAppApplication.loadingDefault(mContext);
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext())).getOrderVo(orderId).enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                if (response.code() == 200) {
                    NormalBody body = response.body();
                    if (body.code == 200) {
                        // body.data is converted to OrderData. The price shown is
                        // orderData.order.actualPrice joined to an empty string, so its text form
                        // follows that field's type.
                        OrderData orderData = (new Gson().fromJson(body.data, OrderData.class));
                        if (orderData != null) {
                            tv_price.setText(orderData.order.actualPrice + "");
                        }
                    } else if (body.code == 401) {
                        // Body code 401 removes the cached "LOGIN_USER_DATA" entry, opens
                        // LoginActivity and shows the message. This screen itself is not finished.
                        mFileCache.remove("LOGIN_USER_DATA");
                        Intent it = new Intent(mContext, LoginActivity.class);
                        startActivity(it);
                        ToastUtil.TextToast(mContext, body.message);
                    } else {
                        ToastUtil.TextToast(mContext, body.message);
                    }
                } else {
                    // Unlike driverAffirmPrice, this branch shows a non-200 status as the bare
                    // number, such as "500".
                    ToastUtil.TextToast(mContext, response.code() + "");
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                ViewUtil.hideLoading();
                // On failure tv_price is left as it was, and only the toast reports the problem.
                ToastUtil.TextToast(mContext, "网络连接异常");
            }
        });
    }
}
