/*
 * Shows the signed-in driver's vehicle, fetching it from the server on every resume and switching
 * between data, re-login and reload states. initData sets the context, registers with EventBus and
 * sets the title. onResume calls getVehicleDetail, whose callbacks hide the loading views and fill
 * either the vehicle text or the empty view. The text on tv_refresh is state shared between those
 * callbacks and onClick, which reads it to decide whether to refetch or open LoginActivity.
 * EventBus registration in initData pairs with unregister in onDestroy, and a UserLoginOut event
 * closes the screen.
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
 * @Description: 我的车辆
 **/
public class DriverRegisterActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    /**
     * Set to this in initData and used as the context for toasts, the loading dialog and intents,
     * so it must be set before any request starts.
     */
    private FragmentActivity mContext;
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
     * Left empty because setup runs through initView and initData. The platform calls this
     * two-argument variant only for activities that persist across reboots.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Registration here must stay paired with the unregister in onDestroy, or EventBus keeps a
        // reference to a finished activity.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_main_title)
                .init();
        tv_pagetitle.setText("我的车辆");
    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType model) {
        // A logout event closes this screen. With POSTING it runs on whichever thread posted the
        // event.
        if (model.getMsgType() == SateMsg.UserLoginOut) {
            finish();
        }
    }

    @Override
    protected void setListener() {
        tv_refresh.setOnClickListener(this);
    }

    @Override
    protected void onClick(int viewId) {
        if (viewId == R.id.tv_refresh) {
            /**
             * 重新获取
             */
            String text = tv_refresh.getText().toString();
            if (!TextUtils.isEmpty(text) && text.equals("重新加载")) {
                // Any non-empty argument makes getVehicleDetail show the loading dialog, unlike
                // the silent fetch from onResume.
                getVehicleDetail("重新加载");
            } else if (!TextUtils.isEmpty(text) && text.equals("重新登录")) {
                startActivity(LoginActivity.class);
            }
        }
    }

    /**
     * Shorthand that starts the given activity class with a plain intent built from mContext.
     */
    private void startActivity(Class classs){
        startActivity(new Intent(mContext,classs));
    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        // The layout that supplies every bound view; the ids in the view binding must exist in it.
        return R.layout.activity_driver_car_info;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on each resume without a dialog, so coming back from another screen, such as
        // LoginActivity, reloads the vehicle.
        getVehicleDetail("");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**************************** 新版本下载 *******************************/
    private void checkForUpdate() {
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
     * Requests the vehicle detail asynchronously. An empty loading argument (from onResume) skips
     * the dialog, and a non-empty one (from the reload button) shows it.
     */
    private void getVehicleDetail(String loading) {
        if (!TextUtils.isEmpty(loading)){
            MainAppApplication.loadingDefault(mContext);
        }
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext())).getVehicleDetail().enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                // Both the dialog and the inline loading layout are cleared before the result is
                // looked at, so neither stays visible on any outcome.
                ViewUtil.hideLoading();
                // The null checks keep a late response from failing after unbind has cleared the
                // bound fields.
                if(loading_layout !=null) loading_layout.setVisibility(View.GONE);
                // A non-200 HTTP status only toasts the status message and leaves whatever the
                // screen showed before.
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, response.message());
                    return;
                }
                NormalBody resultModel = response.body();
                // The body's own code picks the state: 200 shows the vehicle, 401 asks for a new
                // login, and anything else shows the server message with a reload button.
                if(resultModel.code == 200) {
                    // If the parse yields null, the text views keep their previous content. For
                    // example, brand "A", model "B" and colour "white" display as "A B (white) ".
                    DriverCarPro carPro = new Gson().fromJson(resultModel.data, DriverCarPro.class);
                    if(carPro !=null){
                        //设置车辆信息
                        tv_model.setText(carPro.brand + " " + carPro.model + " (" + carPro.bodyColor+") " );
                        tv_car_num.setText(carPro.vehicleNumber);
                    }
                    if(view_no_data !=null){
                        view_no_data.setVisibility(View.GONE);
                        tv_refresh.setVisibility(View.GONE);
                    }
                } else if(resultModel.code == 401) {
                    if(view_no_data !=null){
                        // Removing the cached login entry logs the user out locally. The "重新登录"
                        // label then routes the next tap to LoginActivity.
                        mFileCache.remove("LOGIN_USER_DATA");
                        view_no_data.setVisibility(View.VISIBLE);
                        tv_refresh.setVisibility(View.VISIBLE);
                        tv_message.setText(resultModel.message);
                        tv_refresh.setText("重新登录");
                    }
                } else {
                    if(view_no_data !=null){
                        view_no_data.setVisibility(View.VISIBLE);
                        tv_message.setText(resultModel.message);
                        tv_refresh.setVisibility(View.VISIBLE);
                        // Sets the "重新加载" label, so the next tap on the button refetches with the
                        // loading dialog.
                        tv_refresh.setText("重新加载");
                    }
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                // Covers a request that got no response at all: a toast plus the empty view, with
                // a reload button and a "连接失败" message.
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "连接失败");
                if(loading_layout !=null) loading_layout.setVisibility(View.GONE);
                if(view_no_data !=null){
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
