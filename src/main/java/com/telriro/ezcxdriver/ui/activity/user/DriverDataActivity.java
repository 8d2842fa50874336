/*
 * Shows the driver's data page. On each resume it fetches the driver's data from the server,
 * parses it with Gson into a DriverDataPro, and marks each of seven document rows as incomplete or
 * not. Once data has loaded, tapping a row opens that document's detail screen with the parsed
 * object as an extra. Connection failures and error codes show a no-data panel whose refresh text
 * decides whether a tap retries the request or opens the login screen. The activity also listens
 * on EventBus and finishes on a logout event; it registers in initData and unregisters in
 * onDestroy.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.telriro.ezcxdriver.model.entity.event.SateMsg;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.driver.DriverDataPro;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 司机资料
 */
public class DriverDataActivity extends BaseFragmentActivity {

    /**
     * Holds this activity for building Intents, loading dialogs and toasts; it is set in initData,
     * so it is null before that runs.
     */
    private FragmentActivity mContext;

    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.ll_idcard)
    LinearLayout ll_idcard;
    @BindView(R.id.ll_vehicle_license)
    LinearLayout ll_vehicle_license;
    @BindView(R.id.ll_license)
    LinearLayout ll_license;
    @BindView(R.id.ll_ys_license)
    LinearLayout ll_ys_license;
    @BindView(R.id.ll_zg_license)
    LinearLayout ll_zg_license;
    @BindView(R.id.ll_compulsory_insurance)
    LinearLayout ll_compulsory_insurance;
    @BindView(R.id.ll_sy_insurance)
    LinearLayout ll_sy_insurance;
    /**
     * The seven tv_is_* labels show per-document completeness, and isNeed sets each one from the
     * matching *VoType value in the response.
     */
    @BindView(R.id.tv_is_idcard)
    TextView tv_is_idcard;
    @BindView(R.id.tv_is_xsz)
    TextView tv_is_xsz;
    @BindView(R.id.tv_is_jsz)
    TextView tv_is_jsz;
    @BindView(R.id.tv_is_ysz)
    TextView tv_is_ysz;
    @BindView(R.id.tv_is_zgz)
    TextView tv_is_zgz;
    @BindView(R.id.tv_is_jqx)
    TextView tv_is_jqx;
    @BindView(R.id.tv_is_syx)
    TextView tv_is_syx;

    /**
     * These three are filled from the response only when the corresponding value is non-empty;
     * otherwise the earlier text stays.
     */
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_idcard)
    TextView tv_idcard;
    @BindView(R.id.tv_driverlicense_date)
    TextView tv_driverlicense_date;

    /**
     * This panel is shown while the server's datumStatus is false and hidden when it is true.
     */
    @BindView(R.id.ll_is_data)
    LinearLayout ll_is_data;
    @BindView(R.id.loading_layout)
    FrameLayout loading_layout;
    /**
     * The no-data panel, its message and the refresh text together form the error state; the
     * refresh text itself selects the retry action in onClick.
     */
    @BindView(R.id.view_no_data)
    LinearLayout view_no_data;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;

    /**
     * Last parsed server data. It is null until a successful load, and every document-row click is
     * ignored while it is null; each reload replaces it.
     */
    private DriverDataPro driverDataPro;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Registered here and unregistered in onDestroy; the pair must stay balanced, since
        // EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title)
                .init();
        tv_pagetitle.setText("个人资料");
    }

    /**
     * POSTING runs this on the thread that posted the event. A StateType of the UserLoginOut type
     * closes this screen; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        if (stateType.getMsgType() == SateMsg.UserLoginOut) {
            finish();
        }
    }

    @Override
    protected void setListener() {
        // This activity is the listener for the refresh text and for all seven document rows, and
        // onClick(int) switches on their view IDs.
        tv_refresh.setOnClickListener(this);
        ll_compulsory_insurance.setOnClickListener(this);
        ll_idcard.setOnClickListener(this);
        ll_license.setOnClickListener(this);
        ll_vehicle_license.setOnClickListener(this);
        ll_ys_license.setOnClickListener(this);
        ll_sy_insurance.setOnClickListener(this);
        ll_zg_license.setOnClickListener(this);
    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        // This layout must contain every ID that the @BindView fields above use.
        return R.layout.activity_driver_data;
    }

    @Override
    protected void onClick(int id) {
        // Each document row opens its own detail activity and passes the whole DriverDataPro under
        // the key "driverDataPro", so the receiving screens read it under that key.
        switch (id) {
            case R.id.ll_compulsory_insurance: {
                if (driverDataPro != null) {
                    Intent intent = new Intent(mContext,
                            DriverCompulsoryInsuranceDataActivity.class);
                    intent.putExtra("driverDataPro", driverDataPro);
                    startActivity(intent);
                }
            }
            break;
            case R.id.ll_idcard: {
                if (driverDataPro != null) {
                    Intent intent = new Intent(mContext, DriverIdCardDataActivity.class);
                    intent.putExtra("driverDataPro", driverDataPro);
                    startActivity(intent);
                }
            }
            break;
            case R.id.ll_license: {
                if (driverDataPro != null) {
                    Intent intent = new Intent(mContext, DriverLicenseDataActivity.class);
                    intent.putExtra("driverDataPro", driverDataPro);
                    startActivity(intent);
                }
            }
            break;
            case R.id.ll_sy_insurance: {
                if (driverDataPro != null) {
                    Intent intent = new Intent(mContext,
                            DriverVehicleInsuranceDataActivity.class);
                    intent.putExtra("driverDataPro", driverDataPro);
                    startActivity(intent);
                }
            }
            break;
            case R.id.ll_vehicle_license: {
                if (driverDataPro != null) {
                    Intent intent = new Intent(mContext,
                            DriverVehicleLicenseDataActivity.class);
                    intent.putExtra("driverDataPro", driverDataPro);
                    startActivity(intent);
                }
            }
            break;
            case R.id.ll_ys_license: {
                if (driverDataPro != null) {
                    Intent intent = new Intent(mContext, DriverTransportDataActivity.class);
                    intent.putExtra("driverDataPro", driverDataPro);
                    startActivity(intent);
                }
            }
            break;
            case R.id.ll_zg_license: {
                if (driverDataPro != null) {
                    Intent intent = new Intent(mContext, DriverZgLicenseDataActivity.class);
                    intent.putExtra("driverDataPro", driverDataPro);
                    startActivity(intent);
                }
            }
            break;
            // The refresh text doubles as state. "重新加载" is set after a failure or an error code
            // and retries with a loading dialog; "重新登录" is set after a 401 and opens
            // LoginActivity. Any other text, including empty, does nothing.
            case R.id.tv_refresh: {
                String tipStr = tv_refresh.getText().toString();
                if (!TextUtils.isEmpty(tipStr) && tipStr.equals("重新加载")) {
                    getDriverDetail("重新加载");
                } else if (!TextUtils.isEmpty(tipStr) && tipStr.equals("重新登录")) {
                    startActivity(LoginActivity.class);
                }
            }
            break;
        }
    }

    /**
     * Starts cls with no extras; here it is used only for the login screen.
     */
    private void startActivity(Class<?> cls) {
        Intent intent = new Intent(mContext, cls);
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
        // Reloads on every resume, including the return from a detail screen, so the document
        // statuses pick up edits made there. The empty tip suppresses the loading dialog.
        getDriverDetail("");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Fetches driver data asynchronously and updates the page in the callback. A non-empty tip
     * only decides whether MainAppApplication's loading dialog is shown; its text is not used
     * otherwise.
     */
    private void getDriverDetail(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            MainAppApplication.loadingDefault(mContext);
        }
        // The API is built against the host read through UserDataUtil on every call, so a changed
        // host takes effect on the next load.
        HttpApi httpApi = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
        Call<NormalBody> call = httpApi.getDriverData();
        // enqueue returns at once, and the result reaches onResponse or onFailure later, possibly
        // after the views have been unbound.
        call.enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                // Both loading indicators are cleared before any branch, so every response,
                // whatever its code, ends the loading state.
                ViewUtil.hideLoading();
                if (loading_layout != null) {
                    loading_layout.setVisibility(View.GONE);
                }
                // Two layers of status: the HTTP code first, then the code field inside the body.
                // A non-200 HTTP status only shows a toast and leaves the panels as they were.
                if (response.code() == 200) {
                    NormalBody body = response.body();
                    if (body.code == 200) {
                        Gson gson = new Gson();
                        // body.data is parsed into DriverDataPro, and the result replaces the
                        // previous object even when it is null, which then makes the row clicks do
                        // nothing.
                        driverDataPro = gson.fromJson(body.data, DriverDataPro.class);
                        // A non-null tv_is_zgz stands for the views still being bound.
                        if (driverDataPro != null && tv_is_zgz != null) {
                            if (driverDataPro.datumStatus) {
                                if (ll_is_data != null) {
                                    ll_is_data.setVisibility(View.GONE);
                                }
                            } else {
                                if (ll_is_data != null) {
                                    ll_is_data.setVisibility(View.VISIBLE);
                                }
                            }

                            // Each *VoType value goes through isNeed. For example,
                            // vehicleLicenseVoType 0 turns tv_is_xsz into a red "未完善", while 1
                            // clears it to empty gray text.
                            isNeed(tv_is_zgz, driverDataPro.carHailingDrivingLicenseVoType);
                            isNeed(tv_is_idcard, driverDataPro.driverStatusDataVoType);
                            isNeed(tv_is_jsz, driverDataPro.drivingLicenseVoType);
                            isNeed(tv_is_ysz, driverDataPro.transportCertificateVoType);
                            isNeed(tv_is_syx, driverDataPro.vehicleInsuranceBusinessVoType);
                            isNeed(tv_is_jqx, driverDataPro.vehicleInsuranceCompulsoryVoType);
                            isNeed(tv_is_xsz, driverDataPro.vehicleLicenseVoType);

                            // The nested parts may be absent; a null driverStatusDataVo or
                            // drivingLicenseVo leaves the name, ID number or licence date
                            // untouched.
                            if (driverDataPro.driverStatusDataVo != null) {
                                if (!TextUtils.isEmpty(driverDataPro.driverStatusDataVo.name)) {
                                    tv_name.setText(driverDataPro.driverStatusDataVo.name);
                                }
                                if (!TextUtils
                                        .isEmpty(driverDataPro.driverStatusDataVo.idCardNumber)) {
                                    tv_idcard.setText(driverDataPro.driverStatusDataVo.idCardNumber);
                                }
                            }
                            if (driverDataPro.drivingLicenseVo != null) {
                                if (!TextUtils
                                        .isEmpty(driverDataPro.drivingLicenseVo.firstTimeReceiveDate)) {
                                    tv_driverlicense_date
                                            .setText(driverDataPro.drivingLicenseVo.firstTimeReceiveDate);
                                }
                            }
                        }

                        // On body code 200 the error panel and refresh text are hidden, even when
                        // parsing yielded null.
                        if (view_no_data != null) {
                            view_no_data.setVisibility(View.GONE);
                            tv_refresh.setVisibility(View.GONE);
                        }

                    } else if (body.code == 401) {
                        // A 401 removes LOGIN_USER_DATA from mFileCache and switches the refresh
                        // text to "重新登录", so a tap then opens the login screen. The removal sits
                        // inside the view_no_data check, so it happens only while the views are
                        // bound.
                        if (view_no_data != null) {
                            mFileCache.remove("LOGIN_USER_DATA");
                            view_no_data.setVisibility(View.VISIBLE);
                            tv_refresh.setVisibility(View.VISIBLE);
                            tv_message.setText(body.message);
                            tv_refresh.setText("重新登录");
                        }

                    } else {
                        // Any other body code shows the server's message together with the retry
                        // text.
                        if (view_no_data != null) {
                            view_no_data.setVisibility(View.VISIBLE);
                            tv_message.setText(body.message);
                            tv_refresh.setVisibility(View.VISIBLE);
                            tv_refresh.setText("重新加载");
                        }
                    }
                } else {
                    // response.message() is the HTTP reason phrase, so the toast shows that rather
                    // than any message from the body.
                    String msg = response.message();
                    ToastUtil.TextToast(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                // Network and conversion failures arrive here: the loading state ends, a toast
                // appears, and the panel offers "重新加载" so a tap retries with a dialog.
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "连接失败");

                if (loading_layout != null) {
                    loading_layout.setVisibility(View.GONE);
                }
                if (view_no_data != null) {
                    tv_refresh.setVisibility(View.VISIBLE);
                    view_no_data.setVisibility(View.VISIBLE);
                    tv_refresh.setVisibility(View.VISIBLE);
                    tv_refresh.setText("重新加载");
                    tv_message.setText("连接失败");
                }
            }
        });
    }

    private void isNeed(TextView textView, int isDw) {
        // isDw 0 means the document is incomplete and shows a red "未完善"; any other value,
        // including a negative one, shows empty text in gray_b1.
        if (isDw == 0) {
            textView.setText("未完善");
            textView.setTextColor(getResources().getColor(R.color.red));
        } else {
            textView.setText("");
            textView.setTextColor(getResources().getColor(R.color.gray_b1));
        }
    }

    /**
     * Empty override of the persistable-state onCreate variant; the screen's setup is in initData,
     * setListener and initView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }
}
