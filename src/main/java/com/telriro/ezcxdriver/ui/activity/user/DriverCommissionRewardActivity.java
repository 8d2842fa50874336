/*
 * Shows the referral commission total and a paged list of commission entries fetched from the
 * server with pageNum and pageSize. onResume, pull-to-refresh and the reload button reset pageNum
 * to 1; load-more requests the current pageNum. The response handler replaces or appends list
 * items, advances pageNum only after a non-empty page, and drops replies whose captured page no
 * longer matches pageNum. Empty, error, unauthorised and connection-failure states are all shown
 * in the no-data panel, and the text written to tv_refresh later decides what onClick does. A
 * logout event posted on the EventBus closes the screen.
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.library.utils.ToastUtil;
import com.google.gson.Gson;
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
import com.telriro.ezcxdriver.model.entity.user.CommissionData;
import com.telriro.ezcxdriver.model.entity.user.reward.CommissionPro;
import com.telriro.ezcxdriver.ui.activity.adapter.user.DriverCommissonListAdapter;
import com.telriro.ezcxdriver.update.UpdateHelper;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//推荐提成奖励
public class DriverCommissionRewardActivity extends BaseFragmentActivity {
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
    @BindView(R.id.tv_price)
    TextView tv_price;
    private FragmentActivity mContext;
    private List<CommissionPro> mList;
    private DriverCommissonListAdapter mAdapter;
    /**
     * Next page to request; it starts at 1, is reset to 1 by refresh, reload and onResume, and
     * rises only after a page containing items arrives.
     */
    private int pageNum=1;
    /**
     * Fixed page size sent with every request.
     */
    private int pageSize=10;

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_commission_reward;
    }

    /**
     * This persistable-state variant of onCreate is empty; setup happens in initData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();
        tv_pagetitle.setText("推荐提成奖励");
        mList=new ArrayList<>();
        mAdapter=new DriverCommissonListAdapter();
        // The adapter is given mList once; later updates change mList in place and then call
        // notifyDataSetChanged.
        mAdapter.setList(mList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setAdapter(mAdapter);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType type) {
        if (type.getMsgType() == SateMsg.UserLoginOut) {
            finish();
        }

    }

    @Override
    protected void onClick(int id) {
        // The button's action depends on the text the response handler last set: the reload text
        // fetches page 1 again and the re-login text opens LoginActivity; any other text does
        // nothing.
        if (id==R.id.tv_refresh){
            String tex = tv_refresh.getText().toString();
            if(!TextUtils.isEmpty(tex)&& tex.equals("重新加载")){
                pageNum = 1;
                // A non-empty argument makes the request show the loading dialog, since no refresh
                // header is spinning here.
                getRecommendCommissionList("content");
            } else if(!TextUtils.isEmpty(tex)&& tex.equals("重新登录")){
                startActivity(LoginActivity.class);
            }
        }
    }

    @Override
    protected void setListener() {
        tv_refresh.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                // An empty argument skips the loading dialog because the refresh header already
                // shows progress.
                getRecommendCommissionList("");
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps pageNum as is; it already points at the page after the last
                // non-empty one.
                getRecommendCommissionList("");
            }
        });

    }



    private void startActivity(Class cla){
        Intent intent = new Intent(mContext,cla);
        startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen, including the first, reloads page 1, so initData only
        // prepares the views and the request starts here.
        pageNum = 1;
        getRecommendCommissionList("");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    //检查版本更新
    private void checkForUpdate() {
        UpdateHelper updateHelper = new UpdateHelper(this, new UpdateHelper.OnNextListener() {
            @Override
            public void onNext() {

            }

            @Override
            public void onNoVersion() {

            }
        });
    }

    //获取推荐提成奖励
    private void getRecommendCommissionList(String type){
        // The loading dialog is shown only when a non-empty type is passed.
        if(!TextUtils.isEmpty(type)) MainAppApplication.loadingDefault(mContext);
        // The page number is captured so the reply can be matched against pageNum when it arrives.
        // Example: a load-more for page 3 is in flight, a pull-to-refresh resets pageNum to 1, and
        // the page-3 reply then finds 3 != 1 and is dropped.
        final int requestPage = pageNum;
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext())).getRecommendCommissionList(pageNum,pageSize).enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                // A reply for a page other than the one now expected belongs to an earlier
                // request and is dropped.
                if (requestPage != pageNum) {
                    // A dropped reply still ends the load-more indicator it may have started; the
                    // refresh indicator is left to its own reply.
                    if (refreshLayout!=null) refreshLayout.finishLoadmore();
                    return;
                }
                // The loading views and both refresh indicators stop on every expected response,
                // before the body is checked.
                ViewUtil.hideLoading();
                if (loading_layout!=null)loading_layout.setVisibility(View.GONE);
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                // response.code() is the HTTP status, while body.code is the status carried inside
                // the returned body.
                if (response.code() == 200) {
                    NormalBody body = response.body();
                    if (body.code == 200){
                        // body.data is parsed into CommissionData with Gson; the total and the
                        // item list both come from it.
                        CommissionData commissionDetail = new Gson().fromJson(body.data,CommissionData.class);
                        List<CommissionPro> driverOrderProfitList = commissionDetail.driverOrderProfitList;
                        // The total is replaced on every accepted reply, whatever the page.
                        if (tv_price!=null) tv_price.setText(commissionDetail.totalOrderProfit+"");
                        // Page 1 replaces the list and later pages append to it. Example: page 1
                        // brings 10 items, so pageNum becomes 2; load-more brings 4, giving 14
                        // items and pageNum 3; an empty page 3 leaves pageNum at 3.
                        if (pageNum==1){
                            mList.clear();
                        }
                        if (driverOrderProfitList!=null&&driverOrderProfitList.size()>0){
                            pageNum++;
                            mList.addAll(driverOrderProfitList);
                        }

                        mAdapter.notifyDataSetChanged();
                        //判断是否需要显示《暂无数据》
                        if (mList != null && mList.size()==0) {
                            if (view_no_data!=null) {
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
                    }else if (body.code==401) {
                        // For 401 the cached entry under LOGIN_USER_DATA is removed and the button
                        // switches to re-login; the list and pageNum are left unchanged.
                        if (view_no_data!=null){
                            mFileCache.remove("LOGIN_USER_DATA");
                            view_no_data.setVisibility(View.VISIBLE);
                            tv_refresh.setVisibility(View.VISIBLE);
                            tv_message.setText(body.message);
                            tv_refresh.setText("重新登录");
                        }
                    }else {
                        // Any other body code shows the server's message and offers a reload from
                        // page 1.
                        if (view_no_data!=null){
                            view_no_data.setVisibility(View.VISIBLE);
                            tv_message.setText(body.message);
                            tv_refresh.setVisibility(View.VISIBLE);
                            tv_refresh.setText("重新加载");
                        }
                    }

                }else {
                    // A non-200 HTTP status only shows a toast; the loading views and indicators
                    // were already stopped above.
                    ToastUtil.TextToast(mContext, response.message());
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                // Failures bypass the page check, so a failed earlier request still shows the
                // connection-failure panel with a reload option.
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "连接失败");
                if (loading_layout!=null)loading_layout.setVisibility(View.GONE);
                if (view_no_data!=null){
                    tv_refresh.setVisibility(View.VISIBLE);
                    view_no_data.setVisibility(View.VISIBLE);
                    tv_refresh.setVisibility(View.VISIBLE);
                    tv_refresh.setText("重新加载");
                    tv_message.setText("连接失败");
                }
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        });

    }


}
