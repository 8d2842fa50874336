/*
 * Order details screen. initData sets the title and status bar, registers on EventBus and reads
 * the int extra "orderId", which defaults to 0. getOrderVo shows the loading dialog, requests the
 * order for the given string, and stores a parsed 200 reply in orderData. It handles 401 by
 * removing the stored login and opening the login screen, and toasts any other code. The screen
 * finishes itself when a logout event is posted.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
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
import com.telriro.ezcxdriver.model.entity.user.OrderData;
import com.telriro.ezcxdriver.update.UpdateHelper;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverOrderDetailsActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_pagetitle) TextView tv_pagetitle;
    @BindView(R.id.tv_create_time) TextView tv_create_time;
    @BindView(R.id.tv_service_time) TextView tv_service_time;
    @BindView(R.id.tv_phone) TextView tv_phone;


    private FragmentActivity mContext;
    private OrderData orderData;
    /**
     * Read from the "orderId" extra in initData; 0 when the extra is absent or no intent exists.
     */
    private int orderId;



    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();
        tv_pagetitle.setText("订单详情");
        // The extra is read only when an intent is present, so orderId otherwise keeps its default
        // of 0.
        if (getIntent() != null){
            orderId=getIntent().getIntExtra("orderId",0);
        }
    }

    /**
     * Closes the details screen on UserLoginOut; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType event) {
        if(event.getMsgType()==SateMsg.UserLoginOut){
            finish();
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_details;
    }

    @Override
    protected void onClick(int id) {
    }

    private void startActivity(Class cla) {
        Intent intent = new Intent(mContext,cla);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initData, so the destroyed activity no longer receives events.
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
     * Unlike the mode screen, the loading dialog appears on every call whatever the tag. The tag
     * is the argument passed to the request.
     */
    private void getOrderVo(String tag) {
        MainAppApplication.loadingDefault(mContext);
        HttpApi patientService = RetrofitUtils.createApi(HttpApi.class,UserDataUtil.getHostIp(MainAppApplication.getContext()));
        Call<NormalBody> call = patientService.getOrderVo(tag);
        call.enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                // The HTTP status is checked first; responseData.code is the server status inside
                // the body.
                if (response.code()==200) {
                    NormalBody responseData = response.body();
                    if (responseData.code == 200) {
                        Gson gson = new Gson();
                        // The parsed order replaces any earlier value in orderData.
                        orderData = gson.fromJson(responseData.data, OrderData.class);
                    } else if (responseData.code == 401) {//token 失效重新登录
                        // The expired token is removed from the cache before the login screen
                        // opens, and the server's message is shown.
                        mFileCache.remove("LOGIN_USER_DATA");
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        ToastUtil.TextToast(mContext, responseData.message);
                    } else {
                        ToastUtil.TextToast(mContext, responseData.message);
                    }
                }else {
                    // A non-200 HTTP status is shown as the bare number.
                    ToastUtil.TextToast(mContext, response.code()+"");
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                // No HTTP response was obtained; the dialog is closed and a fixed network-error
                // toast is shown.
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "网络连接异常");
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }
}
