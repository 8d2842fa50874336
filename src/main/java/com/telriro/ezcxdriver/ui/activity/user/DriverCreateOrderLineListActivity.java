/*
 * Shows the driver a list of routes fetched from the server and hands the tapped route back to the
 * calling screen as the activity result. initData wires the adapter and the EventBus subscription.
 * getLineList is the single loader: onResume, pull-to-refresh and the retry button all call it. On
 * success it replaces mList and toggles the empty-state view; on error it sets the retry button's
 * label, which onClick later reads to decide between reloading and opening the login screen. A
 * logout event posted on EventBus closes the screen.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.app.Activity;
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
import com.telriro.ezcxdriver.model.entity.user.LinePro;
import com.telriro.ezcxdriver.ui.activity.adapter.base.OnItemClickListener;
import com.telriro.ezcxdriver.ui.activity.adapter.user.LineListAdapter;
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
 * 线路列表界面
 */
public class DriverCreateOrderLineListActivity extends BaseFragmentActivity {
    /**
     * Receives mList in initData; every change to mList below is followed by notifyDataSetChanged
     * so the rows are redrawn.
     */
    private LineListAdapter mAdapter;

    private List<LinePro> mList;//线路集合
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.loading_layout)
    FrameLayout loading_layout;
    @BindView(R.id.view_no_data)
    LinearLayout view_no_data;//页面数据为空时提示的界面
    @BindView(R.id.tv_message)
    TextView tv_message;//错误提示信息
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;//重新加载
    private FragmentActivity mContext;
    private int pageNum = 1; // 第1页
    private int pageSize = 10; // 每页显示的条数

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Kept as a field so the anonymous Retrofit and click callbacks can use it for toasts,
        // intents and the loading dialog.
        mContext = this;

        // Paired with the unregister in onDestroy; without that pairing the bus would keep calling
        // helloEventBus on a destroyed activity.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();

        tv_pagetitle.setText("线路列表");//标题
        //数据相关
        mList = new ArrayList<>();
        mAdapter = new LineListAdapter();
        mAdapter.setList(mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(mAdapter);

        // A tap marks the chosen route, returns it with RESULT_OK and closes the screen. The
        // screen does not stay open for a second choice.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // All flags are cleared first, so exactly one route carries show=true when it is
                // sent back.
                setOriginData();
                // position indexes mList directly, so the adapter's row order must match mList.
                LinePro linePro = mList.get(position);
                linePro.setShow(true);
                mAdapter.notifyDataSetChanged();
                Intent resultIntent = new Intent();
                // LinePro goes through putExtra, so it must be Parcelable or Serializable. The
                // caller reads it back under DriverCreateOrderActivity.CHOOSE_RESULT.
                resultIntent.putExtra(DriverCreateOrderActivity.CHOOSE_RESULT,linePro);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }

            @Override
            public void onItemClick(int position) {

            }
        });

    }

    /**
     * 重置数据的原始状态
     */
    private void setOriginData() {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setShow(false);
        }
    }

    /**
     * POSTING runs this on whichever thread posted the event. Only the logout message type closes
     * the screen; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        if (stateType.getMsgType() == SateMsg.UserLoginOut) {
            finish();
        }
    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_line_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistableBundle) {
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passes an empty string so no loading dialog appears, because the pull-to-refresh
                // header already shows progress.
                getLineList("");
            }
        });
        refreshLayout.setEnableLoadmore(false);//禁用上拉加载，只保留下拉刷新
        // Routed to onClick(int), whose action depends on the label getLineList last put on the
        // button.
        tv_refresh.setOnClickListener(this);
    }

    @Override
    protected void onClick(int v) {
        if (v == R.id.tv_refresh) {
            String tv_refreshStr = tv_refresh.getText().toString();
            // With the reload label it fetches again and passes a non-empty argument so the
            // loading dialog shows. With the re-login label (set on a 401) it opens LoginActivity
            // instead. Any other label does nothing.
            if (!TextUtils.isEmpty(tv_refreshStr) && tv_refreshStr.equals("重新加载")) {
                getLineList("content");
            } else if (!TextUtils.isEmpty(tv_refreshStr) && tv_refreshStr.equals("重新登录")) {
                startActivity(LoginActivity.class);
            }
        }
    }

    private void startActivity(Class mclass) {
        Intent intent = new Intent(mContext, mclass);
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
        // Runs on every resume, so the list is refetched whenever the driver returns to this
        // screen, not only on first open.
        getLineList("");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 线路列表
     *
     * @param loading 不为空时显示加载框
     */

    private void getLineList(String loading) {
        // Any non-empty value shows the dialog. For example, onResume and pull-to-refresh pass ""
        // (no dialog), while the retry button passes "content" (dialog).
        if (!TextUtils.isEmpty(loading))
            MainAppApplication.loadingDefault(mContext);
        // The API client is rebuilt on each call against the host address currently stored by
        // UserDataUtil.
        HttpApi httpApi = RetrofitUtils.createApi(HttpApi.class
                , UserDataUtil.getHostIp(MainAppApplication.getContext()));
        Call<NormalBody> call = httpApi.getCreateOrderDriverRouteList(true);
        call.enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                // The views are checked for null because unbinding sets the bound fields to null,
                // and the response can arrive after that. Both refresh animations are stopped
                // here, although loading more is disabled.
                ViewUtil.hideLoading();
                if (loading_layout != null)
                    loading_layout.setVisibility(View.GONE);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();//恢复刷新界面
                    refreshLayout.finishLoadmore();//关闭加载更多的动画
                }

                // There are two levels of status: the HTTP code first, then the code field inside
                // the JSON body.
                if (response.code() == 200) {
                    NormalBody no = response.body();
                    if (no.code == 200) {
                        // TypeToken keeps the generic ArrayList<LinePro> type so Gson can build
                        // LinePro items from no.data.
                        Type type = new TypeToken<ArrayList<LinePro>>() {}.getType();
                        Gson gson = new Gson();
                        List<LinePro> list = gson.fromJson(no.data, type);

                        // The whole list is replaced on each load, with no paging. The same list
                        // object is kept rather than swapped.
                        mList.clear();
                        mList.addAll(list);
                        mAdapter.notifyDataSetChanged();//将数据重新读取到界面

                        // For an empty result the retry button is hidden, because the load worked
                        // and there is nothing to retry.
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
                    } else if (no.code == 401) {
                        if (view_no_data != null) {
                            // A 401 drops the cached login and relabels the button so the next tap
                            // goes to login instead of reloading.
                            mFileCache.remove("LOGIN_USER_DATA");
                            view_no_data.setVisibility(View.VISIBLE);
                            tv_refresh.setVisibility(View.VISIBLE);
                            tv_message.setText(no.message);
                            tv_refresh.setText("重新登录");
                        }
                    } else {
                        // Any other body code shows the server's message with a reload button.
                        if (view_no_data != null) {
                            view_no_data.setVisibility(View.VISIBLE);
                            tv_message.setText(no.message);
                            tv_refresh.setVisibility(View.VISIBLE);
                            tv_refresh.setText("重新加载");
                        }
                    }
                } else {
                    // A non-200 HTTP status only shows a toast; the list and empty-state view keep
                    // their previous state.
                    ToastUtil.TextToast(mContext, response.message());
                }
            }

            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                // A network failure shows the reload button, so the driver can retry through
                // onClick.
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "连接失败");
                if (loading_layout != null)
                    loading_layout.setVisibility(View.GONE);
                if (view_no_data != null) {
                    tv_refresh.setVisibility(View.VISIBLE);
                    view_no_data.setVisibility(View.VISIBLE);
                    //数据拉取失败，显示重新加载
                    tv_refresh.setVisibility(View.VISIBLE);
                    tv_refresh.setText("重新加载");
                    tv_message.setText("连接失败");
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();//恢复刷新界面
                    refreshLayout.finishLoadmore();//加载失败，也需要让界面恢复以前的状态
                }
            }
        });
    }
}
