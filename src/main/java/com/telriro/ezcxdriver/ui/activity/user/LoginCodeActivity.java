/*
 * Runs the second login step. It takes the phone number passed in the "phone" extra, shows it,
 * requests a verification code at once, and then lets the driver submit the code to log in. A
 * successful code request starts a 60-second countdown that disables the resend button. On login
 * success it saves the returned user data in the file cache, posts LOGIN_OK so the first login
 * screen closes, starts MainActivity and the location service, and finishes. Response codes 424
 * and 425 open a web page instead. The screen also finishes when it receives a UserLoginOut event.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.common.library.utils.ToastUtil;
import com.common.library.view.ClearEditText;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.telriro.ezcxdriver.MainActivity;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.NoResult;
import com.telriro.ezcxdriver.http.NormalBody;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.event.SateMsg;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.LoginModel;
import com.telriro.ezcxdriver.model.entity.user.UserPro;
import com.telriro.ezcxdriver.ui.activity.web.SysetmWebActivity;
import com.telriro.ezcxdriver.update.UpdateHelper;
import com.telriro.ezcxdriver.utils.StringUtils;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCodeActivity extends BaseFragmentActivity {
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_code)
    ClearEditText et_code;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_code)
    TextView tv_code;
    private FragmentActivity mContext;
    /**
     * Set once from the intent extra. It stays null when the extra is missing, and then neither
     * the code request nor the login runs.
     */
    private String phone;

    @Override
    public void onCreate(Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {

    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_code_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Registered here and unregistered in onDestroy, so a UserLoginOut event can close this
        // screen.
        EventBus.getDefault().register(this);
        ImmersionBar.with(mContext).statusBarDarkFont(true).init();
        // Starts disabled; the text watcher enables it once at least 6 characters are typed.
        tv_login.setEnabled(false);
        StringUtils.setEditTextInhibitInputSpace(et_code);
        if (getIntent() != null) {
            phone = getIntent().getStringExtra("phone");
        }
        // Without a number, no code is requested on start and tv_phone keeps its layout text.
        if (!TextUtils.isEmpty(phone)){
            tv_phone.setText(phone);
            phoneCode(phone);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        // Only UserLoginOut closes this screen; LOGIN_OK is handled by LoginActivity.
        if (stateType.getMsgType() == SateMsg.UserLoginOut){
            finish();
        }
    }

    @Override
    protected void setListener() {
        tv_login.setOnClickListener(this);
        tv_title.setOnClickListener(this);
       tv_code.setOnClickListener(this);
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With 5 characters the button stays gray and disabled; with 6 or more it turns
                // blue and is enabled.
                if (TextUtils.isEmpty(s) || s.length() < 6){
                    tv_login.setBackgroundResource(R.drawable.white_gray_login_back_30dp_shape);
                    tv_login.setEnabled(false);
                }else {
                    tv_login.setEnabled(true);
                    tv_login.setBackgroundResource(R.drawable.white_blue_login_back_30dp_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onClick(int viewId) {
        switch (viewId){
            case R.id.tv_title:
                finish();
                break;
            case R.id.tv_code://重新获取验证码
                if (!TextUtils.isEmpty(phone)){
                    // Resending uses the same request as the first send; the countdown starts
                    // again only if the server accepts the request.
                    phoneCode(phone);
                }
                break;
            case R.id.tv_login:
                String code = et_code.getText().toString();
                // The phone is checked before the code because it is null when the extra was
                // absent.
                if (TextUtils.isEmpty(phone)){
                    ToastUtil.TextToast(mContext,"手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(code)){
                    ToastUtil.TextToast(mContext,"请输入验证码");
                    return;
                }
                userLogin(phone,code);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the timer from calling onTick or onFinish after the screen is gone.
        timer.cancel();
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

    private void checkForUpdate(){
        // Builds an update helper whose callbacks do nothing.
        UpdateHelper updateHelper = new UpdateHelper(this, new UpdateHelper.OnNextListener() {
            @Override
            public void onNext() {

            }

            @Override
            public void onNoVersion() {

            }
        });
    }
    /**
     * 验证码倒计时方法
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds: 59999 ms left shows "59s". The null check
            // protects against view fields that unbinding has cleared.
            if (tv_code != null){
                tv_code.setEnabled(false);
                tv_code.setText((millisUntilFinished / 1000 + "s"));
            }
        }

        @Override
        public void onFinish() {
            // After the full 60 seconds, resend is enabled again and the button gets back its
            // original label.
            if (tv_code != null){
                tv_code.setEnabled(true);
                tv_code.setText("获取验证码");
            }
        }
    };
    /**
     * 手机获取验证码
     *
     */
    private void phoneCode(String phone){
        // Shows a loading indicator that both callbacks hide, then calls getPhoneCode on the host
        // from UserDataUtil.getHostIp.
        MainAppApplication.loadingDefault(mContext);
        HttpApi httpApi = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
        httpApi.getPhoneCode(phone).enqueue(new Callback<NoResult>() {
            @Override
            public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                ViewUtil.hideLoading();
                if (response.code() == 200){
                    NoResult body = response.body();
                    if (body.code == 200){
                        // The countdown begins only after both the HTTP status and the body code
                        // are 200.
                        timer.start();
                    }else {
                        ToastUtil.TextToast(mContext,body.message);
                    }
                }else {
                    ToastUtil.TextToast(mContext,response.message());
                }
            }

            @Override
            public void onFailure(Call<NoResult> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext,"连接失败");
            }
        });
    }
    /**
     * 验证码登录
     * @param phone
     * @param authcode
     */
    private void userLogin(String phone, String authcode){
        LoginModel model = new LoginModel();
        model.authcode = authcode;
        model.phone = phone;
        // Adds this device's JPush registration ID to the login body.
        model.registrationId = JPushInterface.getRegistrationID(mContext);
        MainAppApplication.loadingDefault(mContext);
        HttpApi httpApi = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));

        httpApi.userLogin(model).enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                if (response.code() == 200){
                    NormalBody body = response.body();
                    if (body.code == 200){
                        // Parses body.data with Gson into UserPro and stores it under
                        // LOGIN_USER_DATA in the inherited file cache.
                        UserPro userPro = new Gson().fromJson(body.data, UserPro.class);
                        mFileCache.put("LOGIN_USER_DATA", userPro);
                        StateType stateType = new StateType(SateMsg.LOGIN_OK);
                        // With POSTING mode the subscribers run on this thread during the call, so
                        // LoginActivity has already finished when post returns.
                        EventBus.getDefault().post(stateType);
                        Intent intent = new Intent(mContext, MainActivity.class);
                        startActivity(intent);
                        // Starts the location service by its action name, limited to this package
                        // through setPackage, with a from=application extra.
                        Intent intents = new Intent();
                        intents.putExtra("from","application");
                        intents.setPackage(mContext.getPackageName());
                        intents.setAction("com.telriro.ezcxdriver.location.ACTION_START_LOCATION");
                        startService(intents);
                        // Finishing here removes the code screen, so the back button does not
                        // return to it from MainActivity.
                        finish();
                    }else if (body.code == 424){//审核中
                        UserPro userPro = new Gson().fromJson(body.data, UserPro.class);
                        Intent intent = new Intent(mContext, SysetmWebActivity.class);
                        intent.putExtra("title","审核中");
                        if (!TextUtils.isEmpty(userPro.url)){
                            intent.putExtra("url",userPro.url);
                            startActivity(intent);
                        }
                    }else if (body.code == 425){//审核失败
                        UserPro userPro = new Gson().fromJson(body.data, UserPro.class);
                        Intent intent = new Intent(mContext, SysetmWebActivity.class);
                        intent.putExtra("title","审核失败");
                        if (!TextUtils.isEmpty(userPro.url)){
                            intent.putExtra("url",userPro.url);
                            startActivity(intent);
                        }
                    }else {
                        ToastUtil.TextToast(mContext,body.message);
                    }
                }else {
                    // A non-200 HTTP status shows the response's status message; failures in the
                    // body code show body.message instead.
                    ToastUtil.TextToast(mContext,response.message());
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext,"连接失败");
            }
        });
    }
}
