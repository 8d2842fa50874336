/*
 * Lets a driver change the WeChat or Alipay account that withdrawals are paid to. On setup it
 * registers for logout events, sets the page title, reads the "withdraw" intent extra and clears
 * any WeChat authorization UMeng holds. Each onResume fetches the withdrawal config for that
 * extra's key, or "ORDER_INCOME" when the extra is empty. A successful fetch fills the name and
 * nickname views and builds the Alipay dialog, so the Alipay row does nothing until a fetch has
 * succeeded. The WeChat row runs UMeng authorization, whose openid and name are posted to the bind
 * API; the Alipay dialog's confirm button posts its name and account the same way.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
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
import com.telriro.ezcxdriver.model.entity.event.SateMsg;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.AliPayBindModel;
import com.telriro.ezcxdriver.model.entity.user.WithdrawConfigPro;
import com.telriro.ezcxdriver.model.entity.user.WxBindModel;
import com.telriro.ezcxdriver.update.UpdateHelper;
import com.telriro.ezcxdriver.utils.StringUtils;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;
import com.telriro.ezcxdriver.utils.WithdrawAlipayDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverUpdateWithdrawActivity extends BaseFragmentActivity {

    /**
     * Always this activity. It is kept as a field so the anonymous callbacks can use it as the
     * context for toasts, the loading indicator and the dialog.
     */
    private FragmentActivity mContext;
    private UMShareAPI mShareAPI;
    private String UUID;//微信 openid
    private String nickname;//微信昵称
    /**
     * Null until the first successful getConfig. Each later successful fetch replaces it with a
     * new dialog prefilled from the server's config.
     */
    private WithdrawAlipayDialog withdrawAlipayDialog;
    /**
     * Config key taken from the intent. When it is null or empty, onResume queries "ORDER_INCOME"
     * instead.
     */
    private String withdraw;

    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;
    @BindView(R.id.ll_zfb)
    LinearLayout ll_zfb;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Needed for helloEventBus to receive logout events; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_main_title)
                .init();
        tv_pagetitle.setText("更换绑定提现账户");
        if (getIntent() != null) {
            // getStringExtra gives null when the extra is absent, which onResume treats the same
            // as an empty key.
            withdraw = getIntent().getStringExtra("withdraw");
        }
        // Must be assigned before deleteData on the next line and before any WeChat tap, since
        // both go through mShareAPI.
        mShareAPI = UMShareAPI.get(this);

        // Drops any stored WeChat authorization, so binding starts from a fresh authorization
        // rather than one left from before.
        deleteData();
    }

    /**
     * POSTING delivers the event on the thread that posted it, so finish() runs there directly.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        if (stateType.getMsgType() == SateMsg.UserLoginOut) {
            finish();
        }
    }

    @Override
    protected void setListener() {
        // The activity itself is the listener. Taps on these two rows end up in the switch in
        // onClick(int viewId).
        ll_wx.setOnClickListener(this);
        ll_zfb.setOnClickListener(this);
    }

    private void deleteData() {
        // Each callback is empty. Only the deletion request matters here, and its outcome is not
        // acted on.
        UMAuthListener umAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        };
        mShareAPI.deleteOauth(DriverUpdateWithdrawActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    @Override
    protected void onClick(int viewId) {
        switch (viewId) {
            case R.id.ll_wx:
                //微信
                if (StringUtils.isWeixinAvilible(mContext)) {//安装微信
                    authListener(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtil.TextToast(mContext, "请安装微信客户端");
                }
                break;
            case R.id.ll_zfb:
                //支付宝
                if (withdrawAlipayDialog != null) {
                    withdrawAlipayDialog.show();
                    // The item listener is set again on each tap and replaces the earlier one. On
                    // confirm the dialog closes, and the entered name and account go to
                    // driverBindAlipay.
                    withdrawAlipayDialog.setItemClick(new WithdrawAlipayDialog.ItemClick() {

                        @Override
                        public void sureBtn(String name, final String account) {
                            withdrawAlipayDialog.dismiss();
                            driverBindAlipay(name,account);
                        }
                    });
                }
                break;
        }
    }

    private void authListener(SHARE_MEDIA platform) {
        mShareAPI.isInstall(this, platform);
        // The result goes to the umAuthListener field declared below, not to the empty local
        // listener in deleteData.
        mShareAPI.getPlatformInfo(this, platform, umAuthListener);
    }

    private void startActivity(Class mClass) {
        Intent intent = new Intent(mContext, mClass);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this page reloads the config and rebuilds the
        // Alipay dialog.
        if (!TextUtils.isEmpty(withdraw)) {
            getConfig(withdraw);
        } else {
            getConfig("ORDER_INCOME");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void checkForUpdate() {
        UpdateHelper.OnNextListener nextListener = new UpdateHelper.OnNextListener() {
            @Override
            public void onNext() {
            }

            @Override
            public void onNoVersion() {
            }
        };
        new UpdateHelper(this, nextListener);
    }

    /**
     * Receives the WeChat platform info requested in authListener. A completed authorization leads
     * straight into the bind request.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Reads the "openid" and "name" keys of UMeng's result map. Both values are kept in
            // fields and passed on to driverBindWx.
            UUID = data.get("openid");
            nickname = data.get("name");
            driverBindWx(UUID, nickname);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Uses the application context so the toast does not depend on this activity's window.
            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * 司机绑定微信
     *
     * @param openId
     * @param nickname
     */
    private void driverBindWx(String openId, final String nickname) {
        WxBindModel wxBindModel = new WxBindModel();
        wxBindModel.openId = openId;
        wxBindModel.nickname = nickname;
        // Shows the shared loading indicator. Each callback path, success or failure, hides it as
        // its first step.
        MainAppApplication.loadingDefault(mContext);
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()))
                .bindWeChat(wxBindModel)
                .enqueue(new Callback<NoResult>() {
                    @Override
                    public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                        ViewUtil.hideLoading();
                        // Checks the HTTP status before the body. A 500, for example, toasts just
                        // "500" and stops.
                        if (response.code() != 200) {
                            ToastUtil.TextToast(mContext, response.code()+"");
                            return;
                        }
                        NoResult result = response.body();

                        // The body carries its own business code. Only 200 counts as success; 401
                        // and any other code both show the server's message.
                        switch (result.code) {
                            case 200:
                                ToastUtil.TextToast(mContext, "绑定成功");
                                // 刷新绑定微信
                                if (tv_nickname!=null){
                                    // nickname is the final parameter captured by the callback, so
                                    // the view shows what was sent rather than re-read server
                                    // data.
                                    tv_nickname.setText(nickname);
                                }
                                //解绑
                                deleteData();
                                break;
                            case 401:
                                ToastUtil.TextToast(mContext, result.message);
                                break;
                            default:
                                ToastUtil.TextToast(mContext, result.message);
                                break;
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
     * 司机绑定 支付宝
     *
     * @param name
     * @param account
     */
    private void driverBindAlipay(final String name,final String account) {
        AliPayBindModel alipayBindModel = new AliPayBindModel();
        alipayBindModel.account = account;
        alipayBindModel.name = name;
        // Same loading, HTTP-status and business-code handling as driverBindWx.
        MainAppApplication.loadingDefault(mContext);
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()))
                .bindAliPay(alipayBindModel)
                .enqueue(new Callback<NoResult>() {
                    @Override
                    public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                        ViewUtil.hideLoading();
                        if (response.code() != 200) {
                            ToastUtil.TextToast(mContext, response.code() + "");
                            return;
                        }
                        NoResult result = response.body();
                        switch (result.code) {
                            case 200:
                                ToastUtil.TextToast(mContext, "绑定成功");
                                // 刷新
                                if (tv_name!=null){
                                    // Shows the bound account as name, a space, then account; name
                                    // "X" and account "Y" give "X Y".
                                    tv_name.setText(name+" "+account);
                                }
                                break;
                            case 401:
                                ToastUtil.TextToast(mContext, result.message);
                                break;
                            default:
                                ToastUtil.TextToast(mContext, result.message);
                                break;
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
     * 获取提现配置
     */
    private void getConfig(String key) {
        // The key picks which withdrawal config the server returns, either the intent's value or
        // "ORDER_INCOME".
        MainAppApplication.loadingDefault(mContext);
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()))
                .driverQueryConfig(key)
                .enqueue(new Callback<NormalBody>() {
                    @Override
                    public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                        ViewUtil.hideLoading();
                        if (response.code() != 200) {
                            ToastUtil.TextToast(mContext, response.code() + "");
                            return;
                        }
                        NormalBody body = response.body();

                        switch (body.code) {
                            case 200:
                                //response be in body.data, parse to object
                                Gson gson = new Gson();
                                // body.data holds the config as JSON. Gson yields null when there
                                // is nothing to parse, which the next check handles.
                                WithdrawConfigPro configPro = gson.fromJson(body.data, WithdrawConfigPro.class);
                                if (configPro != null) {
                                    // The dialog is prefilled with the current Alipay name and
                                    // account, so the driver edits the existing values.
                                    withdrawAlipayDialog = new WithdrawAlipayDialog(mContext, configPro.aliName, configPro.aliAccount);
                                    withdrawAlipayDialog.setAnimationEnable(true);
                                    // The views are null-checked before each write, so a cleared
                                    // binding is skipped rather than written to.
                                    if (tv_name!=null){
                                        tv_name.setText(configPro.aliName+" "+configPro.aliAccount);
                                    }
                                    if (tv_nickname!=null){
                                        tv_nickname.setText(configPro.nickname);
                                    }
                                }
                                break;
                            case 401:
                                ToastUtil.TextToast(mContext, body.message);
                                break;
                            default:
                                ToastUtil.TextToast(mContext, body.message);
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<NormalBody> call, Throwable t) {
                        ViewUtil.hideLoading();
                        ToastUtil.TextToast(mContext, "网络连接异常");
                    }
                });
    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        // The layout that BaseFragmentActivity inflates; it must contain every id that the binding
        // class looks up.
        return R.layout.activity_driver_update_withdraw;
    }
}
