/*
 * Shows the driver's vehicle details. Each time the screen resumes, it requests the vehicle detail
 * from the host stored for the user. It then either fills the model and plate text views or shows
 * an empty-state panel with a message. The refresh text view doubles as an action button, and its
 * current label decides what a tap does: "重新加载" (reload) reruns the request with a loading dialog,
 * while "重新登录" (log in again) opens LoginActivity. The activity stays registered on EventBus from
 * initData until onDestroy, and it finishes itself when a logout state event arrives.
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
import com.telriro.ezcxdriver.model.entity.user.DriverCarPro;
import com.telriro.ezcxdriver.update.UpdateHelper;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @ Describe 我的车辆
 */
public class DriverCarInfoActivity extends BaseFragmentActivity {

    /**
     * Assigned by DriverCarInfoActivity_ViewBinding by resource id and set back to null on unbind,
     * so the request callbacks check several of these for null before touching them.
     */
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.tv_car_num)
    TextView tv_car_num;


    @BindView(R.id.loading_layout)
    FrameLayout loading_layout;

    @BindView(R.id.view_no_data)
    LinearLayout view_no_data;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;


    /**
     * The activity itself, set in initData and used as the context for toasts, the loading dialog
     * and intents.
     */
    private FragmentActivity mContext;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Paired with the unregister in onDestroy; without this registration helloEventBus never
        // receives events.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_main_title)
                .init();

        tv_pagetitle.setText("我的车辆");

    }
    /**
     * POSTING runs on the poster's thread; only the UserLoginOut state closes this screen, and
     * other states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        if (stateType.getMsgType() == SateMsg.UserLoginOut){
            finish();
        }
    }

    @Override
    protected void setListener() {
        tv_refresh.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        // The button's label is its state, set by the response callbacks; for example, after a 401
        // the label is "重新登录", so a tap opens login instead of retrying.
        if (id == R.id.tv_refresh) {
            String tv_refresh_str = tv_refresh.getText().toString();
            if (!TextUtils.isEmpty(tv_refresh_str) && tv_refresh_str.equals("重新加载")) {
                // A non-empty argument makes getVehicleDetail show the loading dialog during the
                // retry.
                getVehicleDetail("重新加载");
            } else if (!TextUtils.isEmpty(tv_refresh_str) && tv_refresh_str.equals("重新登录")) {
                startActivity(LoginActivity.class);

            }
        }
    }

    private void startActivity(Class clazz) {
        startActivity(new Intent(mContext, clazz));
    }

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
        // Passing an empty string refreshes without a loading dialog each time the screen becomes
        // visible, including on return from LoginActivity.
        getVehicleDetail("");

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_car_info;
    }

    private void checkForUpdate() {
        new UpdateHelper(this, new UpdateHelper.OnNextListener() {
            @Override
            public void onNoVersion() {

            }

            @Override
            public void onNext() {

            }

        });
    }

    /**
     * @param tv_refresh_str when not empty, a loading dialog is shown during the request
     */
    private void getVehicleDetail(String tv_refresh_str) {
        // An empty argument means a silent refresh; otherwise the dialog is shown, and both
        // callbacks dismiss it through ViewUtil.hideLoading.
        if (!TextUtils.isEmpty(tv_refresh_str)) {
            MainAppApplication.loadingDefault(mContext);
        }

        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext())).getVehicleDetail().enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                // Loading indicators are cleared before any branching so they disappear on every
                // outcome.
                ViewUtil.hideLoading();

                if (loading_layout != null) {
                    loading_layout.setVisibility(View.GONE);
                }
                // An HTTP-level error only toasts the status message, leaving the panels as they
                // were.
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, response.message());
                    return;
                }
                NormalBody res = response.body();
                // The body carries its own code: 200 is success, 401 means the login is no longer
                // valid, and any other code shows the server's message with a reload offer.
                if (res.code == 200) {
                    // A null result from Gson, such as when data is null, is treated as no vehicle
                    // bound.
                    DriverCarPro driverCarPro = new Gson().fromJson(res.data, DriverCarPro.class);
                    if (driverCarPro != null) {
                        if (view_no_data != null) {
                            view_no_data.setVisibility(View.GONE);
                            tv_refresh.setVisibility(View.GONE);
                        }
                        if (tv_model != null) {
                            // Example: brand "Brand", model "Model", color "Red" gives "Brand
                            // Model (Red) "; with no color it gives "Brand Model"; with only the
                            // brand it gives "Brand"; any other combination leaves the text
                            // unchanged.
                            if (!TextUtils.isEmpty(driverCarPro.brand) && !TextUtils.isEmpty(driverCarPro.model) && !TextUtils.isEmpty(driverCarPro.bodyColor)) {
                                tv_model.setText(driverCarPro.brand + " " + driverCarPro.model + " (" + driverCarPro.bodyColor + ") ");
                            } else if (!TextUtils.isEmpty(driverCarPro.brand) && !TextUtils.isEmpty(driverCarPro.model) && TextUtils.isEmpty(driverCarPro.bodyColor)) {
                                tv_model.setText(driverCarPro.brand + " " + driverCarPro.model);
                            } else if (!TextUtils.isEmpty(driverCarPro.brand) && TextUtils.isEmpty(driverCarPro.model) && TextUtils.isEmpty(driverCarPro.bodyColor)) {
                                tv_model.setText(driverCarPro.brand);
                            }


                        }

                        // The plate text is only overwritten when the server sends a non-empty
                        // number.
                        if (tv_car_num != null && !TextUtils.isEmpty(driverCarPro.vehicleNumber)) {
                            tv_car_num.setText(driverCarPro.vehicleNumber);
                        }


                    } else {
                        // Shows "暂未绑定车辆" (no vehicle bound yet) with the action button hidden.
                        if (view_no_data != null) {
                            view_no_data.setVisibility(View.VISIBLE);
                            tv_message.setText("暂未绑定车辆");
                            tv_refresh.setVisibility(View.GONE);
                        }
                    }

                } else if (res.code == 401) {
                    if (view_no_data != null) {
                        // Drops the cached login data and relabels the button "重新登录", so onClick
                        // routes the next tap to LoginActivity.
                        mFileCache.remove("LOGIN_USER_DATA");
                        view_no_data.setVisibility(View.VISIBLE);
                        tv_refresh.setVisibility(View.VISIBLE);
                        tv_message.setText(res.message);
                        tv_refresh.setText("重新登录");

                    }
                } else {
                    if (view_no_data != null) {
                        view_no_data.setVisibility(View.VISIBLE);

                        tv_message.setText(res.message);
                        tv_refresh.setVisibility(View.VISIBLE);
                        tv_refresh.setText("重新加载");
                    }
                }
            }


            // Network-level failure: toasts "连接失败" (connection failed) and offers a reload through
            // the same button.
            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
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

}
