/*
 * Screen where the driver picks a route and asks the server for an order image through
 * createOrderEwm. Tapping ll_line opens DriverCreateOrderLineListActivity for result with request
 * code 107, and onActivityResult copies the chosen LinePro's cities, city ids and route id into
 * fields and resets the direction. img_qh flips which city counts as departure by toggling qh_type
 * and exchanging startCityId and endCityId. tv_post sends the departure city id and route id, then
 * opens DriverPushEwmActivity with the returned string as imgurl. The screen also closes itself
 * when a UserLoginOut event arrives.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.telriro.ezcxdriver.model.entity.user.DriverTypePro;
import com.telriro.ezcxdriver.model.entity.user.LinePro;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverSySOrderActivity extends BaseFragmentActivity {

    private FragmentActivity mContext;
    /**
     * Key of the Serializable extra read in onActivityResult to get the chosen LinePro.
     */
    public static String CHOOSE_RESULT = "choose_result";
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.img_qh)
    ImageView img_qh;
    @BindView(R.id.ll_line)
    LinearLayout ll_line;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_post)
    TextView tv_post;
    @BindView(R.id.loading_layout)
    FrameLayout loading_layout;
    /**
     * 0 means the line's own direction and 1 means swapped; it is reset to 0 whenever a new line
     * is chosen.
     */
    private int qh_type=0;
    /**
     * startId, endId, startCity and endCity keep the chosen line's original direction. startCityId
     * and endCityId hold the current, possibly swapped, direction, and startCityId is what the
     * request sends.
     */
    private String startId;
    private  String endId;
    private String startCity;
    private String endCity;
    private String lineId;
    private String startCityId;
    private String endCityId;
    /**
     * Filled only by getDriverCurrentType from the server's DriverTypePro.
     */
    private String operationType;

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {

    }

    @Override
    protected void initData( Bundle savedInstanceState) {
        mContext = this;
        EventBus.getDefault().register(this);
        ImmersionBar.with(mContext).statusBarColor(R.color.color_main_title).statusBarDarkFont(true).init();
        tv_pagetitle.setText("扫码下单");
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType<Integer> message) {
        if (message.getMsgType()==SateMsg.UserLoginOut) {
            finish();
        }
    }
    @Override
    protected void setListener() {
        ll_line.setOnClickListener(this);
        img_qh.setOnClickListener(this);
        tv_post.setOnClickListener(this);
    }

    @Override
    protected void onClick(int viewid) {
        switch (viewid) {
            case R.id.ll_line:
                Intent intent1=new Intent(mContext, DriverCreateOrderLineListActivity.class);
                startActivityForResult(intent1,107);
                break;
            case R.id.img_qh:
                // Both ids are only set once a line has been picked, so a swap tap before that is
                // ignored.
                if (TextUtils.isEmpty(startCityId)) {
                    return;
                }
                if (TextUtils.isEmpty(endCityId)) {
                    return;
                }
                // Example: line A→B gives startId=A and endId=B. The first tap sets qh_type=1,
                // startCityId=B and endCityId=A, and shows B→A. A second tap restores A→B from the
                // saved originals, so repeated taps never drift.
                if (qh_type==0) {
                    qh_type=1;
                    startCityId=endId;
                    endCityId=startId;
                    tv_start.setText(endCity);
                    tv_end.setText(startCity);
                }else {
                    qh_type=0;
                    startCityId=startId;
                    endCityId=endId;
                    tv_start.setText(startCity);
                    tv_end.setText(endCity);
                }
                break;
            case R.id.tv_post:
                // lineId is only set in onActivityResult, so posting is blocked until a line has
                // been chosen.
                if (TextUtils.isEmpty(lineId)) {
                    ToastUtil.TextToast(mContext,"选择线路起点和终点");
                    return;
                }
                createEwm();
                break;
        }
    }



    @Override
    protected int initView( Bundle savedInstanceState) {
        return R.layout.activity_driver_sys_order;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results without data, leave the current selection unchanged.
        if (RESULT_OK==resultCode&&null!=data){
            LinePro linePro=(LinePro) data.getSerializableExtra(CHOOSE_RESULT);
            if (requestCode==107){
                startCity=linePro.getDepartureCity();
                endCity=linePro.getDestinationCity();
                tv_start.setText(linePro.getDepartureCity());
                tv_end.setText(linePro.getDestinationCity());
                startId=linePro.getDepartureCityId();
                endId=linePro.getDestinationCityId();
                lineId=linePro.getId();
                startCityId=startId;
                endCityId=endId;
                // A newly chosen line always starts in its own direction, so the swap state goes
                // back to 0.
                qh_type=0;
            }
        }
    }
    /**
     * Only the current departure city id and the route id go into the request. A swap therefore
     * changes the request only through departureCityId.
     */
    private void createEwm(){
        CreateEwmModel model=new CreateEwmModel();
        model.departureCityId=startCityId;
        model.routeId=lineId;
        MainAppApplication.loadingDefault(mContext);
        String msystemurl= UserDataUtil.getHostIp(MainAppApplication.getContext());
        HttpApi api=RetrofitUtils.createApi(HttpApi.class,msystemurl);
        api.createOrderEwm(model).enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                if (response.code()!=200){
                    ToastUtil.TextToast(mContext,response.code()+"");
                    return;
                }
                NormalBody body=response.body();
                // On body code 200, data is read as a string, logged and passed to
                // DriverPushEwmActivity as the imgurl extra. This screen stays open.
                if (body.code==200){
                    ToastUtil.TextToast(mContext,"创建成功");
                    Intent intent=new Intent(mContext,DriverPushEwmActivity.class);
                    Log.e("SSSSS",body.data.getAsString());
                    intent.putExtra("imgurl",body.data.getAsString());
                    startActivity(intent);
                }else if (body.code==401){
                    mFileCache.remove("LOGIN_USER_DATA");
                    Intent intent=new Intent(mContext,LoginActivity.class);
                    startActivity(intent);
                    ToastUtil.TextToast(mContext,body.message);
                }else {
                    ToastUtil.TextToast(mContext,body.message);
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext,"网络连接异常");
            }
        });
    }
    /**
     * Shows the loading indicator only when params is non-empty, but both callbacks hide it
     * regardless. On success it parses data into DriverTypePro, hides loading_layout and shows
     * ll_line unless operationType equals "express". Views are null-checked because unbind may
     * already have cleared them.
     */
    private void getDriverCurrentType(String params){
        if (!TextUtils.isEmpty(params)) {
            MainAppApplication.loadingDefault(mContext);
        }
        String msystemurl= UserDataUtil.getHostIp(MainAppApplication.getContext());
        HttpApi api= RetrofitUtils.createApi(HttpApi.class,msystemurl);
        api.getDriverCurrentType().enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                if (response.code()!=200){
                    ToastUtil.TextToast(mContext,response.code()+"");
                    return;
                }
                NormalBody body=response.body();
                if (body.code==200){
                    if (loading_layout!=null) {
                        loading_layout.setVisibility(View.GONE);
                    }
                    Gson gson=new Gson();
                    DriverTypePro typePro=gson.fromJson(body.data,DriverTypePro.class);
                    operationType=typePro.operationType;
                    if (!TextUtils.isEmpty(operationType)) {
                        if (operationType.equals("express")) {
                            if (ll_line!=null) {
                                ll_line.setVisibility(View.GONE);
                            }

                        }else {
                            if (ll_line!=null) {
                                ll_line.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        if (ll_line!=null) {
                            ll_line.setVisibility(View.VISIBLE);
                        }
                    }
                }else if (body.code==401){
                    mFileCache.remove("LOGIN_USER_DATA");
                    Intent intent=new Intent(mContext,LoginActivity.class);
                    startActivity(intent);
                    ToastUtil.TextToast(mContext,body.message);
                }else {
                    ToastUtil.TextToast(mContext,body.message);
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext,"网络连接异常");
            }
        });
    }
}
