/*
 * Shows the orders a driver can grab and lets the driver grab one. getPushOrderList fetches the
 * list on every onResume, on pull-to-refresh and from the retry button; it replaces the contents
 * of mList, which PushOrderListAdapter shares, and switches the no-data panel between empty, error
 * and re-login states. Tapping grab on an item calls driverPushOrder, which sends the order id
 * and, on success, saves the order locally and opens DriverFastMapActivity unless that order is
 * already stored. The screen listens on EventBus from initData until onDestroy and closes on a
 * StateType of type 2291.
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
import com.telriro.ezcxdriver.http.NoResult;
import com.telriro.ezcxdriver.http.NormalBody;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.DriverCancelModel;
import com.telriro.ezcxdriver.model.entity.user.FastOrderPro;
import com.telriro.ezcxdriver.ui.activity.adapter.user.PushOrderListAdapter;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverPushOrderListActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    //无数据页面
    @BindView(R.id.loading_layout)
    FrameLayout loading_layout;
    @BindView(R.id.view_no_data)
    LinearLayout view_no_data;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;

    private FragmentActivity mContext;
    private PushOrderListAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter in initData, so responses must change it in
     * place; assigning a new list here would leave the adapter showing the old one.
     */
    private List<FastOrderPro> mList;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_push_order_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.mContext = this;
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();
        tv_pagetitle.setText("抢单列表");

        mList = new ArrayList<>();
        mAdapter = new PushOrderListAdapter();
        mAdapter.setList(mList);
        LinearLayoutManager lm = new LinearLayoutManager(this.mContext);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(lm);
        recyclerview.setAdapter(mAdapter);

        // The adapter reports a grab tap with that row's order, which goes straight to the grab
        // request.
        mAdapter.setItemOncLick(new PushOrderListAdapter.ItemOncLick() {
            @Override
            public void pushOrder(FastOrderPro fastOrderPro) {
                driverPushOrder(fastOrderPro);
            }
        });
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // An empty argument skips the loading dialog, since the pull-down indicator
                // already shows progress.
                getPushOrderList("");
            }
        });
        // The list request takes no paging arguments, so only pull-to-refresh is offered.
        refreshLayout.setEnableLoadmore(false);
        tv_refresh.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType msg) {
        switch (msg.getMsgType()) {
            case 2291:
                finish();
                break;
        }
    }

    @Override
    protected void onClick(int v) {
        // The button's label, set by getPushOrderList, picks the action: the retry label after a
        // failed load re-requests with a dialog, the re-login label after a 401 opens
        // LoginActivity, and any other label does nothing.
        if (v == R.id.tv_refresh) {
            String content = tv_refresh.getText().toString();
            // The argument "content" passed in this branch only serves as a non-empty flag so the
            // loading dialog appears.
            if (!TextUtils.isEmpty(content) && content.equals("重新加载")) {
                //1、重新请求加载数据
                getPushOrderList("content");
            } else if (!TextUtils.isEmpty(content) && content.equals("重新登录")) {
                startActivity(LoginActivity.class);
            }
        }
    }

    private void startActivity(Class c) {
        startActivity(new Intent(this.mContext, c));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes to the foreground, including the first show after
        // initData, so the list is current whenever it is visible.
        getPushOrderList("");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // 非空参数时显示加载框
    private void getPushOrderList(String type) {
        // Only a non-empty type shows the modal loading dialog; both callbacks hide it through
        // ViewUtil.hideLoading.
        if (!TextUtils.isEmpty(type)) {
            MainAppApplication.loadingDefault(this.mContext);
        }
        // The host is read from stored user data on each call.
        HttpApi mHttpApi = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
        mHttpApi.getDriverPushOrder().enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                // Loading and refresh indicators are cleared before any status check so every
                // outcome stops them; the null checks cover a response arriving after unbind has
                // set the bound views to null.
                if (loading_layout != null) {
                    loading_layout.setVisibility(View.GONE);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                // Two levels of status: a non-200 HTTP status only toasts and leaves the list and
                // panel unchanged, while body.code decides the panel state below.
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, response.message());
                    return;
                }
                NormalBody body = response.body();
                if (body.code == 200) {
                    Gson gson = new Gson();
                    Type type_List = new TypeToken<ArrayList<FastOrderPro>>() {
                    }.getType();
                    // Decodes body.data as a JSON array of FastOrderPro.
                    List<FastOrderPro> list = gson.fromJson(body.data, type_List);
                    mList.clear();
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();

                    // An empty result shows the no-data message with the button hidden; otherwise
                    // the panel is hidden.
                    if (mList != null && mList.size() == 0) {
                        if (view_no_data != null) {
                            view_no_data.setVisibility(View.VISIBLE);
                            tv_message.setText("暂无数据");
                            tv_refresh.setVisibility(View.GONE);
                        }
                    } else {
                        if (view_no_data != null) {
                            view_no_data.setVisibility(View.GONE);
                            tv_refresh.setVisibility(View.GONE);
                        }
                    }
                } else if (body.code == 401) {
                    if (view_no_data != null) {
                        // A 401 body code drops the cached login data and turns the button into a
                        // re-login button that opens LoginActivity.
                        mFileCache.remove("LOGIN_USER_DATA");
                        view_no_data.setVisibility(View.VISIBLE);
                        tv_refresh.setVisibility(View.VISIBLE);
                        tv_message.setText(body.message);
                        tv_refresh.setText("重新登录");
                    }
                } else {
                    if (view_no_data != null) {
                        view_no_data.setVisibility(View.VISIBLE);
                        tv_message.setText(body.message);
                        tv_refresh.setVisibility(View.VISIBLE);
                        tv_refresh.setText("重新加载");
                    }
                }

            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                // A transport failure shows the same retry state as a non-401 error body, with a
                // fixed connection-failed message.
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
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    private void driverPushOrder(FastOrderPro pro) {
        // The grab request carries only the order id, inside a DriverCancelModel.
        DriverCancelModel entity = new DriverCancelModel();
        entity.orderId = pro.id;
        MainAppApplication.loadingDefault(this.mContext);
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext())).driverGrabOrder(entity).enqueue(new Callback<NoResult>() {
            @Override
            public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                ViewUtil.hideLoading();
                // A non-200 HTTP status toasts just the bare status number, such as 500.
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, response.code() + "");
                    return;
                }
                NoResult body = response.body();
                if (body.code == 200) {
                    ToastUtil.TextToast(mContext, "抢单成功");

                    // The grabbed order is looked up locally by id; only when absent is it saved
                    // and the map screen opened with its id, so grabbing an already stored order
                    // just shows the success toast.
                    if (FastOrderPro.findByID(Long.valueOf(pro.id)) == null) {//如果不存在才保存到本地
                        pro.saveOrder();
                        Intent intent = new Intent(context, DriverFastMapActivity.class);
                        // NEW_TASK lets the start succeed even when context is not an Activity
                        // context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("orderId", pro.id);
                        context.startActivity(intent);
                    }
                } else {
                    ToastUtil.TextToast(mContext, body.message);
                }
            }

            @Override
            public void onFailure(Call<NoResult> call, Throwable t) {
                ViewUtil.hideLoading();
                // No retry is offered; the list stays as it was.
                ToastUtil.TextToast(mContext, "网络连接异常");
            }
        });
    }

}
