/*
 * Runs the first login screen of the driver app: the driver types a phone number, ticks the
 * agreement box and taps next, which asks the server whether the number may log in and, on
 * success, passes the number to LoginCodeActivity. During initData it also requests storage,
 * phone-state and location permissions, prompts for overlay and notification permission when they
 * are missing, and builds an update helper. The next button stays disabled until the field holds
 * at least 11 characters. Tapping the header area more than six times opens a dialog that saves a
 * host IP into the file cache. The screen is registered on EventBus until onDestroy and finishes
 * itself when a LOGIN_OK state arrives.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.common.library.utils.ToastUtil;
import com.common.library.view.ClearEditText;
import com.gyf.immersionbar.ImmersionBar;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.NoResult;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.event.SateMsg;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.update.UpdateHelper;
import com.telriro.ezcxdriver.utils.SettingIPDialog;
import com.telriro.ezcxdriver.utils.StringUtils;
import com.telriro.ezcxdriver.utils.TzPermissionDialog;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;
import com.telriro.ezcxdriver.utils.XfcPermissionDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseFragmentActivity {
    @BindView(R.id.rl_click_login)
    RelativeLayout rl_click_login;
    @BindView(R.id.prototl)
    TextView prototl;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.et_phone)
    ClearEditText et_phone;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Holds this activity; set in initData and used as the context for dialogs, toasts and
     * intents.
     */
    private FragmentActivity mContext;
    private XfcPermissionDialog xfcPermissionDialog;
    /**
     * Counts taps on the header area; only the IP dialog's buttons reset it to 0.
     */
    private int clickCount = 0;
    private long clickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {

    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        // Supplies the layout resource for this screen.
        return R.layout.activity_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Registered here and unregistered in onDestroy, so the LOGIN_OK event that
        // LoginCodeActivity posts after a successful login closes this screen.
        EventBus.getDefault().register(this);
        ImmersionBar.with(mContext).statusBarDarkFont(true).init();
        // Starts disabled; the text watcher in setListener enables it once the field reaches 11
        // characters.
        tv_next.setEnabled(false);
        StringUtils.setEditTextInhibitInputSpace(et_phone);
        getPermission();
        // The overlay dialog must exist before checkXfc runs, because checkXfc shows it.
        xfcPermissionDialog = new XfcPermissionDialog(mContext);
        xfcPermissionDialog.setAnimationEnable(true);
        checkXfc();
        checkTz();
        checkForUpdate();
    }

    private void checkXfc() {
        // The overlay check runs only on API 23 (M) and above; on older versions nothing is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mContext)) {
                xfcPermissionDialog.show();
                xfcPermissionDialog.setItemClick(new XfcPermissionDialog.ItemClick() {
                    @Override
                    public void sureBtn() {
                        // The package: URI opens the overlay-permission settings page for this app
                        // itself.
                        Intent localIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mContext.getPackageName()));
                        mContext.startActivity(localIntent);
                    }
                });
            }
        }
    }

    /**
     * Runs on the thread that posts the event; only LOGIN_OK finishes the screen, and other state
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        if (stateType.getMsgType() == SateMsg.LOGIN_OK) {
            finish();
        }
    }

    @Override
    protected void setListener() {
        tv_next.setOnClickListener(this);
        prototl.setOnClickListener(this);
        rl_click_login.setOnClickListener(this);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked. For example, 10 characters leave the button gray and
                // disabled, while 11 or more turn it blue and enable it; the content itself is
                // validated later by the server.
                if (TextUtils.isEmpty(s) || s.length() < 11) {
                    tv_next.setBackgroundResource(R.drawable.white_gray_login_back_30dp_shape);
                    tv_next.setEnabled(false);
                } else {
                    tv_next.setEnabled(true);
                    tv_next.setBackgroundResource(R.drawable.white_blue_login_back_30dp_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onClick(int viewId) {
        switch (viewId) {
            case R.id.rl_click_login:
                // The seventh tap is the first with clickCount > 6, so that tap opens the host IP
                // dialog.
                clickCount++;
                if (clickCount > 6) {
                    SettingIPDialog settingIPDialog = new SettingIPDialog(mContext);
                    settingIPDialog.setAnimationEnable(true);
                    settingIPDialog.show();
                    // Because the dialog is not cancelable, it closes only through sureBtn or
                    // cancelBtn, and both reset the tap count.
                    settingIPDialog.setCancelable(false);
                    settingIPDialog.setItemClick(new SettingIPDialog.ItemClick() {
                        @Override
                        public void sureBtn(String ip) {
                            // Stores the entered host under USER_APP_IP in the file cache
                            // inherited from the base class.
                            mFileCache.put("USER_APP_IP", ip);
                            settingIPDialog.dismiss();
                            clickCount = 0;
                        }

                        @Override
                        public void cancelBtn() {
                            settingIPDialog.dismiss();
                            clickCount = 0;
                        }
                    });
                }

                break;
            case R.id.prototl:
                startActivity(new Intent(mContext, DriverUserAgreementActivity.class));
                break;
            case R.id.tv_next:
                String phone = et_phone.getText().toString();
                // Empty input is rejected before the agreement check, so that order decides which
                // toast the user sees first.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.TextToast(mContext, "请输入手机号");
                    return;
                } else if (!checkbox.isChecked()) {
                    ToastUtil.TextToast(mContext, "您还未同意注册协议");
                    return;
                } else {
                    // Reached only with a non-empty number and the agreement box ticked.
                    getCheckPhone(phone);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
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
        // Builds an update helper with callbacks that do nothing; the local reference is not kept.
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
     * 手机号是否绑定
     *
     * @param phone
     */
    private void getCheckPhone(final String phone) {
        // Shows a loading indicator that both callbacks hide, then calls checkPhone against the
        // host from UserDataUtil.getHostIp.
        MainAppApplication.loadingDefault(mContext);
        HttpApi httpApi = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
        httpApi.checkPhone(phone).enqueue(new Callback<NoResult>() {
            @Override
            public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                ViewUtil.hideLoading();
                // Success needs two checks: HTTP status 200 and the body's own code 200. A
                // server-side rejection shows body.message, and any other HTTP status shows the
                // response's status message.
                if (response.code() == 200) {
                    NoResult body = response.body();
                    if (body.code == 200) {
                        Intent intent = new Intent(mContext, LoginCodeActivity.class);
                        // LoginCodeActivity reads the number back from the "phone" extra.
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                    } else {
                        ToastUtil.TextToast(mContext, body.message);
                    }
                } else {
                    ToastUtil.TextToast(mContext, response.message());
                }
            }

            @Override
            public void onFailure(Call<NoResult> call, Throwable t) {
                ViewUtil.hideLoading();
                // Network and conversion errors reported by Retrofit end here with a fixed
                // connection-failed toast.
                ToastUtil.TextToast(mContext, "连接失败");
            }
        });
    }


    /**
     * 权限申请
     */
    private void getPermission() {
        //请求权限

        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // Any denied permission shows a toast and closes the login screen;
                        // granting all of them does nothing further.
                        if (permissions.size() > 0) {
                            ToastUtil.TextToast(mContext, "请开启相应的权限，否则会影响正常接单");
                            finish();
                        }
                    }
                });
    }
    private void checkTz() {
        // The dialog appears only when notifications are disabled for the app; its confirm button
        // opens this app's details page in system settings.
        if (!StringUtils.areNotificationsEnabled(mContext)){
            TzPermissionDialog tzPermissionDialog = new TzPermissionDialog(mContext);
            tzPermissionDialog.setAnimationEnable(true);
            tzPermissionDialog.show();
            tzPermissionDialog.setItemClick(new TzPermissionDialog.ItemClick() {
                @Override
                public void sureBtn() {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The first branch uses the app-details settings action with a package URI.
                    // The second branch addresses the settings app's InstalledAppDetails class
                    // directly and passes the package name as an extra.
                    if (Build.VERSION.SDK_INT >= 9) {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                    }
                    startActivity(intent);
                }
            });
        }
    }
}
