/*
 * Withdrawal screen where a driver types an amount, picks a payout method and submits a withdrawal
 * request to the server. On each resume it fetches the withdrawal configuration for the "withdraw"
 * intent extra, which supplies the bound WeChat openid (UUID), the Alipay account and the
 * allowed-times tip; these decide which methods the picker accepts. While the driver types, a
 * watcher on the amount field trims the input to two decimals and strips leading zeros. On submit,
 * payWay and the fetched account fields choose a WeChat or an Alipay request, and both are sent
 * through driverDeposit. The activity registers with EventBus in initData and unregisters in
 * onDestroy. It forwards activity results to the Umeng share API so the OAuth callback can bind
 * WeChat.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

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
import com.telriro.ezcxdriver.model.entity.user.WithdrawConfigPro;
import com.telriro.ezcxdriver.model.entity.user.WithdrawModel;
import com.telriro.ezcxdriver.model.entity.user.WxBindModel;
import com.telriro.ezcxdriver.utils.StringUtils;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;
import com.telriro.ezcxdriver.utils.WithdrawWayDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 司机提现
 */
public class DriverWithdrawActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.et_alipay_name)
    EditText et_alipay_name;
    @BindView(R.id.et_alipay_account)
    EditText et_alipay_account;
    @BindView(R.id.tv_post)
    TextView tv_post;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.ll_bank)
    LinearLayout ll_bank;
    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @BindView(R.id.tv_change)
    TextView tv_change;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;

    /**
     * Set to this activity in initData and used as the context for toasts, dialogs, intents and
     * the loading indicator.
     */
    private FragmentActivity mContext;
    /**
     * The chosen method: 0 means none yet, 1 is WeChat, 2 is Alipay and 3 is bank card. It is set
     * only by the picker dialog or the WeChat OAuth callback.
     */
    private int payWay;
    private UMShareAPI mShareAPI;
    /**
     * The "withdraw" intent extra. It is the type for the config query, the type of each
     * withdrawal request, and it is forwarded to the binding screen.
     */
    private String withdraw;
    /**
     * The Alipay account taken from the fetched config. When it is non-empty, the picker accepts
     * Alipay and submits can go ahead.
     */
    private String aliPayAccont;
    /**
     * The WeChat openid, taken from the config or from OAuth. When it is non-empty, WeChat is
     * enabled, and it is sent as openid in every withdrawal request whatever the method.
     */
    private String UUID;
    private String openId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Must stay paired with the unregister in onDestroy, or EventBus keeps delivering events
        // to a finished activity.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();
        tv_pagetitle.setText("提现");
        tv_right.setText("提现记录");
        if (getIntent() != null) {
            withdraw = getIntent().getStringExtra("withdraw");
        }
        StringUtils.setEditTextInhibitInputSpace(et_money);
        StringUtils.setEditTextInhibitInputSpace(et_alipay_account);
        StringUtils.setEditTextInhibitInputSpace(et_alipay_name);
        tv_right.setTextColor(getResources().getColor(R.color.white));
        // The history link starts hidden, so its click handler only fires if something makes the
        // view visible.
        tv_right.setVisibility(View.GONE);
        // The Umeng instance used to start OAuth and to receive activity results in
        // onActivityResult.
        mShareAPI = UMShareAPI.get(this);
    }

    /**
     * Runs on whichever thread posts the event. Only message type 2291 is handled, and it closes
     * this screen; every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType state) {
        switch (state.getMsgType()) {
            case 2291:
                finish();
                break;
        }

    }

    @Override
    protected void setListener() {
        tv_change.setOnClickListener(this);
        ll_pay.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_post.setOnClickListener(this);

        // Calling setText inside onTextChanged fires this watcher again on the corrected text, so
        // each rule must leave text that the next pass accepts unchanged.
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field is left alone, so the driver can clear it completely.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                //保持小数点后两位
                if (s.toString().contains(".")) {
                    // The count of digits after the point is length minus one minus the point's
                    // index. For example, "12.345" has its point at 2 and length 6, so 6-1-2=3 >
                    // 2, and it is cut to "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        et_money.setText(s);
                        // setText resets the cursor, so it is moved back to the end to let typing
                        // continue.
                        et_money.setSelection(s.length());
                    }
                }

                //如果首位为0且长度大于1就截取0
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    //如果第二位不是小数点就只保留首位的0
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_money.setText(s.subSequence(0, 1));
                        et_money.setSelection(1);
                        // Returns early because the text is already reduced to "0" and none of the
                        // later rules apply.
                        return;
                    } else {
                        //最小只能输入0.01
                        if (s.toString().length() == 4 && Double.valueOf(s.toString()) < 0.01) {
                            Toast.makeText(mContext, "最小为0.01", Toast.LENGTH_SHORT).show();
                            et_money.setText("0.01");
                            et_money.setSelection(et_money.getText().toString().trim().length());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected int initView(Bundle savedInstanceState) {

        return R.layout.activity_driver_withdraw;
    }

    /**
     * Starts Umeng OAuth for the platform. The result arrives in umAuthListener, but only if
     * onActivityResult forwards it to mShareAPI.
     */
    private void authListener(SHARE_MEDIA share_media) {
        mShareAPI.isInstall(this, share_media);
        mShareAPI.doOauthVerify(this, share_media, umAuthListener);
    }

    /**
     * Receives the clicked view's id from the base class's click dispatch.
     */
    @Override
    protected void onClick(int v) {
        switch (v) {
            case R.id.tv_post:
                String money = et_money.getText().toString();
                String alipayName = et_alipay_name.getText().toString();
                String alipayAccount = et_alipay_account.getText().toString();

                // payWay stays 0 until the picker accepts a method, so this blocks submitting
                // before a choice is made.
                if (payWay == 0) {
                    ToastUtil.TextToast(mContext, "请选择提现方式");
                    return;
                }

                // A lone "." counts as no amount, since new BigDecimal cannot parse it.
                if (TextUtils.isEmpty(money) || ".".equals(money)) {
                    ToastUtil.TextToast(mContext, "请输入提现金额");
                    return;
                }
                if (payWay == 1) {//微信提现
                    // With no openid, the click sends nothing and shows no message.
                    if (!TextUtils.isEmpty(UUID)) {
                        // WeChat requests send an empty name, account and memo. The payout target
                        // is the openid that driverDeposit copies from UUID.
                        driverDeposit("", "", "", new BigDecimal(money), "wxPay", withdraw);
                    }
                }

                if (payWay == 2) {//支付宝提现
                    if (!TextUtils.isEmpty(aliPayAccont)) {
                        // Alipay sends the typed name and account, and it is still gated on the
                        // account that came from the fetched config.
                        driverDeposit(alipayName, alipayAccount, "", new BigDecimal(money), "aliPay", withdraw);
                    }
                }

                break;
            case R.id.ll_pay:
                // The picker only changes payWay when the matching account is already known;
                // otherwise it shows a toast and the previous choice stays.
                WithdrawWayDialog withdrawWayDialog = new WithdrawWayDialog(mContext);
                withdrawWayDialog.setAnimationEnable(true);
                withdrawWayDialog.show();
                withdrawWayDialog.setItemClick(new WithdrawWayDialog.ItemClick() {
                    @Override
                    public void sureBtn(int way) {
                        if (way == 1) {//微信
                            if (!TextUtils.isEmpty(UUID)) {
                                payWay = way;
                                tv_pay.setText("微信");
                            } else {
                                // Points the driver to the change-binding button, which opens
                                // DriverUpdateWithdrawActivity.
                                ToastUtil.TextToast(mContext, "请点击更换绑定，去绑定微信账户");
                            }
                        } else if (way == 2) {//支付宝
                            if (!TextUtils.isEmpty(aliPayAccont)) {
                                payWay = way;
                                tv_pay.setText("支付宝");
                                // Alipay shows the Alipay fields and hides the bank fields, so
                                // only the chosen method's inputs are visible.
                                ll_alipay.setVisibility(View.VISIBLE);
                                ll_bank.setVisibility(View.GONE);
                            } else {
                                ToastUtil.TextToast(mContext, "请点击更换绑定，去绑定支护宝账户");
                            }
                        } else if (way == 3) {
                            // Bank card is accepted without any account check.
                            payWay = way;
                            ll_bank.setVisibility(View.VISIBLE);
                            tv_pay.setText("银行卡");
                            ll_alipay.setVisibility(View.GONE);
                        }
                    }
                });


                break;
            case R.id.tv_right://提现记录
                startActivity(DriverWithdrawRecordActivity.class);
                break;
            case R.id.tv_change:
                // After this screen closes, onResume fetches the config again, so a newly bound
                // account takes effect on return.
                Intent intent = new Intent(mContext, DriverUpdateWithdrawActivity.class);
                intent.putExtra("withdraw", withdraw);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * A shortcut that starts an activity by class with no extras.
     */
    private void startActivity(Class clazz) {
        startActivity(new Intent(mContext, clazz));
    }


    /**
     * Overrides only the variant that takes persistable state, which Android calls just for
     * activities using a persistable mode. The base class's one-argument onCreate is left as it
     * is.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //提现规则
        if (!TextUtils.isEmpty(withdraw)) {
            getConfig(withdraw);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 司机提交申请
     *
     * @param aliName       支付宝账户姓名
     * @param aliAccount    支付宝账户
     * @param memo          备注
     * @param withdrawMoney 提现金额
     * @param payType       提现方式
     */
    private void driverDeposit(String aliName, String aliAccount, String memo, BigDecimal withdrawMoney, String payType, String type) {
        // openid is always UUID, even for Alipay requests. type carries the intent extra passed in
        // by the caller.
        WithdrawModel model = new WithdrawModel();
        model.openid = UUID;
        model.aliName = aliName;
        model.aliAccount = aliAccount;
        model.memo = memo;
        model.withdrawMoney = withdrawMoney;
        model.payType = payType;
        model.type = type;

        // Shows the loading overlay. Every callback path, success or failure, hides it again.
        MainAppApplication.loadingDefault(mContext);
        // The API is built on each call using the host address stored in the user data.
        HttpApi api = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
        api.driverDeposit(model).enqueue(new Callback<NoResult>() {
            @Override
            public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                ViewUtil.hideLoading();
                // The HTTP status and the code in the response body are checked separately. A 200
                // status can still carry a business error code.
                if (response.code() == 200) {
                    NoResult responseBody = response.body();
                    if (responseBody.code == 200) {
                        ToastUtil.TextToast(mContext, "提交成功");
                        // After a successful request, the screen closes and returns to the one
                        // that opened it.
                        finish();
                    } else if (responseBody.code == 401) {
                        // A body code of 401 removes the stored login data and opens the login
                        // screen. This activity is left on the back stack.
                        mFileCache.remove("LOGIN_USER_DATA");
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        ToastUtil.TextToast(mContext, responseBody.message);
                    } else {
                        ToastUtil.TextToast(mContext, responseBody.message);
                    }
                } else {
                    // Any HTTP status other than 200 is shown as the bare number.
                    ToastUtil.TextToast(mContext, response.code() + "");
                }
            }

            @Override
            public void onFailure(Call<NoResult> call, Throwable t) {
                ViewUtil.hideLoading();
                // Transport failures, such as no connection or an unparseable body, land here.
                ToastUtil.TextToast(mContext, "网络连接异常");
            }
        });
    }

    /**
     * 司机绑定微信号
     */
    private void driverBindWx(String openId) {
        // Reports the OAuth openid to the server. The caller has already set UUID and payWay
        // locally, so a failed bind only shows a toast.
        WxBindModel model = new WxBindModel();
        model.openId = openId;

        MainAppApplication.loadingDefault(mContext);
        HttpApi api = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
        api.bindWeChat(model).enqueue(new Callback<NoResult>() {
            @Override
            public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                ViewUtil.hideLoading();
                if (response.code() == 200) {
                    NoResult responseBody = response.body();
                    if (responseBody.code == 200) {
                        ToastUtil.TextToast(mContext, "绑定成功");
                    } else if (responseBody.code == 401) {
                        ToastUtil.TextToast(mContext, responseBody.message);
                    } else {
                        ToastUtil.TextToast(mContext, responseBody.message);
                    }
                } else {
                    ToastUtil.TextToast(mContext, response.code() + "");
                }
            }

            @Override
            public void onFailure(Call<NoResult> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "网络连接异常");
            }
        });
    }

    /**
     * Fetches the withdrawal config for the given type and uses it to refresh the bound accounts
     * and the allowed-times tip.
     */
    private void getConfig(String type) {//获取配置（微信、支付宝等）
        MainAppApplication.loadingDefault(mContext);
        HttpApi api = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
        api.driverQueryConfig(type).enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                if (response.code() == 200) {
                    NormalBody responseBody = response.body();
                    if (responseBody.code == 200) {
                        Gson gson = new Gson();
                        // The body's data is parsed with Gson. A null result skips all updates,
                        // including the tip.
                        WithdrawConfigPro withdrawConfig = gson.fromJson(responseBody.data, WithdrawConfigPro.class);
                        if (withdrawConfig != null) {
                            // Both values are overwritten on each fetch, so if the server returns
                            // no binding, that method is disabled in the picker.
                            UUID = withdrawConfig.openid;
                            aliPayAccont = withdrawConfig.aliAccount;

                            // The tip is built from the periods. With no periods, it shows just
                            // the prefix.
                            StringBuffer stringBuffer = new StringBuffer();
                            if (withdrawConfig.withdrawConfigDetail != null) {
                                com.telriro.ezcxdriver.model.entity.user.WithdrawConfigDetails configDetailBean = withdrawConfig.withdrawConfigDetail;

                                if (configDetailBean.periods != null && configDetailBean.periods.size() > 0) {

                                    for (int i = 0; i < configDetailBean.periods.size(); i++) {
                                        String periodTimes = "";
                                        // weedDay values 1 to 7 map to Monday through Sunday. Any
                                        // other value leaves the day name empty.
                                        if (configDetailBean.periods.get(i).weedDay == 1) {
                                            periodTimes = "周一";
                                        } else if (configDetailBean.periods.get(i).weedDay == 2) {
                                            periodTimes = "周二";
                                        } else if (configDetailBean.periods.get(i).weedDay == 3) {
                                            periodTimes = "周三";
                                        } else if (configDetailBean.periods.get(i).weedDay == 4) {
                                            periodTimes = "周四";
                                        } else if (configDetailBean.periods.get(i).weedDay == 5) {
                                            periodTimes = "周五";
                                        } else if (configDetailBean.periods.get(i).weedDay == 6) {
                                            periodTimes = "周六";
                                        } else if (configDetailBean.periods.get(i).weedDay == 7) {
                                            periodTimes = "周日";
                                        }

                                        String times = "";
                                        // Only the first two entries of periodTime are used,
                                        // joined by "-". With fewer than two entries, the time
                                        // part is empty.
                                        if (configDetailBean.periods.get(i).periodTime != null && configDetailBean.periods.get(i).periodTime.size() > 1) {
                                            times = configDetailBean.periods.get(i).periodTime.get(0) + "-" + configDetailBean.periods.get(i).periodTime.get(1);
                                        }

                                        // Periods are appended without a separator between them.
                                        // For example, day 1 with ["09:00","18:00"] followed by
                                        // day 3 with no times gives "周一 09:00-18:00周三 ".
                                        stringBuffer.append(periodTimes);
                                        stringBuffer.append(" ");
                                        stringBuffer.append(times);
                                    }
                                }
                            }

                            tv_tip.setText("提现时间：" + stringBuffer.toString());
                        }
                    } else if (responseBody.code == 401) {
                        ToastUtil.TextToast(mContext, responseBody.message);
                    } else {
                        ToastUtil.TextToast(mContext, responseBody.message);
                    }
                } else {
                    ToastUtil.TextToast(mContext, response.code() + "");
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "网络连接异常");
            }
        });
    }


    /**
     * Handles the Umeng OAuth outcome. Only onComplete changes state.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Takes "openid" from the auth data, stores it as UUID and sends it to the server to
            // bind. WeChat is selected at once without waiting for the server's reply.
            UUID = data.get("openid");
            driverBindWx(UUID);

            payWay = 1;
            tv_pay.setText("微信");
            // WeChat needs no typed account, so both the bank and Alipay sections are hidden.
            ll_bank.setVisibility(View.GONE);
            ll_alipay.setVisibility(View.GONE);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result is required for Umeng to finish OAuth and call umAuthListener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

}
