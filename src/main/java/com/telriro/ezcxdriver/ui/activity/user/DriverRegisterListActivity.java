/*
 * Lists driver recruitment entries fetched from the server and opens the link of a tapped entry in
 * SysetmWebActivity. initData sets up the adapter, the shared mList and the item click handler.
 * onResume, pull-to-refresh and the reload button all call getDriverReList. That call replaces
 * mList's contents and chooses among the list, an empty message, a re-login prompt or a reload
 * prompt. The label on tv_refresh carries state from the response handlers to onClick, and
 * EventBus registration in initData pairs with unregister in onDestroy.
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
import com.telriro.ezcxdriver.model.entity.user.DriverRegisterPro;
import com.telriro.ezcxdriver.ui.activity.adapter.user.DriverRegisterListAdapter;
import com.telriro.ezcxdriver.ui.activity.web.SysetmWebActivity;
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

/**
 * @Description: 司机注册
 **/
public class DriverRegisterListActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    /**
     * Set to this in initData; the context behind toasts, the loading dialog and every intent.
     */
    private FragmentActivity mContext;
    @BindView(R.id.loading_layout)
    FrameLayout loading_layout;
    @BindView(R.id.view_no_data)
    LinearLayout view_no_data;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * 集合 适配器
     */
    private DriverRegisterListAdapter mAdapter;
    /**
     * Created once in initData and only cleared and refilled afterwards, so the list object handed
     * to the adapter stays the same.
     */
    private List<DriverRegisterPro> mList;

    /**
     * Left empty because setup happens in initView and initData. The platform calls this overload
     * only for activities that persist across reboots.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_main_title)
                .init();
        tv_pagetitle.setText("司机招募");
        mAdapter = new DriverRegisterListAdapter();
        mList = new ArrayList<>();
        // The cast holds because mList was created as an ArrayList on the line above.
        mAdapter.setList((ArrayList<DriverRegisterPro>) mList);
        /**
         * 设置列表
         */
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager1);
        recyclerview.setAdapter(mAdapter);
        //设置点击响应
        mAdapter.setItemOncLick(new DriverRegisterListAdapter.ItemOncLick() {
            @Override
            public void post(DriverRegisterPro position) {
                /**
                 * 跳转 webView
                 */
                Intent intent = new Intent(mContext, SysetmWebActivity.class);
                intent.putExtra("title", "司机注册");
                if(!TextUtils.isEmpty(position.link)) {
                    intent.putExtra("url", position.link);
                }
                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType model) {
        if (model.getMsgType() == SateMsg.UserLoginOut) {
            finish();
        }
    }

    @Override
    protected void setListener() {
        tv_refresh.setOnClickListener(this);
        // Pull-to-refresh passes an empty string, so no loading dialog is shown on top of the
        // refresh header.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                /**
                 * 重新获取
                 */
                getDriverReList("");
            }
        });
        // Load-more is turned off because one request returns the whole list and there is no
        // paging.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected void onClick(int viewId) {
        if (viewId == R.id.tv_refresh) {
            /**
             * 重新获取
             */
            String text = tv_refresh.getText().toString();
            if (!TextUtils.isEmpty(text) && text.equals("重新加载")) {
                // Any non-empty string switches on the loading dialog; the word itself is not
                // read.
                getDriverReList("content");
            } else if (!TextUtils.isEmpty(text) && text.equals("重新登录")) {
                startActivity(LoginActivity.class);
            }
        }
    }

    private void startActivity(Class classs){
        startActivity(new Intent(mContext,classs));
    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        // The layout that must contain every id bound by this activity's view binding.
        return R.layout.activity_driver_register_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches silently on each resume, so the list is current after returning from another
        // screen.
        getDriverReList("");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * A non-empty loading argument shows the default loading dialog before the request. The
     * callbacks run after the activity may already be gone, hence the null checks on views.
     */
    private void getDriverReList(String loading) {
        if(!TextUtils.isEmpty(loading)) MainAppApplication.loadingDefault(mContext);
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext())).getDriverChiefRecruitList().enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                if(loading_layout !=null) loading_layout.setVisibility(View.GONE);
                // The refresh and load-more animations are ended before the result is examined, so
                // a pull-to-refresh never spins on.
                if(refreshLayout !=null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                // A non-200 HTTP status only toasts the message, and the current list stays on
                // screen.
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, response.message());
                    return;
                }
                NormalBody resultModel = response.body();
                if(resultModel.code == 200) {
                    // data is turned back into a JSON string and parsed with a TypeToken, because
                    // a plain class literal cannot carry the ArrayList<DriverRegisterPro> element
                    // type.
                    String jsonArray = resultModel.data.toString();
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<DriverRegisterPro>>() {
                    }.getType();
                    List<DriverRegisterPro> mModelList = gson.fromJson(jsonArray, type);
                    //处理数据
                    mList.clear();
                    mList.addAll(mModelList);
                    mAdapter.notifyDataSetChanged();
                    // An empty result, e.g. data of [], shows "暂无数据" with the retry button hidden,
                    // since a reload would return the same thing.
                    if(mList !=null && mList.size() == 0) {
                        //显示空视图
                        if(view_no_data !=null){
                            view_no_data.setVisibility(View.VISIBLE);
                            tv_message.setText("暂无数据");
                            tv_refresh.setVisibility(View.GONE);
                        }
                    } else {
                        if(view_no_data !=null){
                            view_no_data.setVisibility(View.GONE);
                            tv_refresh.setVisibility(View.GONE);
                        }
                    }
                } else if(resultModel.code == 401) {
                    if(view_no_data !=null){
                        // A 401 drops the cached login entry and labels the button "重新登录", so the
                        // next tap goes to LoginActivity.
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
                        // Other server codes show the server's message and offer "重新加载", which
                        // refetches with the dialog.
                        tv_refresh.setText("重新加载");
                    }
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                // Reached when no response arrived. It shows the same reload prompt with "连接失败"
                // and ends any pull-to-refresh.
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "连接失败");
                if(loading_layout !=null) loading_layout.setVisibility(View.GONE);
                //显示空视图
                if(view_no_data !=null){
                    tv_refresh.setVisibility(View.VISIBLE);
                    view_no_data.setVisibility(View.VISIBLE);
                    tv_refresh.setVisibility(View.VISIBLE);
                    tv_refresh.setText("重新加载");
                    tv_message.setText("连接失败");
                }
                if(refreshLayout !=null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }
}
