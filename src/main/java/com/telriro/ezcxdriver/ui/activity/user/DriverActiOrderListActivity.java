/*
 * Shows the orders linked to one driver activity, which is picked by the activityId and createTime
 * extras read from the launching intent. initData binds the adapter to the shared mList and makes
 * the first request. Pull-to-refresh and the retry label both call getOrderListData, which fetches
 * the list through Retrofit and refills mList in place. The no-data panel also serves as the error
 * panel: the response sets its message and the retry label's text, and onClick reads that text
 * back to decide between reloading and opening the login screen. A logout event on EventBus closes
 * the screen; the subscription starts in initData and ends in onDestroy.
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
import com.telriro.ezcxdriver.model.entity.event.SateMsg;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.OrderPro;
import com.telriro.ezcxdriver.ui.activity.adapter.user.DriverActiviOrderListAdapter;
import com.telriro.ezcxdriver.update.UpdateHelper;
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

public class DriverActiOrderListActivity extends BaseFragmentActivity {
    private FragmentActivity mContext;
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.loading_layout)
    FrameLayout loading_layout;
    @BindView(R.id.view_no_data)
    LinearLayout view_no_data;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;

    private DriverActiviOrderListAdapter mAdapter;
    /**
     * This is the same list instance given to the adapter in initData. It is only cleared and
     * refilled, never replaced, so the adapter keeps showing it.
     */
    private List<OrderPro> mList;

    private int pageNum=1;
    private int pageSize=10;

    /**
     * Request parameters for getDriverActivityOrders, together with createTime below. Both stay
     * null when the intent lacks the extras.
     */
    private String id;
    private String createTime;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_acti_order_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // helloEventBus only receives logout events while registered, so this must run before any
        // can arrive; onDestroy undoes it.
        EventBus.getDefault().register(this);
        //狀態欄顏色
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_main_title).init();

        tv_pagetitle.setText("活动订单");
        if (getIntent() != null){
            id = getIntent().getStringExtra("activityId");
            createTime = getIntent().getStringExtra("createTime");
        }

        mList=new ArrayList<>();
        mAdapter=new DriverActiviOrderListAdapter();
        // The adapter holds mList before any response arrives, because onResponse changes the
        // contents of this list instead of passing a new one.
        mAdapter.setList(mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(mAdapter);

        // An empty message shows no loading dialog. The first load relies on loading_layout
        // instead, which both callbacks hide.
        getOrderListData("");
    }

    /**
     * POSTING delivers on the poster's thread; any UserLoginOut state closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        if (stateType.getMsgType() == SateMsg.UserLoginOut) {
            this.finish();
        }


    }

    @Override
    protected void setListener() {
        // Only the retry label gets a click listener here; its action depends on the text the last
        // response put on it.
        tv_refresh.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getOrderListData("");
            }
        });
        // Only pull-down refresh is on, and every refresh reloads the whole list.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected void onClick(int viewId) {
        // The label text chooses the action. A non-401 error body or a connection failure sets
        // "重新加载", which reloads with a dialog because "content" is non-empty. A 401 body code sets
        // "重新登录", which opens LoginActivity. Any other text, including empty, does nothing.
        if (viewId == R.id.tv_refresh) {
            String tv_refresh_str = tv_refresh.getText().toString();
            if (!TextUtils.isEmpty(tv_refresh_str) && tv_refresh_str.equals("重新加载")) {
                getOrderListData("content");
            } else if (!TextUtils.isEmpty(tv_refresh_str) && tv_refresh_str.equals("重新登录")) {
                startActivity(LoginActivity.class);
            }
        }
    }

    /**
     * Builds an explicit intent from mContext for the given activity class.
     */
    private void startActivity(Class cls) {
        startActivity(new Intent(mContext, cls));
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

    //检测更新
    private void checkForUpdate() {
        UpdateHelper.OnNextListener LoginOnNext = new UpdateHelper.OnNextListener() {
            @Override
            public void onNext() {

            }

            @Override
            public void onNoVersion() {

            }
        };
        new UpdateHelper(this, LoginOnNext);
    }


    //获取数据
    private void getOrderListData(String msg) {
        //加载dialog
        if (!TextUtils.isEmpty(msg)) {
            // Any non-empty msg shows the blocking dialog, and ViewUtil.hideLoading in both
            // callbacks dismisses it.
            MainAppApplication.loadingDefault(mContext);
        }
        // The host is read from stored user data on every call, so a changed host is used from the
        // next request on.
        Call<NormalBody> call = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext())).getDriverActivityOrders(id,createTime);

        call.enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                // Spinners and loading views are stopped before any status check, so they end
                // whatever the outcome. The null checks on views cover callbacks that arrive after
                // the bindings are cleared.
                ViewUtil.hideLoading();
                if (loading_layout != null) {
                    loading_layout.setVisibility(View.GONE);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                // Status is checked at two levels: first the HTTP code from Retrofit, then the
                // code field inside NormalBody. A non-200 HTTP code only shows a toast with the
                // HTTP reason and leaves the panels unchanged.
                if (response.code() == 200) {
                    NormalBody body = response.body();
                    if (body.code == 200) {

                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<OrderPro>>() {
                        }.getType();
                        // The TypeToken keeps the generic element type, so body.data is parsed as
                        // a JSON array of OrderPro rather than of untyped maps.
                        List<OrderPro> bodyData = gson.fromJson(body.data, type);

                        // Clear-then-add keeps exactly the latest server list, so a refresh never
                        // duplicates rows.
                        mList.clear();
                        mList.addAll(bodyData);
                        mAdapter.notifyDataSetChanged();
                        mAdapter.notifyDataSetChanged();

                        // For example, an empty array shows "暂无数据" with the retry label hidden,
                        // while one or more orders hide the whole panel.
                        if (mList != null && mList.size()==0){
                            if (view_no_data != null) {
                                view_no_data.setVisibility(View.VISIBLE);
                                tv_message.setText("暂无数据");
                                tv_refresh.setVisibility(View.GONE);
                            }
                        }else {
                            if (view_no_data != null) {
                                view_no_data.setVisibility(View.GONE);
                                tv_refresh.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (body.code == 401) {
                            if (view_no_data != null) {
                                // A 401 body code drops the cached login data and labels the
                                // button so the next tap opens the login screen.
                                mFileCache.remove("LOGIN_USER_DATA");
                                view_no_data.setVisibility(View.VISIBLE);
                                tv_refresh.setVisibility(View.VISIBLE);
                                tv_message.setText(body.message);
                                tv_refresh.setText("重新登录");
                            }
                        } else {
                            // Any other body code shows the server's message and offers a reload.
                            if (view_no_data != null) {
                                view_no_data.setVisibility(View.VISIBLE);
                                tv_message.setText(body.message);
                                tv_refresh.setVisibility(View.VISIBLE);
                                tv_refresh.setText("重新加载");
                            }
                        }
                    }
                } else {
						ToastUtil.TextToast(mContext, response.message());
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                // A transport or parse failure shows "连接失败" both as a toast and in the panel, and
                // offers a reload.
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

}
