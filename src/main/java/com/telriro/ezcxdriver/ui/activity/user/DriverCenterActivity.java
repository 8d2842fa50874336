/*
 * Shows the signed-in driver's profile screen and routes each row tap to another screen. initData
 * sets up the title bar and registers for EventBus messages, setListener points every row at
 * onClick, and every onResume refetches the driver record to fill the avatar, name and vehicle
 * line and to show or hide ll_update. A failed fetch shows view_no_data, whose tv_refresh button
 * either retries or opens login, depending on the text the last failure left on it. The ll_sys row
 * branches on the stored driver type, and for "express" drivers posts createEwm and opens
 * DriverPushEwmActivity with the returned image URL. Registration in initData is paired with
 * unregistration in onDestroy, and a LOGIN_OUT message closes the screen.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.telriro.ezcxdriver.http.NormalBody;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.event.SateMsg;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.CreateEwmModel;
import com.telriro.ezcxdriver.model.entity.user.DriverCenterPro;
import com.telriro.ezcxdriver.model.entity.user.UserPro;
import com.telriro.ezcxdriver.update.UpdateHelper;
import com.telriro.ezcxdriver.utils.ImageUtil;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverCenterActivity extends BaseFragmentActivity {

    @BindView(R.id.ib_right)
    ImageButton ib_right;
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.ll_infor)
    LinearLayout ll_infor;
    @BindView(R.id.ll_zz)
    LinearLayout ll_zz;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_dh)
    LinearLayout ll_dh;
    @BindView(R.id.ll_car)
    LinearLayout ll_car;
    @BindView(R.id.ll_jl)
    LinearLayout ll_jl;
    @BindView(R.id.ll_update)
    LinearLayout ll_update;
    @BindView(R.id.ll_xc)
    LinearLayout ll_xc;
    @BindView(R.id.ll_qb)
    LinearLayout ll_qb;
    @BindView(R.id.ll_ls)
    LinearLayout ll_ls;
    @BindView(R.id.img_header)
    ImageView img_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_info)
    TextView tv_info;
    /**
     * Hidden as soon as either request callback in getDriverCenter returns, whatever the outcome.
     */
    @BindView(R.id.loading_layout)
    FrameLayout loading_layout;

    /**
     * Error panel: shown for a non-200 body code or a connection failure and hidden on success;
     * tv_message holds the reason and tv_refresh the action to take.
     */
    @BindView(R.id.view_no_data)
    LinearLayout view_no_data;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.ll_tj)
    LinearLayout ll_tj;

    @BindView(R.id.ll_sys)
    LinearLayout ll_sys;

    @BindView(R.id.ll_ewm)
    LinearLayout ll_ewm;

    @BindView(R.id.ll_hd)
    LinearLayout ll_hd;
    /**
     * Set to this in initData; the click handlers and network callbacks use it as their Context.
     */
    private FragmentActivity mContext;

    /**
     * Returns the layout resource id for the base class to use instead of inflating a view here.
     */
    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_center;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }

    /**
     * Registering here means helloEventBus only gets messages after this runs, and onDestroy must
     * unregister. statusBarDarkFont(false) gives light status-bar text on the main title colour,
     * and the right-hand title button becomes the settings icon.
     */
    @Override
    protected void initData(Bundle mExtras) {
        mContext = this;
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();
        tv_pagetitle.setText("个人中心");
        ib_right.setVisibility(View.VISIBLE);
        ib_right.setBackgroundResource(R.mipmap.setting);
    }

    /**
     * POSTING runs this on whichever thread posted the message; only LOGIN_OUT acts, and any other
     * type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType message) {
        if (message.getMsgType() == SateMsg.LOGIN_OUT) {
            this.finish();
        }
    }


    @Override
    protected void setListener() {
        ib_right.setOnClickListener(this);
        ll_zz.setOnClickListener(this);
        ll_infor.setOnClickListener(this);
        ll_phone.setOnClickListener(this);
        ll_dh.setOnClickListener(this);
        ll_car.setOnClickListener(this);
        ll_jl.setOnClickListener(this);
        ll_update.setOnClickListener(this);
        ll_xc.setOnClickListener(this);
        ll_qb.setOnClickListener(this);
        ll_ls.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        ll_tj.setOnClickListener(this);
        ll_ewm.setOnClickListener(this);
        ll_sys.setOnClickListener(this);
        ll_hd.setOnClickListener(this);
    }

    /**
     * Receives the id of the view tapped, since setListener registers this activity on each row.
     * ll_infor, ll_zz and ll_update all open DriverDataActivity, and ll_jl and ll_hd both open
     * DriverRewardActivity.
     */
    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.ib_right:
                startActivity(DriverSettingActivity.class);
                break;
            case R.id.ll_infor:
            case R.id.ll_zz:
            case R.id.ll_update:
                startActivity(DriverDataActivity.class);
                break;
            case R.id.ll_phone:
                // Does nothing when no user is stored; otherwise passes the current phone number
                // under the "phone" extra.
                UserPro userPro = UserDataUtil.getUser(mContext);
                if (userPro != null) {
                    Intent intent = new Intent(mContext, DriverUpdatePhoneActivity.class);
                    intent.putExtra("phone", userPro.phone);
                    startActivity(intent);
                }
                break;
            case R.id.ll_dh:
                startActivity(DriverDhSettingActivity.class);
                break;
            case R.id.ll_car:
                startActivity(DriverCarInfoActivity.class);
                break;
            case R.id.ll_jl:
                startActivity(DriverRewardActivity.class);
                break;
            case R.id.ll_xc:
                startActivity(DriverXcActivity.class);
                break;
            case R.id.ll_qb:
                startActivity(DriverWalletActivity.class);
                break;
            case R.id.ll_ls:
                startActivity(DriverLiuShuiActivity.class);
                break;
            case R.id.tv_refresh:
                // The button text doubles as its mode: the failure branches of getDriverCenter set
                // it to "重新加载" (reload) or "重新登录" (log in again). The retry passes a non-empty
                // string so the loading dialog shows, which the onResume fetch does not.
                String tv_content = tv_refresh.getText().toString();
                if (!TextUtils.isEmpty(tv_content) && tv_content.equals("重新加载")) {
                    getDriverCenter("重新加载");
                } else if (!TextUtils.isEmpty(tv_content) && tv_content.equals("重新登录")) {
                    startActivity(LoginActivity.class);
                }
                break;

            case R.id.ll_tj:
                startActivity(DriverRecPassagerActivity.class);
                break;

            case R.id.ll_ewm:
                startActivity(DriverEwmActivity.class);
                break;

            case R.id.ll_sys:
                // "city" and any other or empty type open DriverSySOrderActivity; only "express"
                // calls createEwm instead.
                String str = UserDataUtil.driverTypeString(mContext);
                if (!TextUtils.isEmpty(str) && str.equals("city")) {
                    startActivity(DriverSySOrderActivity.class);
                } else if (!TextUtils.isEmpty(str) && str.equals("express")) {
                    createEwm();
                } else {
                    startActivity(DriverSySOrderActivity.class);
                }

                break;

            case R.id.ll_hd:
                startActivity(DriverRewardActivity.class);
                break;

        }
    }


    /**
     * Overload taking a Class, so each case above can open a screen with an explicit intent built
     * on mContext.
     */
    private void startActivity(Class className) {
        Intent intent = new Intent(mContext, className);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from the data, car or settings screens shows
        // fresh values; the empty string keeps the loading dialog hidden.
        getDriverCenter("");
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
     * str only decides whether the loading dialog shows: non-empty shows it. The API object is
     * rebuilt on each call against the host stored for the user.
     */
    private void getDriverCenter(String str) {
        if (!TextUtils.isEmpty(str)) {
            MainAppApplication.loadingDefault(mContext);
        }
        HttpApi httpApi = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
        httpApi.getDriverInformation().enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                // Views are null-checked because DriverCenterActivity_ViewBinding.unbind sets them
                // to null, and the response may arrive after that has run.
                if (loading_layout != null) {
                    loading_layout.setVisibility(View.GONE);
                }
                // HTTP status and body code are checked separately: a non-200 HTTP status only
                // toasts the status message and leaves the panels as they were.
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, response.message());
                    return;
                } else {
                    NormalBody normalBody = response.body();
                    if (normalBody.code == 200) {
                        // The body's data element is parsed with Gson into DriverCenterPro; a null
                        // result skips the profile fields but still hides the error panel below.
                        DriverCenterPro driverCenterPro = new Gson().fromJson(normalBody.data, DriverCenterPro.class);
                        if (driverCenterPro != null) {
                            ImageUtil.loadHeader(mContext, img_header, driverCenterPro.headUrl);
                            if (tv_name != null) {
                                tv_name.setText(driverCenterPro.name);
                            }
                            if (driverCenterPro.vehicleVo != null) {
                                //车辆信息
                                if (!TextUtils.isEmpty(driverCenterPro.vehicleVo.vehicleNumber) && tv_info != null) {//车牌
                                    // Filled only when a plate number is present; otherwise the
                                    // old text stays. For brand "B", model "M", colour "white" and
                                    // plate "P1" the text is "BM  white  P1": brand and model are
                                    // joined with no space, and the rest with two spaces.
                                    tv_info.setText(driverCenterPro.vehicleVo.brand + "" +
                                            driverCenterPro.vehicleVo.model + "  " +
                                            driverCenterPro.vehicleVo.bodyColor + "  " +
                                            driverCenterPro.vehicleVo.vehicleNumber);
                                }
                            } else if (tv_info != null) {
                                tv_info.setText("暂未绑定车辆");
                            }
                            // datumStatus true hides the ll_update row, and false shows it so the
                            // driver can open DriverDataActivity to complete it.
                            if (driverCenterPro.datumStatus) {//true 是 false 否
                                if (ll_update != null) {
                                    ll_update.setVisibility(View.GONE);
                                }
                            } else {
                                if (ll_update != null) {
                                    ll_update.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        if (view_no_data != null) {
                            view_no_data.setVisibility(View.GONE);
                            tv_refresh.setVisibility(View.GONE);
                        }
                    } else if (normalBody.code == 401) {
                        // A 401 drops the cached login under "LOGIN_USER_DATA" and switches
                        // tv_refresh to log-in mode, so the next tap opens LoginActivity instead
                        // of retrying.
                        if (view_no_data != null) {
                            mFileCache.remove("LOGIN_USER_DATA");
                            view_no_data.setVisibility(View.VISIBLE);
                            tv_refresh.setVisibility(View.VISIBLE);
                            tv_message.setText(normalBody.message);
                            tv_refresh.setText("重新登录");
                        }
                    } else {
                        // Any other body code keeps the server message and switches tv_refresh to
                        // reload mode.
                        if (view_no_data != null) {
                            view_no_data.setVisibility(View.VISIBLE);
                            tv_message.setText(normalBody.message);
                            tv_refresh.setVisibility(View.VISIBLE);
                            tv_refresh.setText("重新加载");
                        }
                    }
                }
            }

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

    /**
     * Posts a new CreateEwmModel with no fields set here; the loading dialog always shows, and
     * both callbacks hide it.
     */
    private void createEwm() {
        CreateEwmModel model = new CreateEwmModel();
        MainAppApplication.loadingDefault(mContext);
        HttpApi httpApi = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
        httpApi.createOrderEwm(model).enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, response.code() + "");
                    return;
                } else {
                    NormalBody normalBody = response.body();
                    // On success the data element is read as a string and passed under "imgurl" to
                    // DriverPushEwmActivity.
                    if (normalBody.code == 200) {
                        ToastUtil.TextToast(mContext, "创建成功");
                        Intent intent = new Intent(mContext, DriverPushEwmActivity.class);
                        Log.e("SSSSS", normalBody.data.getAsString());
                        intent.putExtra("imgurl", normalBody.data.getAsString());
                        startActivity(intent);
                    } else if (normalBody.code == 401) {
                        // Unlike getDriverCenter, a 401 here clears the cached login and opens
                        // LoginActivity at once, without waiting for a tap.
                        mFileCache.remove("LOGIN_USER_DATA");
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        ToastUtil.TextToast(mContext, normalBody.message);
                    } else {
                        ToastUtil.TextToast(mContext, normalBody.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "网络连接异常");
            }
        });
    }
}
