/*
 * Shows the driver's recommended-passenger list in a RecyclerView. The list is fetched from the
 * server on every resume, on pull-to-refresh, on load-more and from the retry button.
 * getRecommendRedEnvelopeList is the only data path. Its callback clears and refills mList, then
 * picks what to show: the list, an empty message, a re-login prompt or a reload prompt in
 * view_no_data. Every trigger sets pageNum to 1 first, so each successful response replaces the
 * list rather than extending it. An EventBus subscription closes the screen when a logout event is
 * posted, and onDestroy undoes the registration.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.telriro.ezcxdriver.model.entity.user.RecomPassengerPro;
import com.telriro.ezcxdriver.ui.activity.adapter.user.DriverRecPassagerListAdapter;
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

public class DriverRecPassagerActivity extends BaseFragmentActivity {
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
    /**
     * Same object as this, kept as the context for the layout manager, the loading indicator,
     * toasts and intents.
     */
    private FragmentActivity mContext;
    /**
     * The adapter is given this list once, in initData. The callback clears and refills this same
     * object and then calls notifyDataSetChanged, so it is never reassigned.
     */
    private List<RecomPassengerPro> mList;
    private DriverRecPassagerListAdapter mAdapter;
    /**
     * Example: resume sets 1. A response with 3 rows clears mList, adds them and leaves 2. The
     * next pull-to-refresh sets 1 again, so those 3 rows are replaced, not doubled.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Pairs with the unregister call in onDestroy; until then, logout events reach
        // helloEventBus.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();
        tv_pagetitle.setText("推荐乘客");
        // The list is created before the adapter receives it, so setList never sees null.
        mList = new ArrayList<>();
        mAdapter = new DriverRecPassagerListAdapter();
        mAdapter.setList(mList);
        // Vertical linear layout: one recommended passenger per row, top to bottom.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(mLinearLayoutManager);
        recyclerview.setAdapter(mAdapter);

    }

    /**
     * POSTING runs this on whichever thread posts the StateType event. Only UserLoginOut is acted
     * on, and it finishes this screen; other message types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType state) {
        if (state.getMsgType() == SateMsg.UserLoginOut) {
            finish();
        }
    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_rec_passager;
    }

    @Override
    protected void setListener() {
        // The button's behaviour is chosen in onClick(int) from its current text, which the
        // request callback sets.
        tv_refresh.setOnClickListener(this);
        // Pull-to-refresh passes an empty type, so no loading dialog appears on top of the refresh
        // header.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                getRecommendRedEnvelopeList("");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // This request sends no page parameters and answers the whole list, so load-more
                // reloads it from page 1 (pageNum only decides whether the list is cleared).
                pageNum = 1;
                getRecommendRedEnvelopeList("");
            }
        });
    }

    @Override
    protected void onClick(int viewID) {
        // The button text acts as state. The general error and failure paths set "重新加载", which
        // leads to a fresh request. The 401 branch sets "重新登录", which leads to LoginActivity.
        // Passing "content" makes that request show the loading indicator.
        if (viewID == R.id.tv_refresh) {
            String refresh = tv_refresh.getText().toString();
            if (!TextUtils.isEmpty(refresh) && refresh.equals("重新加载")) {
                pageNum = 1;
                getRecommendRedEnvelopeList("content");
            } else if (!TextUtils.isEmpty(refresh) && refresh.equals("重新登录")) {
                startActivity(LoginActivity.class);
            }
        }
    }

    /**
     * Launches the given activity class with no extras; this screen is not finished, so it stays
     * on the back stack.
     */
    private void startActivity(Class className) {
        Intent mIntent = new Intent(mContext, className);
        startActivity(mIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops logout events from reaching this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after creation and each return from
        // another screen. The reset makes the response replace the list.
        pageNum = 1;
        getRecommendRedEnvelopeList("");
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * A non-empty type only adds the loading indicator; the request is the same for every caller.
     * The host is read from UserDataUtil.getHostIp on each call, so a changed host applies from
     * the next request.
     */
    private void getRecommendRedEnvelopeList(String type) {
        if (!TextUtils.isEmpty(type)) {
            MainAppApplication.loadingDefault(mContext);
        }
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()))
                .getRecommendRedEnvelopeList()
                .enqueue(new Callback<NormalBody>() {
                    @Override
                    public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                        // All loading states are cleared before the outcome is examined: the
                        // dialog, the overlay and both refresh-header states. None is left
                        // spinning, whatever branch follows.
                        ViewUtil.hideLoading();
                        if (loading_layout != null) {
                            loading_layout.setVisibility(View.GONE);
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        }
                        // Two status levels: first the HTTP code, then the code inside NormalBody.
                        // Data is parsed only when both are 200.
                        if (response.code() == 200) {
                            NormalBody normalBody = response.body();
                            if (normalBody.code == 200) {
                                //正常请求到数据,进行解析
                                Gson gson = new Gson();
                                // The TypeToken keeps the element type at runtime; with a raw
                                // ArrayList class Gson would build maps instead of
                                // RecomPassengerPro objects.
                                Type type = new TypeToken<ArrayList<RecomPassengerPro>>() {
                                }.getType();
                                List<RecomPassengerPro> motorcycleOrderList = gson.fromJson(normalBody.data, type);
                                //刷新的时候清空操作
                                if (pageNum == 1) {
                                    mList.clear();
                                }
                                // A null or empty result still reaches notifyDataSetChanged. After
                                // the clear above, the list shows empty and the no-data message
                                // follows.
                                if (motorcycleOrderList != null && motorcycleOrderList.size() > 0) {
                                    pageNum++;
                                    mList.addAll(motorcycleOrderList);
                                }
                                mAdapter.notifyDataSetChanged();
                                // An empty list shows the no-data message without a button. A
                                // non-empty list hides view_no_data, undoing any earlier error
                                // prompt.
                                if (mList != null && mList.size() == 0) {
                                    // These null checks cover a callback arriving after the
                                    // binding's unbind has cleared the fields. unbind clears every
                                    // field together, so a non-null view_no_data implies
                                    // tv_message and tv_refresh are set too.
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
                            } else if (normalBody.code == 401) {
                                //认证失败,需要重新登录
                                if (view_no_data != null) {
                                    // The server rejected the session. The "LOGIN_USER_DATA" entry
                                    // is removed from mFileCache, the server's message is shown,
                                    // and the button switches to the login label. mList keeps its
                                    // previous rows.
                                    mFileCache.remove("LOGIN_USER_DATA");
                                    view_no_data.setVisibility(View.VISIBLE);
                                    tv_refresh.setVisibility(View.VISIBLE);
                                    tv_message.setText(normalBody.message);
                                    tv_refresh.setText("重新登录");
                                }

                            } else {
                                // Any other body code shows the server's message with the reload
                                // label; onClick turns that into a request with the loading
                                // indicator.
                                if (view_no_data != null) {
                                    view_no_data.setVisibility(View.VISIBLE);
                                    tv_message.setText(normalBody.message);
                                    tv_refresh.setVisibility(View.VISIBLE);
                                    tv_refresh.setText("重新加载");
                                }
                            }
                        } else {
                            // A non-200 HTTP status only toasts the status message; the list and
                            // view_no_data keep their previous state.
                            ToastUtil.TextToast(mContext, response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<NormalBody> call, Throwable t) {
                        // Retrofit calls this for network and conversion failures. The same reload
                        // prompt as the error branch is shown, and the refresh header is stopped
                        // last.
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
