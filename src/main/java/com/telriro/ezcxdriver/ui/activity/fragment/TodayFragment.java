/*
 * Shows the driver's activities for the current day in a pull-to-refresh list with two summary
 * lines, and opens a details screen when an item is tapped. Each resume and each pull-down sends
 * one request through the shared HTTP API. The callback hides the loading indicators, fills the
 * summary texts and refills the list that initData handed to the adapter. An empty list, a non-200
 * body code or a failed call shows a placeholder with a message, and in some cases a button whose
 * label later tells onClick whether to reload or to open the login screen.
 */
package com.telriro.ezcxdriver.ui.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.library.utils.ToastUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.base.BaseFragment;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.NormalBody;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.user.ActivityPro;
import com.telriro.ezcxdriver.model.entity.user.TodayActivityPro;
import com.telriro.ezcxdriver.ui.activity.adapter.base.OnItemClickListener;
import com.telriro.ezcxdriver.ui.activity.adapter.user.AcItemListAdapter;
import com.telriro.ezcxdriver.ui.activity.user.DriverActiDetailsActivity;
import com.telriro.ezcxdriver.ui.activity.user.LoginActivity;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodayFragment extends BaseFragment {
    @BindView(R.id.ac_recyclerview)
    RecyclerView ac_recyclerview;
    @BindView(R.id.loading_layout)
    FrameLayout loading_layout;
    @BindView(R.id.view_no_data)
    LinearLayout view_no_data;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_accept_title)
    TextView tv_accept_title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_ac)
    LinearLayout ll_ac;

    /**
     * The adapter and this list are one shared object, because the list is handed to the adapter
     * once in initData. Each load clears and refills it in place and then notifies the adapter.
     */
    private AcItemListAdapter acItemListAdapter;
    private List<ActivityPro> activityProList;
    /**
     * Host activity captured in initData and used as the Context for intents, the loading dialog
     * and toasts.
     */
    private FragmentActivity mContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment returns the view for
        // the framework to place. Binding then fills the @BindView fields and stores the Unbinder
        // in the inherited unbinder field.
        View view = inflater.inflate(R.layout.fragment_todayactivity_list,container,false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setListener() {
        tv_refresh.setOnClickListener(this);
        // A pull-down reloads with an empty message, so no loading dialog is shown. The refresh
        // header is the indicator, and each callback finishes it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDriverTodayActivityList("");
            }
        });
        // The day's list arrives in one response with no paging, so only pull-to-refresh is
        // enabled.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected void initData() {

        mContext = getActivity();
        // The list is created empty and given to the adapter before the adapter is attached to the
        // RecyclerView.
        activityProList = new ArrayList<ActivityPro>();
        acItemListAdapter = new AcItemListAdapter();
        acItemListAdapter.setList(activityProList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ac_recyclerview.setLayoutManager(manager);
        ac_recyclerview.setAdapter(acItemListAdapter);
        acItemListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onItemClick(View view, int position) {
                // Tap time in year-month-day hour:minute:second form, in the device's default time
                // zone, sent to the details screen as createTime.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time = format.format(new Date(System.currentTimeMillis()));
                Intent intent = new Intent(mContext, DriverActiDetailsActivity.class);
                // The position indexes activityProList directly. It matches the adapter's rows
                // because the adapter holds this same list.
                intent.putExtra("activityId", activityProList.get(position).activityId);
                intent.putExtra("createTime", time);
                startActivity(intent);
            }

            // Only the view-and-position overload acts on a tap; this overload does nothing.
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    @Override
    protected void onClick(int clickId) {
        switch (clickId){
            case R.id.tv_refresh:
                // The button's current label decides whether to reload or to log in again
                String tv_restart = tv_refresh.getText().toString();
                // Only the reload label, set after a non-200 body code or a failed call, triggers
                // a new request. Its non-empty message makes the request show the loading dialog.
                // Any other label, including an empty one, does nothing.
                if(!TextUtils.isEmpty(tv_restart) && tv_restart.equals("重新加载")){
                    getDriverTodayActivityList("重新加载");
                }else if(!TextUtils.isEmpty(tv_restart) && tv_restart.equals("重新登录")) {
                    // The login label is set only after a body code of 401, once the cached login
                    // entry has been removed.
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Overload that builds an explicit intent from mContext and a target class. The Class argument
     * type selects it instead of the framework's startActivity(Intent).
     */
    private void startActivity(Class clazz){
        Intent intent = new Intent(mContext,clazz);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including a return from the details or login screen. The empty
        // message means no blocking dialog.
        getDriverTodayActivityList("");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * message only works as a flag. A non-empty value shows the app's default loading dialog, and
     * an empty one leaves the refresh header or loading_layout as the only indicator. For example,
     * the reload button passes its label and gets the dialog, while onResume passes an empty
     * string and gets none.
     */
    private void getDriverTodayActivityList(String message){
        if(!TextUtils.isEmpty(message)){
            MainAppApplication.loadingDefault(mContext);
        }
        // The host is read from the saved user data on every call, so a changed host takes effect
        // on the next load.
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()))
                .getDriverTodayActivity()
                .enqueue(new Callback<NormalBody>() {
                    @Override
                    public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                        // On any HTTP response all indicators are cleared before branching, so
                        // none stays up whichever outcome follows.
                        ViewUtil.hideLoading();
                        // unbind sets the bound fields to null, so these checks cover a response
                        // that arrives after the fragment's views have been released.
                        if(loading_layout != null){
                            loading_layout.setVisibility(View.GONE);
                        }
                        if(refreshLayout != null){
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        }
                        // Status is checked at two levels: first the HTTP status from Retrofit,
                        // then the code field in the NormalBody JSON. A non-200 HTTP status only
                        // toasts the reason phrase and leaves the views as they were.
                        if(response.code() == 200){
                            NormalBody normalBody = response.body();
                            if(normalBody.code == 200){
                                // data is a JSON string that holds the summary counts and the
                                // activity list. Gson returns null for null or empty input, which
                                // leads to the no-activities branch below.
                                TodayActivityPro todayActivityPro = new Gson().fromJson(normalBody.data,TodayActivityPro.class);
                                if(todayActivityPro != null){
                                    if(view_no_data != null){
                                        view_no_data.setVisibility(View.GONE);
                                        tv_refresh.setVisibility(View.GONE);
                                    }
                                    if(tv_title != null){
                                        // Day totals line built from activityNumber and mostMoney;
                                        // the next line is built from hasActivity and hasMoney.
                                        tv_title.setText("今日共"+ todayActivityPro.activityNumber + "个活动，总奖金" + todayActivityPro.mostMoney +"元");
                                    }
                                    if(tv_accept_title != null){
                                        tv_accept_title.setText("已参与"+ todayActivityPro.hasActivity + "个活动 获奖金" + todayActivityPro.hasMoney +"元");
                                    }
                                    List<ActivityPro> activities  = todayActivityPro.activities;
                                    // Cleared and refilled rather than replaced, so the adapter's
                                    // reference stays valid before notifyDataSetChanged.
                                    activityProList.clear();
                                    activityProList.addAll(activities);
                                    acItemListAdapter.notifyDataSetChanged();
                                    // With zero activities the list container is hidden and the
                                    // no-activities message appears without a retry button.
                                    // Otherwise the container is shown again, which undoes an
                                    // earlier empty result.
                                    if(activityProList.size() == 0){
                                        if(ll_ac != null){
                                            ll_ac.setVisibility(View.GONE);
                                        }
                                        if(view_no_data != null){
                                            view_no_data.setVisibility(View.VISIBLE);
                                            tv_message.setText("暂无活动");
                                            tv_refresh.setVisibility(View.GONE);
                                        }
                                    }else {
                                        if(ll_ac != null){
                                            ll_ac.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }else {
                                    // A null parse result shows the same no-activities message,
                                    // but ll_ac keeps whatever visibility it had.
                                    if(view_no_data != null){
                                        view_no_data.setVisibility(View.VISIBLE);
                                        tv_message.setText("暂无活动");
                                        tv_refresh.setVisibility(View.GONE);
                                    }
                                }
                            }else if(normalBody.code == 401){
                                // Session expired: drop the cached login and offer to log in again
                                if(view_no_data != null){
                                    mFileCache.remove("LOGIN_USER_DATA");
                                    view_no_data.setVisibility(View.VISIBLE);
                                    tv_refresh.setVisibility(View.VISIBLE);
                                    tv_message.setText(normalBody.message);
                                    // This label is the one onClick matches in order to open
                                    // LoginActivity.
                                    tv_refresh.setText("重新登录");
                                }
                            }else {
                                // Any other body code shows the server's message with the reload
                                // label, so tapping the button repeats the request with the
                                // loading dialog.
                                if(view_no_data != null){
                                    view_no_data.setVisibility(View.VISIBLE);
                                    tv_message.setText(normalBody.message);
                                    tv_refresh.setVisibility(View.VISIBLE);
                                    tv_refresh.setText("重新加载");
                                }
                            }
                        }else {
                            ToastUtil.TextToast(mContext, response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<NormalBody> call, Throwable t) {
                        // Covers a network error or a body that cannot be converted. A toast is
                        // shown, then the placeholder offers reload with the connection-failed
                        // message.
                        ViewUtil.hideLoading();
                        ToastUtil.TextToast(mContext,"连接失败");
                        if(loading_layout != null){
                            loading_layout.setVisibility(View.GONE);
                        }
                        if(view_no_data != null){
                            tv_refresh.setVisibility(View.VISIBLE);
                            view_no_data.setVisibility(View.VISIBLE);
                            tv_refresh.setVisibility(View.VISIBLE);
                            tv_refresh.setText("重新加载");
                            tv_message.setText("连接失败");
                        }
                        // Only finishRefresh is called here, since load-more is disabled in
                        // setListener.
                        if(refreshLayout != null){
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

}
