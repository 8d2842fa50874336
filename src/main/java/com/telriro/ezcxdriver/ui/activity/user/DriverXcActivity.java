/*
 * Shows the driver's trip list as pages of orders that can be filtered by order status, order type
 * and a year-month. initData builds the list, adapter, item-click routing and month picker, and
 * setListener wires pull-to-refresh, load-more and the filter taps. Every path ends in
 * getOrderListData, which reads the shared state: pageNum, orderStatus, operation and the current
 * text of tv_time. The response handler clears the rows on page 1, appends new records and
 * advances pageNum, or shows the empty/error panel with a retry or re-login button. An EventBus
 * subscription closes the screen on logout; it is registered in initData and unregistered in
 * onDestroy.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.common.library.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.NormalBody;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.event.SateMsg;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.DriverType;
import com.telriro.ezcxdriver.model.entity.user.OrderPro;
import com.telriro.ezcxdriver.model.entity.user.OrderStatusPro;
import com.telriro.ezcxdriver.model.entity.user.XcPro;
import com.telriro.ezcxdriver.ui.activity.adapter.base.OnItemClickListener;
import com.telriro.ezcxdriver.ui.activity.adapter.user.DriverOrderListAdapter;
import com.telriro.ezcxdriver.update.UpdateHelper;
import com.telriro.ezcxdriver.utils.OrderStatusDialog;
import com.telriro.ezcxdriver.utils.OrderTypeDialog;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述 : 订单列表  订单类型 和 订单状态的筛选或者时间的筛选
 */
