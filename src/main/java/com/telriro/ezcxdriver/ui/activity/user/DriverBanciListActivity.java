/*
 * Shows the route schedules for one selected day and hands the schedule the user taps back to the
 * calling screen as the activity result. initData copies the route, area, vehicle and price
 * settings from the launching Intent into fields, sets the date to today and wires mList into the
 * adapter. onResume, pull-to-refresh, the previous/next day arrows and the retry button all call
 * getBanciList with the date text from tv_time. Its callback refills mList and switches the
 * empty/error panel. addTime and deleteTime keep dateString, tv_time and the state of the back
 * arrow in step.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.library.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.NormalBody;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.SchedulePro;
import com.telriro.ezcxdriver.ui.activity.adapter.base.OnItemClickListener;
import com.telriro.ezcxdriver.ui.activity.adapter.user.RouteScheduleListAdapter;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverBanciListActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_startCity)
    TextView tv_startCity;
    @BindView(R.id.tv_endCity)
    TextView tv_endCity;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    FrameLayout loading_layout;
    @BindView(R.id.view_no_data)
    LinearLayout view_no_data;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;

    /**
     * Set to this in initData; used as the context for the loading dialog, toasts, the layout
     * manager and the login Intent.
     */
    private FragmentActivity mContext;
    /**
     * The same instance is handed to the adapter, so the callback clears and refills it in place
     * rather than replacing it, and the click handler indexes into it by adapter position.
     */
    private List<SchedulePro> mList;
    private RouteScheduleListAdapter mAdapter;
    private String routeId;
    private String startCityId;
    private int endCityId;
    private String startCity;
    private String endCity;
    /**
     * Selected day as a Date; requests read the formatted text in tv_time, so addTime and
     * deleteTime must update both together.
     */
    private Date dateString;//当前选中日期
    private int peopleNum;
    private String vehicleClassId;
    private String startAreaId;
    private String endAreaId;
    /**
     * Only when this equals "baoche" is vehicleClassId sent with the request; otherwise null is
     * passed in its place.
     */
    private String priceType;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {

    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_banci_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();
        tv_pagetitle.setText("班次列表");
        Intent intent = getIntent();
        if(intent != null){
            routeId = getIntent().getStringExtra("routeId");
            startCityId = getIntent().getStringExtra("startCityId");
            endCityId = getIntent().getIntExtra("endCityId",0);
            startCity = getIntent().getStringExtra("startCity");
            endCity = getIntent().getStringExtra("endCity");
            // Defaults to 1 when the launching Intent has no "peopleNum" extra; endCityId likewise
            // defaults to 0.
            peopleNum = getIntent().getIntExtra("peopleNum",1);
            vehicleClassId = getIntent().getStringExtra("vehicleClassId");
            startAreaId = getIntent().getStringExtra("startAreaId");
            endAreaId = getIntent().getStringExtra("endAreaId");
            priceType = getIntent().getStringExtra("priceType");
        }

        if(!TextUtils.isEmpty(startCity)){
            tv_startCity.setText(startCity);
        }
        if(!TextUtils.isEmpty(endCity)){
            tv_endCity.setText(endCity);
        }
        // The first request uses today's date as yyyy-MM-dd, the same pattern addTime and
        // deleteTime use, so the later string comparisons with today line up.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long time = System.currentTimeMillis();
        dateString = new Date(time);
        tv_time.setText(sdf.format(dateString));

        // The screen opens on today, so stepping back starts disabled; addTime and deleteTime turn
        // it on again once the date moves off today.
        tv_start.setEnabled(false);
        mList = new ArrayList<>();
        mAdapter = new RouteScheduleListAdapter();
        mAdapter.setList(mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes mList directly, which matches the rows because the adapter was
                // given this same list.
                SchedulePro schedulePro = mList.get(position);
                Intent intent = new Intent();
                // Returns the chosen SchedulePro to the caller under
                // DriverCreateOrderActivity.CHOOSE_RESULT with RESULT_OK, then closes this screen.
                intent.putExtra(DriverCreateOrderActivity.CHOOSE_RESULT, schedulePro);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onItemClick(int index) {

            }
        });
    }

    /**
     * Registered in initData and unregistered in onDestroy; runs on the posting thread, closes the
     * screen when the event's type is 2291, and ignores any other type.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        int msgType = stateType.getMsgType();
        if (msgType == 2291) {
            finish();
        }
    }


    @Override
    protected void setListener() {
        tv_start.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        // Load-more is off because every request fetches the whole day's list at once; only
        // pull-to-refresh is active.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passes an empty content argument, so no loading dialog is shown; the refresh
                // header already shows progress and is closed in both callbacks.
                String searchTime = tv_time.getText().toString();
                if(!TextUtils.isEmpty(priceType) && priceType.equals("baoche")){
                    getBanciList("", routeId, startAreaId, endAreaId, vehicleClassId,priceType, peopleNum, searchTime);
                }else{
                    getBanciList("", routeId, startAreaId, endAreaId, null,priceType, peopleNum, searchTime);
                }
            }
        });

    }

    @Override
    protected void onClick(int id) {
        // Back and forward arrows pass "content", so their reloads show the loading dialog; the
        // retry button does not.
        String time = "";
        String refresh = "";
        switch (id) {
            case R.id.tv_start:
                // The date has to change first, because deleteTime rewrites tv_time and the
                // request reads that text right after.
                deleteTime();
                time = tv_time.getText().toString();
                if(!TextUtils.isEmpty(priceType) && priceType.equals("baoche")){
                    getBanciList("content", routeId, startAreaId, endAreaId, vehicleClassId,priceType, peopleNum, time);
                }else{
                    getBanciList("content", routeId, startAreaId, endAreaId, null,priceType, peopleNum, time);
                }
                break;
            case R.id.tv_end:
                addTime();
                time = tv_time.getText().toString();
                if(!TextUtils.isEmpty(priceType) && priceType.equals("baoche")){
                    getBanciList("content", routeId, startAreaId, endAreaId, vehicleClassId,priceType, peopleNum, time);
                }else{
                    getBanciList("content", routeId, startAreaId, endAreaId, null,priceType, peopleNum, time);
                }
                break;
            case R.id.tv_refresh:
                time = tv_time.getText().toString();
                refresh = tv_refresh.getText().toString();
                // The button's label selects the action: the callback sets "重新加载" after a server
                // error or a network failure (reload), and "重新登录" after a 401 (open
                // LoginActivity).
                if(!TextUtils.isEmpty(refresh) && refresh.equals("重新加载")){
                    if(!TextUtils.isEmpty(priceType) && priceType.equals("baoche")){
                        getBanciList("", routeId, startAreaId, endAreaId, vehicleClassId,priceType, peopleNum, time);
                    }else{
                        getBanciList("", routeId, startAreaId, endAreaId, null,priceType, peopleNum, time);
                    }
                }else if(!TextUtils.isEmpty(refresh) && refresh.equals("重新登录")) {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Shorthand that builds an explicit Intent for clazz from mContext.
     */
    private void startActivity(Class clazz) {
        Intent intent = new Intent(mContext, clazz);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the bus stops delivering to this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads on every resume, which covers the first display as well as a return from
     * LoginActivity after a 401.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String time = tv_time.getText().toString();
        if(!TextUtils.isEmpty(priceType) && priceType.equals("baoche")){
            getBanciList("", routeId, startAreaId, endAreaId, vehicleClassId,priceType, peopleNum, time);
        }else{
            getBanciList("", routeId, startAreaId, endAreaId, null,priceType, peopleNum, time);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Advances dateString by one calendar day through Calendar, so month and year ends roll over,
     * and writes it to tv_time. It then compares that text with today's: equal means grey,
     * disabled back arrow; otherwise blue and enabled. Example: moving from today to tomorrow
     * gives different strings, so the back arrow becomes enabled.
     */
    private void addTime() {
        /** 获取选中日期 的后一天*/
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(dateString);
        int day = 1;
        c.add(Calendar.DATE, day);
        dateString = c.getTime();
        tv_time.setText(sdf.format(dateString));
        long timeFormat = System.currentTimeMillis();
        Date currentDate = new Date(timeFormat);
        String currentFormat = sdf.format(currentDate);

        // Comparing the formatted day strings rather than Date values ignores the time of day that
        // the stored Date carries from System.currentTimeMillis.
        if (currentFormat.equals(sdf.format(dateString))) {
            tv_start.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.gray_left, 0, 0, 0);//在view左边画
            tv_start.setTextColor(getResources().getColor(R.color.gray_cd));
            tv_start.setEnabled(false);
        } else {
            tv_start.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.blue_left, 0, 0, 0);// 在view左边画
            tv_start.setTextColor(getResources().getColor(R.color.blue_51));
            tv_start.setEnabled(true);
        }
    }

    /**
     * Moves dateString back one calendar day and updates tv_time. When the result equals today the
     * back arrow is disabled, so the user cannot step to days before today. Example: going back
     * from tomorrow lands on today's string, so the arrow greys out and stops responding.
     */
    private void deleteTime() {
        /** 获取选中日期 的前一天*/
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long timeFormat = System.currentTimeMillis();
        Date currentDate = new Date(timeFormat);
        Calendar c = Calendar.getInstance();
        c.setTime(dateString);
        int day = -1;
        c.add(Calendar.DATE, day);
        dateString = c.getTime();
        tv_time.setText(sdf.format(dateString));

        String currentFormat = sdf.format(currentDate);

        if (currentFormat.equals(sdf.format(dateString))) {
            tv_start.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.gray_left, 0, 0, 0);//在view左边画
            tv_start.setTextColor(getResources().getColor(R.color.gray_cd));
            tv_start.setEnabled(false);
        } else {
            tv_start.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.blue_left, 0, 0, 0);// 在view左边画
            tv_start.setTextColor(getResources().getColor(R.color.blue_51));
            tv_start.setEnabled(true);
        }
    }

    /**
     * Shows the loading dialog only when content is non-empty, then sends the arguments unchanged
     * to getRouteSchedule on the host from UserDataUtil. enqueue runs the call asynchronously and
     * returns at once; the result arrives in onResponse or onFailure, where Retrofit on Android
     * delivers callbacks on the main thread, so views can be touched there.
     */
    private void getBanciList(String content, String routeId, String startAreaId, String endAreaId, String vehicleClassId, String priceType, int peopleNum, String time) {
        if(!TextUtils.isEmpty(content)){
            MainAppApplication.loadingDefault(mContext);
        }
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()))
                .getRouteSchedule(routeId, startAreaId, endAreaId, vehicleClassId, priceType, peopleNum, time).enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                // Views can be nulled by the binding's unbind, so each one is checked before use.
                if (loading_layout != null)
                    loading_layout.setVisibility(View.GONE);
                if(refreshLayout != null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                // Closes any dialog opened by loadingDefault; it is called whether or not this
                // request showed one.
                ViewUtil.hideLoading();
                // Two levels of status: the HTTP code must be 200, then the body's own code picks
                // among data, 401 and other errors.
                if (response.code() == 200) {
                    final NormalBody res = response.body();
                    if (res.code == 200) {
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic element type, so Gson builds SchedulePro
                        // objects from res.data instead of untyped maps.
                        Type listType = new TypeToken<ArrayList<SchedulePro>>(){}.getType();
                        List<SchedulePro> list = gson.fromJson(res.data,listType);
                        // Clearing first makes each load replace the rows instead of appending; a
                        // null parse leaves the list empty, which then shows the "暂无数据" panel.
                        mList.clear();
                        if (list != null) {
                            mList.addAll(list);
                        }
                        mAdapter.notifyDataSetChanged();
                        if(mList == null || mList.size() == 0){
                            if (view_no_data != null) {
                                view_no_data.setVisibility(View.VISIBLE);
                                tv_message.setText("暂无数据");
                                tv_refresh.setVisibility(View.GONE);
                            }
                        }else{
                            if (view_no_data != null){
                                view_no_data.setVisibility(View.GONE);
                                tv_refresh.setVisibility(View.GONE);
                            }
                        }
                    } else if(res.code == 401){
                        if(view_no_data != null){
                            // A 401 removes the stored "LOGIN_USER_DATA" entry and relabels the
                            // button so the next tap opens LoginActivity.
                            mFileCache.remove("LOGIN_USER_DATA");
                            view_no_data.setVisibility(View.VISIBLE);
                            tv_refresh.setVisibility(View.VISIBLE);
                            tv_message.setText(res.message);
                            tv_refresh.setText("重新登录");
                        }
                    }else{
                        if (view_no_data != null){
                            view_no_data.setVisibility(View.VISIBLE);
                            tv_message.setText(res.message);
                            tv_refresh.setVisibility(View.VISIBLE);
                            tv_refresh.setText("重新加载");
                        }
                    }
                } else {
                    // Any non-200 HTTP status only toasts the bare code; the list and panels keep
                    // their current state.
                    ToastUtil.TextToast(mContext, response.code() + "");
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "网络连接异常");
                if (loading_layout != null){
                    loading_layout.setVisibility(View.GONE);
                }
                if (view_no_data != null){
                    tv_refresh.setVisibility(View.VISIBLE);
                    view_no_data.setVisibility(View.VISIBLE);
                    tv_refresh.setVisibility(View.VISIBLE);
                    tv_refresh.setText("重新加载");
                    tv_message.setText("连接失败");
                }
                if(refreshLayout != null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }
}
