/*
 * Shows a paged list of a driver's statement entries for one of three income types, optionally
 * bounded by a start and an end date. Each trigger goes through getStatementList: resume,
 * pull-to-refresh, load-more, a tab click, a date pick or the retry button. That method sends the
 * page number, page size, both date bounds and the type, then fills mList and tells the adapter.
 * pageNum, balanceType and the two date strings are shared state read by that request. Triggers
 * that start over set pageNum to 1 first, so the reply replaces the list instead of appending to
 * it. Errors show the no-data panel, and the label written on tv_refresh decides what a tap on it
 * does.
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

import com.bigkoo.pickerview.TimePickerView;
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
import com.telriro.ezcxdriver.model.entity.user.OrderLSPro;
import com.telriro.ezcxdriver.model.entity.user.OrderLiuShuiPro;
import com.telriro.ezcxdriver.ui.activity.adapter.user.DriverLiuShuiListAdapter;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;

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

public class DriverLiuShuiActivity extends BaseFragmentActivity {
    private FragmentActivity mContext;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;

    @BindView(R.id.tv_starttime)
    TextView tv_starttime;
    @BindView(R.id.tv_endtime)
    TextView tv_endtime;

    @BindView(R.id.loading_layout)
    FrameLayout loading_layout;
    @BindView(R.id.view_no_data)
    LinearLayout view_no_data;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;

    @BindView(R.id.tv_efa)
    TextView tv_efa;
    @BindView(R.id.tv_ac)
    TextView tv_ac;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_total)
    TextView tv_total;

    /**
     * Handed to the adapter in initData. Each successful reply either clears this list or appends
     * to it, then calls notifyDataSetChanged.
     */
    private List<OrderLiuShuiPro> mList;
    private DriverLiuShuiListAdapter mAdapter;
    /**
     * Next page to request, starting at 1. It advances only after a reply that carries at least
     * one entry, so an empty page leaves it unchanged and the next load-more asks for the same
     * page again.
     */
    private int pageNum = 1;
    /**
     * Fixed page size sent with every request.
     */
    private int pageSize = 10;

    /**
     * Income type sent with every request. The three tab cases in onClick set it to one of three
     * values, and it starts on the same value as the order tab.
     */
    private String balanceType = "ORDER_INCOME";

    /**
     * Date bounds as yyyy-MM-dd text. Each stays null until its picker is used and is passed to
     * the request as it is.
     */
    private String startlimitDate ;
    private String endlimitDate ;

    private TimePickerView starttimePickerView;
    private TimePickerView endtimePickerView;
    /**
     * The picked dates, kept so that each picker can check its choice against the other bound.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Supplies the layout resource for this screen.
     */
    @Override
    protected int initView(Bundle savedInstanceState) {

        return R.layout.activity_driver_liushui;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Paired with unregister in onDestroy; this registration is what lets helloEventBus
        // receive logout events.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();

        tv_pagetitle.setText("流水");

        mList = new ArrayList<>();
        mAdapter = new DriverLiuShuiListAdapter();
        mAdapter.setList(mList);
        LinearLayoutManager mFiltersLayout = new LinearLayoutManager(mContext);
        mFiltersLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mFiltersLayout);
        recyclerview.setAdapter(mAdapter);

        starttimePickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        starttimePickerView.setCyclic(false);//设置是否循环展示
        //时间选择后回调
        starttimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // Date.compareTo returns 1 only when date is later than endDate, so a pick equal
                // to the end date passes. The check is skipped until an end date has been picked.
                if (endDate!=null) {
                    if (date.compareTo(endDate) == 1) {
                        ToastUtil.TextToast(mContext,"选择的开始日期不能大于结束日期");
                        return;
                    }
                }
                // The bound and its label change only after the check passes, so a rejected pick
                // keeps the old bound and leaves the list as it was.
                startDate = date;
                String selectTime = sdf.format(date);
                startlimitDate = selectTime;
                tv_starttime.setText(startlimitDate);

                // Restarts at page 1 so the reply replaces the list under the new bound. The
                // non-empty title makes the request show the loading dialog.
                pageNum = 1;
                getStatementList("content",balanceType);
            }
        });

        endtimePickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        endtimePickerView.setCyclic(false);
        //时间选择后回调
        endtimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                if (startDate!=null) {
                    // Mirror of the start check: compareTo returns -1 only when date is earlier
                    // than startDate, so an end date equal to the start is accepted.
                    if (date.compareTo(startDate) == -1) {
                        ToastUtil.TextToast(mContext,"选择的结束日期不能小于开始日期");

                        return;
                    }
                }


                endDate = date;
                String selectTime = sdf.format(date);
                endlimitDate = selectTime;
                tv_endtime.setText(endlimitDate);
                pageNum = 1;
                getStatementList("content",balanceType);
            }
        });

    }

    /**
     * POSTING runs this on the thread that posts the event. Only a UserLoginOut message closes the
     * screen; any other StateType is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        if (stateType.getMsgType()==SateMsg.UserLoginOut) {
            finish();
        }
    }

    @Override
    protected void setListener() {
        tv_starttime.setOnClickListener(this);
        tv_endtime.setOnClickListener(this);
        tv_order.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        tv_ac.setOnClickListener(this);
        tv_efa.setOnClickListener(this);
        // Pull-to-refresh restarts at page 1 with an empty title, so the refresh layout's own
        // indicator is the only progress shown.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getStatementList("",balanceType);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more leaves pageNum as the last successful reply set it, so it fetches the
                // next page, or the same page again after an empty one.
                getStatementList("",balanceType);
            }
        });
    }

    @Override
    protected void onClick(int viewId) {
        switch (viewId){
            case R.id.tv_endtime:
                endtimePickerView.show();
                break;
            case R.id.tv_starttime:
                starttimePickerView.show();
                break;
            // Each tab case sets balanceType, gives its own tab a white background and blue text,
            // greys the other two, and reloads from page 1 with the dialog.
            case R.id.tv_efa:
                balanceType = "E_FAMILY_INCOME";
                tv_efa.setBackgroundResource(R.color.white);
                tv_efa.setTextColor(getResources().getColor(R.color.blue_51));
                tv_ac.setBackgroundResource(R.color.grey_back);
                tv_ac.setTextColor(getResources().getColor(R.color.gray_7c));
                tv_order.setBackgroundResource(R.color.grey_back);
                tv_order.setTextColor(getResources().getColor(R.color.gray_7c));

                pageNum = 1;
                getStatementList("content",balanceType);

                break;
            case R.id.tv_ac:
                balanceType = "ACTIVITY_INCOME";
                tv_ac.setBackgroundResource(R.color.white);
                tv_ac.setTextColor(getResources().getColor(R.color.blue_51));
                tv_order.setBackgroundResource(R.color.grey_back);
                tv_order.setTextColor(getResources().getColor(R.color.gray_7c));
                tv_efa.setBackgroundResource(R.color.grey_back);
                tv_efa.setTextColor(getResources().getColor(R.color.gray_7c));

                pageNum = 1;
                getStatementList("content",balanceType);

                break;
            case R.id.tv_order:
                balanceType = "ORDER_INCOME";
                tv_order.setBackgroundResource(R.color.white);
                tv_order.setTextColor(getResources().getColor(R.color.blue_51));
                tv_ac.setBackgroundResource(R.color.grey_back);
                tv_ac.setTextColor(getResources().getColor(R.color.gray_7c));
                tv_efa.setBackgroundResource(R.color.grey_back);
                tv_efa.setTextColor(getResources().getColor(R.color.gray_7c));

                pageNum = 1;
                getStatementList("content",balanceType);

                break;
            // The label here is set by the error branches of getStatementList. The reload label
            // restarts from page 1, and the login label opens LoginActivity. Any other text does
            // nothing.
            case R.id.tv_refresh:
                String message = tv_refresh.getText().toString();
                if (!TextUtils.isEmpty(message)) {
                    if (message.equals("重新加载")) {
                        pageNum = 1;
                        getStatementList("content",balanceType);
                    }else if (message.equals("重新登录")) {
                        startActivity(LoginActivity.class);
                    }
                }


                break;
            default:
                break;
        }
    }
    private void startActivity(Class<?> classes) {
        startActivity(new Intent(mContext,classes));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads from page 1 without a dialog on every resume, including the first one after
     * creation. Coming back from LoginActivity therefore requests the list again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageNum = 1;
        getStatementList("",balanceType);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    // A non-empty title shows the loading dialog while the request runs
    private void getStatementList(String title,String balanceType) {
        if (!TextUtils.isEmpty(title)) {
            MainAppApplication.loadingDefault(mContext);
        }
        // Holds the page this request asked for, because pageNum is shared with other requests
        // that can change it before this reply arrives. The reply uses it to choose between
        // replacing the list and appending to it.
        final int requestPage = pageNum;
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()))
                .getStatementList(pageNum, pageSize,startlimitDate,endlimitDate,balanceType)
                .enqueue(new Callback<NormalBody>() {
                    @Override
                    public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                        // The dialog, the inline loading layout and both refresh-layout animations
                        // are ended before any status check, so every reply clears the loading
                        // state.
                        ViewUtil.hideLoading();
                        // View fields can be null once the binder's unbind has run, so the
                        // callback checks them before touching them.
                        if (loading_layout != null) {
                            loading_layout.setVisibility(View.GONE);
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        }
                        // An HTTP status other than 200 only shows a toast. The list and the
                        // no-data panel keep their previous state.
                        if (response.code() != 200) {
                            ToastUtil.TextToast(mContext,response.message());
                            return;
                        }
                        NormalBody normalBody = response.body();

                        // The body carries its own code. On 200, data is parsed with Gson into
                        // OrderLSPro, which supplies the total and the page's entries.
                        if (normalBody.code == 200) {
                            OrderLSPro mOrderLSPro = new Gson().fromJson(normalBody.data,OrderLSPro.class);
                            List<OrderLiuShuiPro> mlist = mOrderLSPro.driverStatementVoList;
                            if (tv_total!=null) {
                                tv_total.setText(mOrderLSPro.totalMoney+"");
                            }

                            // Example: a reply for page 1 with 10 entries clears the list, adds 10
                            // and sets pageNum to 2. A load-more for page 2 with 3 entries appends
                            // them, giving 13, and sets pageNum to 3. A later empty page adds
                            // nothing and leaves pageNum at 3.
                            if (requestPage == 1) {
                                mList.clear();
                            }

                            if (mlist!=null&&mlist.size()>0) {
                                pageNum = requestPage + 1;
                                mList.addAll(mlist);
                            }
                            mAdapter.notifyDataSetChanged();
                            // The no-data panel appears, with the retry button hidden, only when
                            // the merged list is empty. An empty page 1 therefore blanks the
                            // screen, while an empty later page keeps the rows already shown.
                            if (mList!=null&&mList.size()==0) {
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
                            // On a body code of 401, the cached LOGIN_USER_DATA entry is removed.
                            // The retry button gets the login label, so onClick opens
                            // LoginActivity instead of reloading.
                            if ( view_no_data != null) {
                                mFileCache.remove("LOGIN_USER_DATA");
                                view_no_data.setVisibility(View.VISIBLE);
                                tv_refresh.setVisibility(View.VISIBLE);
                                tv_message.setText(normalBody.message);
                                tv_refresh.setText("重新登录");

                            }
                        } else {
                            // Any other body code shows the server's message with the reload
                            // label, which onClick turns into a fresh page-1 request.
                            if (view_no_data != null) {
                                view_no_data.setVisibility(View.VISIBLE);
                                tv_message.setText(normalBody.message);
                                tv_refresh.setVisibility(View.VISIBLE);
                                tv_refresh.setText("重新加载");

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<NormalBody> call, Throwable t) {
                        // On a transport failure, the no-data panel with the reload label is shown
                        // whatever rows are already listed. The list itself is left unchanged.
                        ViewUtil.hideLoading();
                        ToastUtil.TextToast(mContext,"连接失败");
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