public class DriverXcActivity extends BaseFragmentActivity {
    /**
     * The view fields below are assigned by DriverXcActivity_ViewBinding from the matching IDs,
     * and its unbind sets them back to null, which is why the network callbacks check several of
     * them for null before use.
     */
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;  //页面标题
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.loading_layout)
    FrameLayout loading_layout;
    //网络加载出错，手动加载
    @BindView(R.id.view_no_data)
    LinearLayout view_no_data;
    @BindView(R.id.tv_message)
    TextView tv_message;
    /**
     * The text of this button also selects its action in onClick: "重新加载" retries the list and
     * "重新登录" opens the login screen. The response handlers set that text.
     */
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.img_time)
    ImageView img_time;
    /**
     * Whatever text this view shows is sent as the date filter on every list request, so it is the
     * only place the selected year-month is kept.
     */
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_type)
    TextView tv_type;


    private FragmentActivity mContext;
    private DriverOrderListAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter and is never replaced, so clearing or
     * appending to it and then calling notifyDataSetChanged is how the screen updates.
     */
    private List<OrderPro> mList;
    /**
     * Next page to request, starting at 1. Every filter change, refresh and onResume resets it to
     * 1; it grows only when a page comes back with records. Example: after pages 1 and 2 each
     * return 10 orders it is 3, so load-more asks for page 3.
     */
    private int pageNum=1;
    private int pageSize=10;
    /**
     * The request currently in flight; a new list request cancels it so a late reply to an older
     * filter or page cannot change mList.
     */
    private Call<NormalBody> listCall;//当前的订单列表请求
    /**
     * Created once in initData and reused each time the time icon is tapped.
     */
    private TimePickerView timePickerView;//年月的时间选择

    //筛选项 订单状态 和订单类型
    private String orderStatus;
    private String operation;


    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_xc_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();

        tv_pagetitle.setText("我的行程");

        mList=new ArrayList<>();
        mAdapter=new DriverOrderListAdapter();
        mAdapter.setList(mList);
         /*订单列表*/
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);		//垂直方向的列表
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(mAdapter);
        // Tapping a row opens a follow-up screen chosen from the order's operationName and status
        // fields; rows matching no branch open nothing.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onItemClick(View view, int position) {
                OrderPro item = mList.get(position);

                //顺风车json
                if (!TextUtils.isEmpty(item.operationName) && item.operationName.equals("city")){
                    if(item.status == 0 || item.status == 1){ //配客中-地图页面
                        Intent intent = new Intent(mContext, DriverMapActivity.class);
                        intent.putExtra("orderId", item.id);
                        startActivity(intent);
                    }
                    else if (item.status == 2 && TextUtils.isEmpty(item.confirmMoneyTime) && !item.payStatus){//司机确认金额
                        Intent intent = new Intent(mContext, DriverConfirmPriceActivity.class);
                        intent.putExtra("orderId", item.id);
                        startActivity(intent);
                    }
                    else if (item.status == 2 && !TextUtils.isEmpty(item.confirmMoneyTime) && !item.payStatus){//司机收款
                        Intent intent = new Intent(mContext, DriverDriverPayActivity.class);
                        intent.putExtra("orderId", item.id);
                        startActivity(intent);
                    }
                    else if (item.status == 3 && !TextUtils.isEmpty(item.confirmMoneyTime) && item.payStatus){

                    }
                }

                //快递json
                else if (!TextUtils.isEmpty(item.operationName) && item.operationName.equals("express")){
                    // With buzStatus 5 and no confirmMoneyTime, the price screen opens only when
                    // beforehand is null or false. firstComputePrice is unboxed with doubleValue,
                    // so it must be non-null on that path.
                    if (item.buzStatus == 5 && TextUtils.isEmpty(item.confirmMoneyTime)) {   //确认金额
                        if(item.beforehand == null || !item.beforehand) {
                            Intent intent = new Intent(mContext, DriverConfirmFastPriceActivity.class);
                            intent.putExtra("price", item.firstComputePrice.doubleValue());
                            intent.putExtra("orderId", item.orderId);
                            startActivity(intent);
                        }
                    }
                    else if (item.buzStatus == 2 || item.buzStatus == 3 || item.buzStatus == 4 ) { //配客中-地图页面
                        Intent intent = new Intent(mContext, DriverFastMapActivity.class);
                        intent.putExtra("orderId", item.orderId);
                        startActivity(intent);
                    }
                    else if (item.status == 3) {

                    }
                }
            }
        });


        //年月的时间选择器
        timePickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH);
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                long currentTimeMillis = System.currentTimeMillis();
                Date curDate = new Date(currentTimeMillis);
                date.compareTo(curDate);

                String time = sdf.format(date);
                tv_time.setText(time);


                time = tv_time.getText().toString();
                pageNum = 1;
                getOrderListData("content",orderStatus,time,operation);

            }

        });

    }

    /**全局EventBus事件监听*/
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        if (stateType.getMsgType()==SateMsg.UserLoginOut) {
            finish();
        }
    }

    @Override
    protected void setListener() {
        // The switch in onClick handles these four view IDs.
        tv_refresh.setOnClickListener(this);
        img_time.setOnClickListener(this);
        tv_status.setOnClickListener(this);
        tv_type.setOnClickListener(this);

        //刷新列表
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String time = tv_time.getText().toString();
                pageNum = 1;
                getOrderListData("",orderStatus,time,operation);
            }
        });
        //加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                String time = tv_time.getText().toString();
                getOrderListData("",orderStatus,time,operation);
            }
        });
    }

    @Override
    protected void onClick(int v) {
        switch (v) {
            case R.id.tv_refresh:  //重新加载
                // The button's current text decides between retrying the list and going back to
                // login; any other text does nothing.
                String btnName=tv_refresh.getText().toString();
                String time = tv_time.getText().toString();// 时间
                if (!TextUtils.isEmpty(btnName) && btnName.equals("重新加载")){ //如果界面出现加载失败的情况，点击按钮重新加载消息列表数据
                    getOrderListData("重新加载",orderStatus,time,operation);
                }
                if (!TextUtils.isEmpty(btnName) && btnName.equals("重新登录")){//登录失效时，回到登录界面
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_status: //订单状态
                // A new status dialog is built on each tap. The chosen status becomes the filter,
                // its name becomes the label, and the list reloads from page 1 with the current
                // month and type.
                OrderStatusDialog orderStatusDialog = new OrderStatusDialog(mContext);
                orderStatusDialog.setAnimationEnable(true);
                orderStatusDialog.show();
                orderStatusDialog.setItemClick(new OrderStatusDialog.ItemClick() {
                    @Override
                    public void select(OrderStatusPro pro) {
                        String time = tv_time.getText().toString();
                        orderStatus = pro.status;
                        tv_status.setText(pro.name);
                        pageNum = 1;
                        getOrderListData("content",pro.status,time,operation);

                    }
                });
                break;

            case R.id.tv_type:
                // The type options come from the server, so the type dialog opens only once
                // getOrderTypeListData gets a successful reply.
                getOrderTypeListData("content");
                break;

            case R.id.img_time:
                closeKeyWord();
                // The picker's listener reloads the list once a month is confirmed.
                timePickerView.show();
                break;
        }
    }


    /**
     * Opens the given screen with no extras, for example the login screen from the re-login
     * button.
     */
    private void startActivity(Class<?> c) {
        startActivity(new Intent(mContext, c));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads page 1 quietly each time the screen comes back to the front, including after
     * returning from the map or price screens, so order changes made there show in the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String time = tv_time.getText().toString();
        pageNum=1;
        getOrderListData("",orderStatus,time,operation);
    }

    @Override
    protected void onPause() {
        super.onPause();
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




    //获取订单列表
    private void getOrderListData(String appendOrReset,String Status,String date,String operationType) {
        if(!TextUtils.isEmpty(appendOrReset)){  //显示加载框
            MainAppApplication.loadingDefault(mContext);
        }
        //获取订单列表
        HttpApi service = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
        Call<NormalBody> callBack = service.getOrderList(pageNum,pageSize,Status,date,operationType);
        // Cancelling the previous call before storing the new one leaves listCall pointing at the
        // latest request; the cancelled one ends in onFailure and returns early there.
        if(listCall!=null) listCall.cancel();
        listCall = callBack;
        callBack.enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                // The dialog, first-load overlay and refresh/load-more indicators are cleared
                // before the result is checked, so they stop on any reply.
                ViewUtil.hideLoading();
                if(loading_layout!=null){
                    loading_layout.setVisibility(View.GONE); //网络加载数据初始界面
                }
                if(refreshLayout!=null) {
                    refreshLayout.finishRefresh(); //刷新列表
                    refreshLayout.finishLoadmore();//加载更多
                }

                // The HTTP status and the body's own code are checked separately: HTTP 200 with
                // body code 200 is success, body code 401 means the login expired, other body
                // codes show their message with a retry button, and a non-200 HTTP status only
                // shows a toast.
                int code = response.code();
                if (code == 200) {
                    NormalBody normalBody = response.body();
                    if(normalBody.code==200){
                        Gson gson = new Gson();
                        // The data part is turned back into a string and parsed by Gson into
                        // XcPro, whose records field holds this page's orders.
                        String json = normalBody.data.toString();
                        XcPro xcPro = gson.fromJson(json,XcPro.class);
                        List<OrderPro> list= xcPro.records;
                        // Page 1 clears the old rows first, so a refresh or filter change replaces
                        // the list while later pages append to it.
                        if(pageNum==1) mList.clear();

                        // pageNum advances only when the page has records. Example: page 3
                        // returning 10 orders moves it to 4; an empty or missing page leaves it at
                        // 3, so the next load-more asks for page 3 again.
                        if (list != null && list.size() > 0) {
                            pageNum = pageNum + 1;
                            mList.addAll(list);
                        }
                        mAdapter.notifyDataSetChanged();

                        // An empty list after a successful reply shows "暂无数据" with no button,
                        // since there is nothing to retry.
                        if(mList!=null&&mList.size()==0){  //没有数据
                            if(view_no_data!=null) {
                                view_no_data.setVisibility(View.VISIBLE);
                                tv_message.setText("暂无数据");
                                tv_refresh.setVisibility(View.GONE);
                            }
                        }
                        else {
                            if(view_no_data!=null) {
                                view_no_data.setVisibility(View.GONE);
                                tv_refresh.setVisibility(View.GONE);
                            }
                        }
                    }
                    else if(normalBody.code==401){ //未登录或过期
                        if(view_no_data!=null) {
                            // The stored login data is removed and the button is set to "重新登录",
                            // which onClick turns into opening the login screen. All of this runs
                            // only while view_no_data is still bound.
                            mFileCache.remove("LOGIN_USER_DATA");//删除本地存储的登录信息
                            view_no_data.setVisibility(View.VISIBLE);
                            tv_refresh.setVisibility(View.VISIBLE);
                            tv_message.setText(normalBody.message);
                            tv_refresh.setText("重新登录");//点击此按钮，重新登录
                        }
                    }
                    else {                       //其他错误的情况 重新加载
                        if(view_no_data!=null) {
                            view_no_data.setVisibility(View.VISIBLE);
                            tv_message.setText(normalBody.message);
                            tv_refresh.setVisibility(View.VISIBLE);
                            tv_refresh.setText("重新加载");//点击此按钮，重新加载
                        }
                    }
                }
                else {
                    // On a non-200 HTTP status only a toast is shown; the rows and the empty-state
                    // panel keep their previous state.
                    ToastUtil.TextToast(mContext,response.message());
                }
            }
            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                // A cancelled call was replaced by a newer request whose own callback owns the
                // dialog and panels, so it returns before touching any UI.
                if(call.isCanceled()) return;
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext,"连接失败");
                if(loading_layout!=null){
                    loading_layout.setVisibility(View.GONE); //网络加载数据初始界面
                }
                // Any other failure shows the panel with "连接失败" and a "重新加载" button, which reloads
                // the same page with the current filters.
                if(view_no_data!=null) {
                    tv_refresh.setVisibility(View.VISIBLE);
                    view_no_data.setVisibility(View.VISIBLE);
                    tv_refresh.setVisibility(View.VISIBLE);
                    tv_refresh.setText("重新加载");//点击此按钮，重新加载
                    tv_message.setText("连接失败");
                }
                if(refreshLayout!=null) {
                    refreshLayout.finishRefresh(); //刷新列表
                    refreshLayout.finishLoadmore();//加载更多
                }
            }
        });
    }


    //获取订单类型
    private void getOrderTypeListData(String appendOrReset) {
        // Unlike the list request, this call is not stored or cancelled, so tapping the type label
        // repeatedly starts separate requests and each successful reply opens its own dialog.
        if(!TextUtils.isEmpty(appendOrReset)){  //显示加载框
            MainAppApplication.loadingDefault(mContext);
        }
        //获取订单类型
        HttpApi service = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
        Call<NormalBody> callBack = service.getOrderTypeList();
        callBack.enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                int code = response.code();
                if (code == 200) {
                    NormalBody normalBody = response.body();
                    if(normalBody.code==200){
                        Gson gson = new Gson();
                        String json = normalBody.data.toString();
                        // A TypeToken supplies the generic element type so Gson can build a list
                        // of DriverType from the JSON array.
                        Type listType = new TypeToken<ArrayList<DriverType>>(){}.getType();
                        List<DriverType> list = gson.fromJson(json, listType);

                        List<DriverType> newList = new ArrayList<>();

                        // An extra "全部" entry with only its name set is put before the server's
                        // types, so it is always the first option.
                        DriverType d = new DriverType();
                        d.name="全部";
                        newList.add(d);
                        newList.addAll(list);

                        OrderTypeDialog orderTypeDialog = new OrderTypeDialog(mContext,newList);
                        orderTypeDialog.setAnimationEnable(true);
                        orderTypeDialog.show();
                        orderTypeDialog.setItemClick(new OrderTypeDialog.ItemClick() {
                            @Override
                            public void select(DriverType pro) {
                                String time = tv_time.getText().toString();
                                tv_type.setText(pro.name);


                                operation = pro.operationType;
                                pageNum = 1;
                                getOrderListData("content",orderStatus,time,operation);
                            }
                        });
                    }
                    else {
                        ToastUtil.TextToast(mContext,normalBody.message);
                    }
                }
                else {
                    ToastUtil.TextToast(mContext,response.message());
                }
            }
            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext,"连接失败");
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }
}
