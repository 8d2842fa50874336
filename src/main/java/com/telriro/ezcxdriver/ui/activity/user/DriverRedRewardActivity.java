/*
 * Shows the driver's red-envelope reward screen: two totals, recommended passengers and rewards,
 * above a paged list of reward entries. getRecommendRedEnvelopeList requests page pageNum of size
 * pageSize. Its callback writes both totals, adds the page to mList, advances pageNum, and picks
 * what to show: the list, an empty message, a re-login prompt or a reload prompt. Resume,
 * pull-to-refresh and the reload button reset pageNum to 1 so the list is replaced; load-more
 * keeps it, so the next page is appended. A logout event posted on EventBus finishes the screen.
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
import com.telriro.ezcxdriver.model.entity.user.reward.RedPackageData;
import com.telriro.ezcxdriver.model.entity.user.reward.RedPackagePro;
import com.telriro.ezcxdriver.ui.activity.adapter.user.DriverRedPackageListAdapter;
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

public class DriverRedRewardActivity extends BaseFragmentActivity {
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;//标题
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
     * Filled with passengerNumber from each successful response.
     */
    @BindView(R.id.red_package_man)
    TextView red_package_man;
    /**
     * Filled with totalRedEnvelopes from each successful response.
     */
    @BindView(R.id.red_package_money)
    TextView red_package_money;
    /**
     * Same object as this, used as the context for the layout manager, the loading indicator,
     * toasts and intents.
     */
    private FragmentActivity mContext;
    /**
     * The adapter receives this list once; each page is added to this same object, followed by
     * notifyDataSetChanged.
     */
    private List<RedPackagePro> mList;
    private DriverRedPackageListAdapter mAdapter;
    /**
     * Next page to request, starting at 1. Example: resume sends page 1 of 10 and ten rows come
     * back, so mList is refilled and this becomes 2. Load-more then sends page 2; four rows are
     * appended (14 in all) and this becomes 3. A further load-more that returns no rows leaves 3
     * and the list unchanged.
     */
    private int pageNum = 1;
    /**
     * Rows per page, sent with pageNum on every request.
     */
    private int pageSize = 10;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();
        tv_pagetitle.setText("推荐红包奖励");
        // Created before the adapter receives it, so setList never sees null.
        mList = new ArrayList<>();
        mAdapter = new DriverRedPackageListAdapter();
        mAdapter.setList(mList);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(mLinearLayoutManager);
        recyclerview.setAdapter(mAdapter);

    }

    /**
     * POSTING runs this on the posting thread. Only UserLoginOut finishes the screen; other
     * message types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType state) {
        if (state.getMsgType() == SateMsg.UserLoginOut) {
            finish();
        }
    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_red_reward;
    }

    @Override
    protected void setListener() {
        // onClick(int) picks this button's action from the text the request callback last set.
        tv_refresh.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarts from page 1, so the first response replaces all pages loaded so far.
                pageNum = 1;
                getRecommendRedEnvelopeList("");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is not reset here, unlike every other trigger. The request asks for the
                // page after the last non-empty one, and the response is appended.
                getRecommendRedEnvelopeList("");
            }
        });
    }

    @Override
    protected void onClick(int viewID) {
        // "重新加载" comes from the error and failure paths and restarts at page 1 with the loading
        // indicator. "重新登录" comes from the 401 branch and opens LoginActivity.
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
     * Launches the given class with no extras; this screen stays on the back stack.
     */
    private void startActivity(Class className) {
        Intent mIntent = new Intent(mContext, className);
        startActivity(mIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops logout events from reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On each resume only the first page is shown again; pages added earlier by load-more are
        // discarded.
        pageNum = 1;
        getRecommendRedEnvelopeList("");
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Requests page pageNum of pageSize reward rows through getRedEnvelopesProfit. A non-empty
     * type adds the loading indicator; the request itself does not depend on it.
     */
    private void getRecommendRedEnvelopeList(String type) {
        if (!TextUtils.isEmpty(type)) {
            MainAppApplication.loadingDefault(mContext);
        }
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()))
                .getRedEnvelopesProfit(pageNum, pageSize)
                .enqueue(new Callback<NormalBody>() {
                    @Override
                    public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                        // Every loading state is cleared first, whatever the outcome: the dialog,
                        // the overlay and both refresh-header states.
                        ViewUtil.hideLoading();
                        if (loading_layout != null) {
                            loading_layout.setVisibility(View.GONE);
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        }
                        // The HTTP code is checked first, then the code inside NormalBody; only
                        // 200 at both levels parses data.
                        if (response.code() == 200) {
                            NormalBody normalBody = response.body();
                            if (normalBody.code == 200) {
                                //正常请求到数据,进行解析
                                Gson gson = new Gson();
                                // One object carries the totals and the page of rows. The totals
                                // are overwritten on every successful page. Appending "" hands
                                // setText a string, so a numeric value shows as text and is not
                                // taken as a resource ID.
                                RedPackageData redPackageData = gson.fromJson(normalBody.data, RedPackageData.class);
                                //总推荐乘客数
                                red_package_man.setText(redPackageData.passengerNumber + "");
                                //总奖励
                                red_package_money.setText(redPackageData.totalRedEnvelopes + "");
                                List<RedPackagePro> mList_new = redPackageData.driverOrderProfitList;
                                //刷新的时候清空操作
                                if (pageNum == 1) {
                                    // Only page 1 clears; any later page is added after the rows
                                    // already shown.
                                    mList.clear();
                                }
                                if (mList_new != null && mList_new.size() > 0) {
                                    // pageNum advances only on a non-empty page, so an empty page
                                    // is asked for again on the next load-more.
                                    pageNum++;
                                    mList.addAll(mList_new);
                                }
                                mAdapter.notifyDataSetChanged();
                                // An empty list shows the no-data message without a button;
                                // otherwise view_no_data is hidden, undoing any earlier error
                                // prompt.
                                if (mList != null && mList.size() == 0) {
                                    // Guards against a callback after unbind has nulled the
                                    // fields. unbind clears them all together, so this check also
                                    // covers tv_message and tv_refresh.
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
                                    // Session rejected: the "LOGIN_USER_DATA" entry is removed
                                    // from mFileCache and the button switches to the login label.
                                    // The rows and totals already shown stay as they were.
                                    mFileCache.remove("LOGIN_USER_DATA");
                                    view_no_data.setVisibility(View.VISIBLE);
                                    tv_refresh.setVisibility(View.VISIBLE);
                                    tv_message.setText(normalBody.message);
                                    tv_refresh.setText("重新登录");
                                }

                            } else {
                                // Other body codes show the server's message with the reload
                                // label; reloading from there restarts at page 1.
                                if (view_no_data != null) {
                                    view_no_data.setVisibility(View.VISIBLE);
                                    tv_message.setText(normalBody.message);
                                    tv_refresh.setVisibility(View.VISIBLE);
                                    tv_refresh.setText("重新加载");
                                }
                            }
                        } else {
                            // A non-200 HTTP status only toasts; the list, totals and view_no_data
                            // keep their state.
                            ToastUtil.TextToast(mContext, response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<NormalBody> call, Throwable t) {
                        // Network or conversion failure. pageNum is untouched, so after a failed
                        // load-more the next load-more asks for the same page again.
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
