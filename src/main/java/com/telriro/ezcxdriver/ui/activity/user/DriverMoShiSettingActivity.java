/*
 * Shows and changes the driver's order mode. The server stores an operation type, "city" or
 * "express", and an order type, which the comments define as 1 for normal and 2 for fixed-price;
 * the screen mirrors these in switch and check images. initData loads the current state with
 * getDriverCurrentType. Each tap in onClick flips local 0/1 flags and posts the new pair with
 * updateOrderType, whose success reloads the state, so the images change only when the server's
 * reply arrives. Both requests handle replies the same way: 200 proceeds, 401 removes the stored
 * login and opens the login screen, and any other code shows a toast. A logout event on EventBus
 * closes the screen.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.telriro.ezcxdriver.http.NoResult;
import com.telriro.ezcxdriver.http.NormalBody;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.event.SateMsg;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.DriverTypePro;
import com.telriro.ezcxdriver.model.entity.user.UpdateOrderType;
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
 * 模式设置
 */
public class DriverMoShiSettingActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_pagetitle) TextView tv_pagetitle;
    @BindView(R.id.img_cj) ImageView img_cj;
    @BindView(R.id.img_kc) ImageView img_kc;
    @BindView(R.id.ll_cj_yyitem) LinearLayout ll_cj_yyitem;
    @BindView(R.id.ll_cj_ssitem) LinearLayout ll_cj_ssitem;
    @BindView(R.id.ll_kc_ssitem) LinearLayout ll_kc_ssitem;
    @BindView(R.id.ll_kc_yyitem) LinearLayout ll_kc_yyitem;
    @BindView(R.id.img_cjss) ImageView img_cjss;
    @BindView(R.id.img_cjyy) ImageView img_cjyy;
    @BindView(R.id.img_kcss) ImageView img_kcss;
    @BindView(R.id.img_kcyy) ImageView img_kcyy;
    @BindView(R.id.loading_layout) FrameLayout loading_layout;


    private FragmentActivity mContext;
    /**
     * Last operation type read from the server; any value other than "express", including null or
     * empty, is drawn as city mode.
     */
    private String operationType;
    /**
     * All four flags hold 0 or 1. isShowCj and isShowKc are always set as opposites, both by taps
     * and by the server reply.
     */
    private int isShowKc=0;//是否展开
    private int isShowCj=0;//是否展开
    private int isCjYY=0;//是否预约
    private int isKcYY=0;//是否预约




    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();
        tv_pagetitle.setText("模式设置");
        // An empty tag skips the loading dialog; on the first load, loading_layout covers the
        // screen until a successful reply hides it.
        getDriverCurrentType("");
    }

    /**
     * POSTING delivers on the poster's thread. Only UserLoginOut finishes the screen; other event
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType event) {
        if(event.getMsgType()==SateMsg.UserLoginOut){
            finish();
        }
    }

    @Override
    protected void setListener() {
        // Only these four images are wired up; onClick has no case for the ss items.
        img_cj.setOnClickListener(this);
        img_kc.setOnClickListener(this);
        img_cjyy.setOnClickListener(this);
        img_kcyy.setOnClickListener(this);
    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_moshi;
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.img_cj:
                if(isShowCj==0){//展开
                    // The flags change before the request returns. A successful reload overwrites
                    // them with the server's values; if the request fails, they stay flipped.
                    isShowCj=1;
                    isShowKc=0;
                    //提交后台接口，orderType：1是普通   operationType：城捷city  快车express
                    updateOrderType("content","city",1);
                }else{
                    isShowCj=0;
                    isShowKc=1;
                    //提交后台接口
                    updateOrderType("content","express",1);
                }
                break;
            case R.id.img_kc:
                if(isShowKc==0){
                    isShowCj=0;
                    isShowKc=1;
                    //提交后台接口
                    updateOrderType("content","express",1);
                }else{
                    isShowCj=1;
                    isShowKc=0;
                    //提交后台接口
                    updateOrderType("content","city",1);
                }
                break;
            case R.id.img_kcyy:
                // Express booking toggle: with isKcYY at 0, a tap sets it to 1 and sends
                // express,2; the next tap sends express,1.
                if(isKcYY==0){
                    isKcYY=1;
                    //提交后台接口
                    updateOrderType("content","express",2);
                }else{
                    isKcYY=0;
                    //提交后台接口
                    updateOrderType("content","express",1);
                }
                break;
            case R.id.img_cjyy:
                // Same toggle written in one step: 0 becomes 1 and sends city,2; 1 becomes 0 and
                // sends city,1.
                isCjYY=isCjYY==0?1:0;
                updateOrderType("content","city",isCjYY==1?2:1);
                break;
        }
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
     * Fetches the current mode and redraws both sections from it. A non-empty tag only adds the
     * loading dialog, which hideLoading closes on any reply or failure.
     */
    private void getDriverCurrentType(String tag) {
        if (!TextUtils.isEmpty(tag)){
            MainAppApplication.loadingDefault(mContext);
        }
        HttpApi patientService = RetrofitUtils.createApi(HttpApi.class,UserDataUtil.getHostIp(MainAppApplication.getContext()));
        Call<NormalBody> call = patientService.getDriverCurrentType();
        call.enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                // response.code() is the HTTP status. responseData.code is the server's own status
                // inside the body and is checked separately.
                if (response.code()==200) {
                    NormalBody responseData = response.body();
                    if (responseData.code == 200) {
                        if (loading_layout != null) {
                            loading_layout.setVisibility(View.GONE);
                        }
                        Gson gson = new Gson();
                        // data is parsed into DriverTypePro. orderType is an Integer and may be
                        // null, which each branch below checks before comparing.
                        DriverTypePro driverTypePro = gson.fromJson(responseData.data, DriverTypePro.class);
                        operationType = driverTypePro.operationType;
                        // Express mode: the kc switch shows on and the cj switch off; both kc rows
                        // become visible and the city booking row is hidden.
                        if (!TextUtils.isEmpty(operationType) && operationType.equals("express")){//操作类型（城捷:city 快车:express）
                            img_cj.setImageResource(R.mipmap.icon_switch_button_close);
                            img_kc.setImageResource(R.mipmap.icon_switch_button);
                            isShowCj=0;
                            isShowKc=1;
                            // Order type 1 selects only the ss item. Type 2 selects both ss and
                            // booking and sets isKcYY to 1. Any other value, including null,
                            // selects neither and resets isKcYY to 0.
                            if (driverTypePro.orderType!= null && driverTypePro.orderType == 1){//1普通订单，2一口价订单
                                img_kcss.setImageResource(R.mipmap.icon_selected);
                                img_kcyy.setImageResource(R.mipmap.icon_circle_not_selected);
                                isKcYY=0;
                            }else if (driverTypePro.orderType != null && driverTypePro.orderType == 2){//1普通订单，2一口价订单
                                img_kcyy.setImageResource(R.mipmap.icon_selected);
                                img_kcss.setImageResource(R.mipmap.icon_selected);
                                isKcYY=1;
                            }else{
                                isKcYY=0;
                                img_kcyy.setImageResource(R.mipmap.icon_circle_not_selected);
                                img_kcss.setImageResource(R.mipmap.icon_circle_not_selected);
                            }
                            ll_kc_yyitem.setVisibility(View.VISIBLE);
                            ll_kc_ssitem.setVisibility(View.VISIBLE);
                            ll_cj_yyitem.setVisibility(View.GONE);

                        }else{
                            // Any operation type other than "express" lands here as city mode.
                            // isCjYY becomes 1 only for order type 2: orderType 2 shows the
                            // booking image as selected, while 1 or null shows it as not selected.
                            isShowCj=1;
                            isShowKc=0;
                            isCjYY=driverTypePro.orderType!=null&&driverTypePro.orderType==2?1:0;
                            img_cjyy.setImageResource(isCjYY==1?R.mipmap.icon_selected:R.mipmap.icon_circle_not_selected);
                            img_cj.setImageResource(R.mipmap.icon_switch_button);
                            img_kc.setImageResource(R.mipmap.icon_switch_button_close);
                            ll_kc_yyitem.setVisibility(View.GONE);
                            ll_kc_ssitem.setVisibility(View.GONE);
                            ll_cj_yyitem.setVisibility(View.VISIBLE);
                        }


                    } else if (responseData.code == 401) {//token 失效重新登录
                        // The expired token is removed from the cache before the login screen
                        // opens, and the server's message is shown; this screen stays open
                        // underneath.
                        mFileCache.remove("LOGIN_USER_DATA");
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        ToastUtil.TextToast(mContext, responseData.message);
                    } else {
                        ToastUtil.TextToast(mContext, responseData.message);
                    }
                }else {
                    // A non-200 HTTP status is shown as the bare number, for example "500".
                    ToastUtil.TextToast(mContext, response.code()+"");
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                // Runs when no HTTP response was obtained; the dialog is closed here as well, so
                // an attempt never leaves it showing.
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "网络连接异常");
            }
        });
    }
    /**
     * Sends operationType and orderType together in one UpdateOrderType body. On success it calls
     * getDriverCurrentType with an empty tag, so the reload runs without a second dialog and the
     * images follow what the server stored.
     */
    private void updateOrderType(String tag,String operationType,Integer orderType) {
        UpdateOrderType updateOrderType=new UpdateOrderType();
        updateOrderType.operationType=operationType;
        updateOrderType.orderType=orderType;
        if (!TextUtils.isEmpty(tag)){
            MainAppApplication.loadingDefault(mContext);
        }
        HttpApi patientService = RetrofitUtils.createApi(HttpApi.class,UserDataUtil.getHostIp(MainAppApplication.getContext()));
        Call<NoResult> call = patientService.updateOrderType(updateOrderType);
        call.enqueue(new Callback<NoResult>() {
            @Override
            public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                ViewUtil.hideLoading();
                if (response.code()==200) {
                    NoResult responseData = response.body();
                    if (responseData.code == 200) {
                        // The reload, not the tap, redraws the images and resets the flags.
                        getDriverCurrentType("");
                    } else if (responseData.code == 401) {//token 失效重新登录
                        mFileCache.remove("LOGIN_USER_DATA");
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        ToastUtil.TextToast(mContext, responseData.message);
                    } else {
                        ToastUtil.TextToast(mContext, responseData.message);
                    }
                }else {
                    ToastUtil.TextToast(mContext, response.code()+"");
                }
            }

            @Override
            public void onFailure(Call<NoResult> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "网络连接异常");
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }
}
