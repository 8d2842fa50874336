/*
 * Lists the driver's routes fetched from the server and returns the tapped route to the caller as
 * an activity result under DriverCreateOrderActivity.CHOOSE_RESULT. initData builds the adapter
 * over mList and registers for EventBus. onResume and pull-to-refresh both call getLineList, whose
 * callback refills mList in place and switches the page between the list, an empty message, a
 * retry state and a re-login state. The retry button acts on the label that callback last gave it.
 * A logout event posted on EventBus closes the screen, and the subscription is dropped in
 * onDestroy.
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

public class DriverLineListActivity extends BaseFragmentActivity {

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

    private LineListAdapter mAdapter;

    private List<LinePro> mList;

    private int pageNum = 1;

    private int pageSize = 10;

    /**
     * Same object as this; the Retrofit callback and click handlers use it as the Context for
     * toasts, the loading dialog and intents.
     */
    private FragmentActivity mContext;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Must be matched by the unregister in onDestroy, or EventBus keeps delivering to, and
        // holding, a finished activity.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();
        tv_pagetitle.setText("线路列表");

        // The adapter receives this list once; getLineList refills it with clear and addAll rather
        // than assigning a new list, and item clicks read positions from it.
        mList = new ArrayList<LinePro>();

        mAdapter = new LineListAdapter();
        mAdapter.setList(mList);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Resets every item's flag first so only the tapped one is marked; tapping
                // position 2 of 5 leaves items 0, 1, 3 and 4 false and item 2 true.
                setOriginData();
                final LinePro linePro = mList.get(pos);
                linePro.setShow(true);
                mAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra(DriverCreateOrderActivity.CHOOSE_RESULT, linePro);
                // The chosen LinePro goes back through the result intent, and finish closes the
                // list right after.
                setResult(RESULT_OK, intent);
                finish();

            }

            @Override
            public void onItemClick(int position) {

            }
        });
    }

    /**
     * Clears the show flag on every route in mList; an empty list is left as is.
     */
    private void setOriginData() {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setShow(false);
        }
    }

    /**
     * POSTING delivers on whichever thread posted the event, so finish runs on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType type) {
        if (type.getMsgType() == SateMsg.UserLoginOut) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {

    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // An empty argument skips the loading dialog, since the pull-to-refresh header
                // already shows progress.
                getLineList("");
            }
        });
        // getLineList sends no page arguments and replaces the whole list, so load-more is turned
        // off.
        refreshLayout.setEnableLoadmore(false);
        // The activity itself handles the click; it is dispatched to onClick(int) below.
        tv_refresh.setOnClickListener(this);

    }

    @Override
    protected void onClick(int id) {
        // The button's action depends on its current label, which getLineList's callback sets:
        // "重新加载" after a server error or failed connection, "重新登录" after a 401.
        if (id == R.id.tv_refresh) {
            String tv = tv_refresh.getText().toString();
            if (!TextUtils.isEmpty(tv) && tv.equals("重新加载")) {
                // A non-empty argument makes the retry show the loading dialog.
                getLineList("content");
            } else if (!TextUtils.isEmpty(tv) && tv.equals("重新登录")) {
                startActivity(LoginActivity.class);
            }
        }


    }

    private void startActivity(Class cl) {
        Intent intent = new Intent(mContext, cl);
        startActivity(intent);
    }


    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_line_list;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Reloads each time the screen comes to the foreground, which includes its first display after
     * initData.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getLineList("");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // A non-empty argument shows the loading dialog while the request runs.
    private void getLineList(String content) {
        if (!TextUtils.isEmpty(content)) {
            // Retrofit's enqueue runs the request in the background; on Android the callbacks
            // below run on the main thread.
            MainAppApplication.loadingDefault(mContext);
        }

        // The API is built anew on each call from the host stored in user data, so a changed host
        // takes effect on the next load.
        HttpApi mHttpApi = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
        Call<NormalBody> call = mHttpApi.getCreateOrderDriverRouteList(true);
        call.enqueue(new Callback<NormalBody>() {

            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                // Hidden whether or not this request showed it, so pull-to-refresh responses also
                // clear a dialog left from a retry.
                ViewUtil.hideLoading();
                // View fields become null once the bindings are cleared, so each is checked before
                // use in case the response arrives after that.
                if (loading_layout != null) {
                    loading_layout.setVisibility(View.GONE);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                // Two status levels are checked: first the HTTP code, then the code inside the
                // body. A non-200 HTTP reply only shows a toast and keeps the current list.
                int code = response.code();
                if (code != 200) {
                    ToastUtil.TextToast(mContext, response.message());
                    return;
                }

                NormalBody body = response.body();
                if (body.code == 200) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<LinePro>>() {
                    }.getType();
                    // body.data is parsed as a JSON array of LinePro and then replaces mList's
                    // contents before the adapter is told to redraw.
                    List<LinePro> data = gson.fromJson(body.data, type);
                    mList.clear();
                    mList.addAll(data);
                    mAdapter.notifyDataSetChanged();

                    // An empty result shows "暂无数据" with no retry button; a non-empty one hides the
                    // message panel.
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
                        // The cached login is removed, and the button is relabelled so that the
                        // next tap opens LoginActivity instead of retrying.
                        mFileCache.remove("LOGIN_USER_DATA");
                        view_no_data.setVisibility(View.VISIBLE);
                        tv_refresh.setVisibility(View.VISIBLE);
                        tv_message.setText(body.message);
                        tv_refresh.setText("重新登录");
                    }
                } else {
                    // Any other body code shows the server's message with a retry button.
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
