/*
 * Lets the driver enter a new phone number and a verification code, ask the server for the code
 * and then submit the change. Two text watchers keep the submit button enabled only while both
 * fields hold text. onClick checks the fields again and passes them to phoneCode or updatePhone,
 * which call HttpApi through Retrofit against the host from UserDataUtil. A successful code
 * request starts a 60-second countdown on the code button. A successful update writes the new
 * number into the user cached under LOGIN_USER_DATA and closes the screen.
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

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.common.library.utils.ToastUtil;
import com.common.library.view.ClearEditText;
import com.gyf.immersionbar.ImmersionBar;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.NoResult;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.event.SateMsg;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.UpdatePhoneModel;
import com.telriro.ezcxdriver.model.entity.user.UserPro;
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

public class DriverUpdatePhoneTwoActivity extends BaseFragmentActivity {


    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.tv_update)
    TextView tv_update;
    @BindView(R.id.et_phone)
    ClearEditText et_phone;
    @BindView(R.id.et_code)
    ClearEditText et_code;
    @BindView(R.id.tv_code)
    TextView tv_code;

    /**
     * Set in initData; used as the context for toasts, the loading dialog and the login intent,
     * including from the Retrofit callbacks.
     */
    private FragmentActivity mContext;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {

    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        // Layout whose ids the @BindView fields and the view binding look up.
        return R.layout.activity_driver_update_phone_two;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Paired with the unregister in onDestroy; helloEventBus receives events only between
        // these two calls.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();
        //防止输入空格
        StringUtils.setEditTextInhibitInputSpace(et_code);
        StringUtils.setEditTextInhibitInputSpace(et_phone);
        tv_pagetitle.setText("接单手机号");
        // Starts disabled because both fields start empty; the watchers enable it once both hold
        // text.
        tv_update.setEnabled(false);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        // Only the logout message closes the screen; every other StateType is ignored.
        if (stateType.getMsgType() == SateMsg.UserLoginOut) {
            finish();
        }
    }

    @Override
    protected void setListener() {
        // Both clicks end in the id switch in onClick(int).
        tv_update.setOnClickListener(this);
        tv_code.setOnClickListener(this);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is this field's new text and the other field is read directly, e.g. phone
                // "138" with an empty code gives a grey, disabled button, and one code digit turns
                // it blue and enabled.
                if (TextUtils.isEmpty(et_code.getText().toString()) || TextUtils.isEmpty(s)) {
                    tv_update.setBackgroundResource(R.drawable.white_back_updat_phone_black_8dp_shape);
                    tv_update.setEnabled(false);
                } else {
                    if (s.length() > 0) {
                        tv_update.setEnabled(true);
                        tv_update.setBackgroundResource(R.drawable.white_back_updat_phone_blue_8dp_shape);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the phone watcher, with the roles of the two fields swapped.
                if (TextUtils.isEmpty(et_phone.getText().toString()) || TextUtils.isEmpty(s)) {
                    tv_update.setBackgroundResource(R.drawable.white_back_updat_phone_black_8dp_shape);
                    tv_update.setEnabled(false);
                } else {
                    if (s.length() > 0) {
                        tv_update.setEnabled(true);
                        tv_update.setBackgroundResource(R.drawable.white_back_updat_phone_blue_8dp_shape);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    protected void onClick(int viewId) {
        // Read before the switch because both cases need the phone.
        String phone = et_phone.getText().toString();
        String code = et_code.getText().toString();
        switch (viewId) {
            case R.id.tv_update:
                // The button is already disabled while either field is empty, so these toasts only
                // act as a second guard.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.TextToast(mContext, "请输入手机号");
                    return;
                }

                if (TextUtils.isEmpty(code)) {
                    ToastUtil.TextToast(mContext, "请输入验证码");
                    return;
                } else {
                    // Only emptiness is checked before sending.
                    updatePhone(phone, code);
                }
                break;

            case R.id.tv_code:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.TextToast(mContext, "请输入手机号");
                    return;
                } else {
                    // Requesting a code needs only the phone; the code field may still be empty.
                    phoneCode(phone);
                }
                break;
        }
    }

    /**
     * Used for the redirect to LoginActivity when the update reply carries 401.
     */
    private void startActivity(Class aClass) {
        Intent intent = new Intent(mContext, aClass);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks once the screen is gone; the timer is created with the activity, so
        // it is never null here.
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

    /**
     * Builds an UpdateHelper whose two callbacks do nothing.
     */
    private void checkForUpdate() {
        new UpdateHelper(this, new UpdateHelper.OnNextListener() {
            @Override
            public void onNext() {

            }

            @Override
            public void onNoVersion() {

            }
        });
    }


    /**
     * 修改手机号
     *
     * @param phone
     */
    private void updatePhone(String phone, String code) {
        // The request body carries the new number and the code the user typed.
        final UpdatePhoneModel updatePhoneModel = new UpdatePhoneModel();
        updatePhoneModel.phone = phone;
        updatePhoneModel.authcode = code;
        // Each path below hides this loading view, on success and on failure alike.
        MainAppApplication.loadingDefault(mContext);
        // The API is built per call against the host address stored by UserDataUtil.
        HttpApi httpApi = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
        httpApi.updatePhone(updatePhoneModel).enqueue(new Callback<NoResult>() {
            @Override
            public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                ViewUtil.hideLoading();
                // The HTTP status is checked first; the body's own code is checked next, so an
                // HTTP 200 can still carry 401 or an error message.
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, response.message());
                    return;
                }
                NoResult resultData = response.body();
                if (resultData.code == 200) {
                    ToastUtil.TextToast(mContext, "修改成功");
                    UserPro userPro = UserDataUtil.getUser(mContext);
                    if (userPro != null) {
                        // Updating the local copy lets the cached login show the new number
                        // without fetching the user again.
                        userPro.phone = phone;
                    }
                    mFileCache.put("LOGIN_USER_DATA", userPro);
                    finish();
                } else if (resultData.code == 401) {
                    // A 401 in the body clears the cached login and opens the login screen; this
                    // activity is not finished here.
                    mFileCache.remove("LOGIN_USER_DATA");
                    startActivity(LoginActivity.class);
                } else {
                    // Any other body code shows the server's message and leaves the fields as they
                    // are.
                    ToastUtil.TextToast(mContext, resultData.message);
                }
            }

            @Override
            public void onFailure(Call<NoResult> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "连接失败");
            }
        });
    }


    /**
     * Runs for 60000 ms, ticking every 1000 ms; it starts only after a successful code request,
     * and onFinish re-enables the button.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            // The binding nulls this field on unbind, so every access is guarded.
            if (null != tv_code) {
                tv_code.setEnabled(false);
                // Integer division truncates, so 45500 ms left shows "45s".
                tv_code.setText(millisUntilFinished / 1000 + "s");
            }
        }

        public void onFinish() {
            if (null != tv_code) {
                tv_code.setEnabled(true);
                tv_code.setText("获取验证码");
            }
        }
    };

    private void phoneCode(String phone) {
        MainAppApplication.loadingDefault(mContext);
        HttpApi httpApi = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
        httpApi.getPhoneCode(phone)
                .enqueue(new Callback<NoResult>() {
                    @Override
                    public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                        ViewUtil.hideLoading();
                        if (response.code() != 200) {
                            ToastUtil.TextToast(mContext, response.message());
                            return;
                        }
                        NoResult resultData = response.body();
                        if (resultData.code == 200) {
                            // onTick disables the code button while the countdown runs, so no
                            // second request can be sent until onFinish.
                            timer.start();
                        } else {
                            // The server's message is shown and no countdown starts.
                            ToastUtil.TextToast(mContext, resultData.message);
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
