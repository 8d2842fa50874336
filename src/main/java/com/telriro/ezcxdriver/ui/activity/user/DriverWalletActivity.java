/*
 * Shows the driver's wallet: balances for three income categories and a paged list of records for
 * the selected category. initData builds the list adapter over mList, and setListener wires the
 * tab buttons and the pull-to-refresh and load-more gestures. onResume then calls getWalletData
 * for the balances and getWithdrawRecordList for page 1. Two fields are shared by the tab clicks,
 * the gestures and the asynchronous Retrofit callbacks. monType selects the category, and pageNum
 * is the next page to request. Each callback checks these against the values captured when its
 * request was made, and discards a response that is out of date. An EventBus subscription lets
 * another component close this screen.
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
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.DriverWalletPro;
import com.telriro.ezcxdriver.model.entity.user.WithdrawRecordListPro;
import com.telriro.ezcxdriver.model.entity.user.WithdrawRecordPro;
import com.telriro.ezcxdriver.ui.activity.adapter.user.DriverWithdrawRecordListAdapter;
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

public class DriverWalletActivity extends BaseFragmentActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.view_no_data)
    LinearLayout view_no_data;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.tv_ac_money)
    TextView tv_ac_money;
    @BindView(R.id.tv_amount_money)
    TextView tv_amount_money;
    @BindView(R.id.tv_tj_money)
    TextView tv_tj_money;

    @BindView(R.id.ll_money)
    LinearLayout ll_money;
    @BindView(R.id.ll_ac_money)
    LinearLayout ll_ac_money;
    @BindView(R.id.ll_tj_money)
    LinearLayout ll_tj_money;

    @BindView(R.id.tv_total_money)
    TextView tv_total_money;

    @BindView(R.id.tv_order_money)
    TextView tv_order_money;
    @BindView(R.id.tv_driver_ac_money)
    TextView tv_driver_ac_money;
    @BindView(R.id.tv_driver_tj_money)
    TextView tv_driver_tj_money;

    @BindView(R.id.tv_order_balance)
    TextView tv_order_balance;
    @BindView(R.id.tv_ac_balance)
    TextView tv_ac_balance;

    @BindView(R.id.tv_tj_balance)
    TextView tv_tj_balance;

    @BindView(R.id.tv_withdraw)
    TextView tv_withdraw;

    @BindView(R.id.tv_message)
    TextView tv_message;
    /**
     * An initial loading cover; both callbacks of getWalletData hide it.
     */
    @BindView(R.id.loading_layout)
    FrameLayout loading_layout;
    private FragmentActivity mContext;
    /**
     * The next page to request. It is reset to 1 for a fresh list and advanced only after a page
     * that was not empty arrives.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The selected income category: "ORDER_INCOME", "ACTIVITY_INCOME" or "E_FAMILY_INCOME". It is
     * sent with each record request and passed on to the withdraw screen.
     */
    private String monType = "ORDER_INCOME";

    /**
     * The same list instance the adapter received in initData. It is cleared and appended in
     * place, so notifyDataSetChanged is enough to redraw.
     */
    private List<WithdrawRecordPro> mList;
    private DriverWithdrawRecordListAdapter mAdapter;

    /**
     * Empty body. Only this two-argument overload is overridden, so it has no effect on the
     * ordinary onCreate(Bundle) path.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {

    }


    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_wallet;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;

        // Registers for EventBus events; onDestroy undoes this.
        EventBus.getDefault().register(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_main_title)
                .init();

        // Sets the page title to "My wallet".
        tv_pagetitle.setText("我的钱包");


        // The adapter keeps a reference to mList. Later pages are added to that list, not passed
        // to the adapter.
        mAdapter = new DriverWithdrawRecordListAdapter();
        mList = new ArrayList<>();
        mAdapter.setList(mList);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(manager);

        recyclerview.setAdapter(mAdapter);

    }

    /**
     * POSTING delivers the event on the poster's thread. Message type 2291 finishes the activity,
     * and every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        switch (stateType.getMsgType()) {
            case 2291:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListener() {
        // All six buttons share this activity as listener and are told apart by id in onClick(int)
        // below.
        tv_ac_money.setOnClickListener(this);
        tv_amount_money.setOnClickListener(this);
        tv_rule.setOnClickListener(this);
        tv_withdraw.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        tv_tj_money.setOnClickListener(this);


        // Pull-to-refresh restarts at page 1. It passes an empty content, so no loading overlay is
        // shown.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getWithdrawRecordList("", monType);
            }
        });
        // Load-more leaves pageNum as it is. It requests the page after the last one that was not
        // empty, or asks for the same page again if that request returned nothing.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

                getWithdrawRecordList("", monType);

            }
        });
    }


    @Override
    protected void onClick(int id) {
        switch (id) {

            // Each tab case follows the same steps. It switches monType, shows only its own panel,
            // highlights its own button and greys the other two. It then reloads page 1 with the
            // overlay shown.
            case R.id.tv_ac_money:
                monType = "ACTIVITY_INCOME";
                ll_money.setVisibility(View.GONE);
                ll_ac_money.setVisibility(View.VISIBLE);
                ll_tj_money.setVisibility(View.GONE);

                tv_ac_money.setBackgroundResource(R.color.white);
                tv_ac_money.setTextColor(getResources().getColor(R.color.blue_51));

                tv_amount_money.setBackgroundResource(R.drawable.gray_white_ye_wallet_30dp_shape);
                tv_amount_money.setTextColor(getResources().getColor(R.color.gray_7c));

                tv_tj_money.setBackgroundResource(R.drawable.gray_white_tj_wallet_30dp_shape);
                tv_tj_money.setTextColor(getResources().getColor(R.color.gray_7c));

                pageNum = 1;
                getWithdrawRecordList("content", monType);
                break;
            case R.id.tv_amount_money:
                monType = "ORDER_INCOME";
                ll_money.setVisibility(View.VISIBLE);
                ll_ac_money.setVisibility(View.GONE);
                ll_tj_money.setVisibility(View.GONE);

                tv_amount_money.setBackgroundResource(R.drawable.white_ye_wallet_30dp_shape);
                tv_amount_money.setTextColor(getResources().getColor(R.color.blue_51));

                tv_ac_money.setBackgroundResource(R.color.grey_back);
                tv_ac_money.setTextColor(getResources().getColor(R.color.gray_7c));

                tv_tj_money.setBackgroundResource(R.drawable.gray_white_tj_wallet_30dp_shape);
                tv_tj_money.setTextColor(getResources().getColor(R.color.gray_7c));


                pageNum = 1;
                getWithdrawRecordList("content", monType);
                break;
            case R.id.tv_tj_money:
                monType = "E_FAMILY_INCOME";
                ll_money.setVisibility(View.GONE);
                ll_ac_money.setVisibility(View.GONE);
                ll_tj_money.setVisibility(View.VISIBLE);

                tv_ac_money.setBackgroundResource(R.color.grey_back);
                tv_ac_money.setTextColor(getResources().getColor(R.color.gray_7c));

                tv_amount_money.setBackgroundResource(R.drawable.gray_white_ye_wallet_30dp_shape);
                tv_amount_money.setTextColor(getResources().getColor(R.color.gray_7c));

                tv_tj_money.setBackgroundResource(R.drawable.white_gray_tj_wallet_30dp_shape);
                tv_tj_money.setTextColor(getResources().getColor(R.color.blue_51));

                pageNum = 1;
                getWithdrawRecordList("content", monType);
                break;
            case R.id.tv_withdraw:
                // The withdraw screen receives the current category under the "withdraw" key.
                Intent intent = new Intent(mContext, DriverWithdrawActivity.class);
                intent.putExtra("withdraw", monType);
                startActivity(intent);
                break;
            case R.id.tv_rule:
                startActivity(DriverRuleActivity.class);
                break;
            case R.id.tv_refresh:
                // The button's action depends on the text the error handlers last set. "Reload"
                // fetches the balances and page 1 again. "Log in again" opens LoginActivity. Any
                // other text does nothing.
                String str_tv = tv_refresh.getText().toString();
                if (!TextUtils.isEmpty(str_tv) && str_tv.equals("重新加载")) {
                    getWalletData("重新加载");

                    pageNum = 1;
                    getWithdrawRecordList("", monType);
                } else if (!TextUtils.isEmpty(str_tv) && str_tv.equals("重新登录")) {
                    startActivity(LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shorthand that starts an activity of the given class with no extras.
     */
    private void startActivity(Class<?> clz) {
        startActivity(new Intent(mContext, clz));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including when the user comes back from the withdraw or rule
        // screens, so balances and the first page are always fetched again. No overlay is shown
        // here.
        getWalletData("");

        pageNum = 1;
        getWithdrawRecordList("", monType);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 加载钱包余额
     */

    private void getWalletData(String content) {
        // A non-empty content shows the overlay; its text is only a flag, because the call does
        // not pass it on.
        if (!TextUtils.isEmpty(content)) {
            MainAppApplication.loadingDefault(mContext);
        }

        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext())).getDriverWallet().enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();

                if (loading_layout != null) {
                    loading_layout.setVisibility(View.GONE);
                }
                // The HTTP status is checked first. The code inside the body then decides between
                // data, a login prompt and a reload prompt.
                if (response.code() == 200) {
                    NormalBody body = response.body();
                    if (body.code == 200) {
                        // Converts body.data from JSON into the wallet model. The balance fields
                        // are filled only if the conversion yields an object.
                        DriverWalletPro walletPro = new Gson().fromJson(body.data, DriverWalletPro.class);
                        if (walletPro != null) {
                            if (tv_ac_balance != null) {
                                // Each balance appears twice: as a labelled summary (activity,
                                // order, e-family) and as a bare amount in its tab's panel.
                                tv_ac_balance.setText("活动：" + walletPro.activityBalance);
                            }
                            if (tv_total_money != null) {
                                tv_total_money.setText("" + walletPro.totalMoney);
                            }

                            if (tv_order_balance != null) {
                                tv_order_balance.setText("订单：" + walletPro.balance);
                            }

                            if (tv_order_money != null) {
                                tv_order_money.setText("" + walletPro.balance);
                            }
                            if (tv_driver_ac_money != null) {
                                tv_driver_ac_money.setText("" + walletPro.activityBalance);
                            }

                            if (tv_tj_balance != null) {
                                tv_tj_balance.setText("e家人：" + walletPro.recommendBalance);
                            }
                            if (tv_driver_tj_money != null) {
                                tv_driver_tj_money.setText("" + walletPro.recommendBalance);
                            }

                        }
                        // A success response hides any error panel that an earlier attempt had
                        // shown.
                        if (view_no_data != null) {
                            view_no_data.setVisibility(View.GONE);
                            tv_refresh.setVisibility(View.GONE);
                        }
                    } else if (body.code == 401) {
                        if (view_no_data != null) {
                            // Code 401 removes the cached login data and sets the button to "Log
                            // in again". The tv_refresh click then opens the login screen.
                            mFileCache.remove("LOGIN_USER_DATA");

                            view_no_data.setVisibility(View.VISIBLE);
                            tv_refresh.setVisibility(View.VISIBLE);

                            tv_message.setText(body.message);
                            tv_refresh.setText("重新登录");
                        }
                    } else {
                        // Any other body code shows the server's message with a "Reload" button.
                        if (view_no_data != null) {
                            view_no_data.setVisibility(View.VISIBLE);
                            tv_message.setText(body.message);
                            tv_refresh.setVisibility(View.VISIBLE);
                            tv_refresh.setText("重新加载");
                        }
                    }

                } else {
                    // A non-200 HTTP status only shows a toast; the panels stay as they were.
                    ToastUtil.TextToast(mContext, response.message());
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                // A network failure shows the error panel with "Connection failed" and a "Reload"
                // button.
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
            }
        });
    }

    /**
     * Requests page pageNum of records for the given category and fills mList from the response.
     * Page 1 replaces the list and later pages extend it.
     */
    private void getWithdrawRecordList(String content, final String monType) {
        if (!TextUtils.isEmpty(content)) {
            MainAppApplication.loadingDefault(mContext);
        }
        // Captures the page number now, so the callback can tell whether pageNum moved on while
        // the request was in flight.
        final int requestPage = pageNum;
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext())).getWithdrawRecordList(pageNum, pageSize, monType).enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                ViewUtil.hideLoading();
                // Ends the refresh and load-more spinners before the staleness check, so they stop
                // even when the response is thrown away.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                // Drops responses that are out of date. For example, the user loads more from page
                // 2 and then taps another tab. pageNum becomes 1 and monType changes, so the
                // page-2 reply no longer matches and is ignored. If two load-mores for page 3
                // overlap, the first reply moves pageNum to 4, and the second reply is dropped.
                if (requestPage != pageNum || !monType.equals(DriverWalletActivity.this.monType)) {
                    return;
                }
                if (response.code() == 200) {
                    NormalBody body = response.body();
                    if (body.code == 200) {
                        WithdrawRecordListPro listPro = new Gson().fromJson(body.data, WithdrawRecordListPro.class);
                        List<WithdrawRecordPro> list = listPro.records;
                        // Page 1 clears the old rows even if the new page is empty. That leaves an
                        // empty list rather than stale records.
                        if (requestPage == 1) {
                            mList.clear();
                        }

                        // pageNum advances only when rows arrived. After an empty page, the next
                        // load-more asks for the same page again.
                        if (list != null && list.size() > 0) {
                            pageNum++;
                            mList.addAll(list);
                        }

                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.TextToast(mContext, body.message);
                    }
                } else {
                    ToastUtil.TextToast(mContext, response.message());
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "连接失败");
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }
}
