/*
 * Shows the driver's activities that have not started as one unpaged list with pull-to-refresh,
 * reusing the history list's layout. Each refresh, resume or reload tap calls
 * getDriverNoBeginActivity, whose callback replaces mList wholesale and toggles the no-data
 * placeholder and the retry button. The button label set by the callback decides whether a tap
 * reloads or opens login. Item taps open DriverActiDetailsActivity with the tapped record's id.
 */
package com.telriro.ezcxdriver.ui.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.library.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.base.BaseFragment;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.NormalBody;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.user.NoBeginAcPro;
import com.telriro.ezcxdriver.ui.activity.adapter.base.OnItemClickListener;
import com.telriro.ezcxdriver.ui.activity.adapter.user.AcNoBeginItemListAdapter;
import com.telriro.ezcxdriver.ui.activity.user.DriverActiDetailsActivity;
import com.telriro.ezcxdriver.ui.activity.user.LoginActivity;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @describe： 司机端   未开始
 */
public class NoBeginFragment extends BaseFragment {
    @BindView(R.id.view_no_data)
    LinearLayout view_no_data;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.loading_layout)
    FrameLayout loading_layout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Backing list shared with the adapter and the click handler; each successful response clears
     * and refills it.
     */
    private List<NoBeginAcPro> mList;
    private AcNoBeginItemListAdapter mAdapter;
    private FragmentActivity mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout as ActivityListFragment, so the same six view ids are bound.
        View view = inflater.inflate(R.layout.fragment_activity_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setListener() {
        tv_refresh.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh refetches the whole list; the request takes no paging arguments.
                getDriverNoBeginActivity("");
            }
        });
        // The list arrives whole in one response, so load-more is turned off.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected void initData() {
        // The network callbacks and item clicks read mContext, so this must run before any fetch
        // or tap.
        mContext = getActivity();
        mList = new ArrayList<>();
        mAdapter = new AcNoBeginItemListAdapter();
        mAdapter.setList(mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, DriverActiDetailsActivity.class);
                // Only the record's id is sent, as the activityId extra; unlike the history list,
                // no createTime is passed.
                intent.putExtra("activityId", mList.get(position).id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onClick(int id) {
        // "重新加载" (reload) refetches, and "重新登录" (log in again) opens LoginActivity; "content" is
        // passed only because any non-empty argument shows the loading dialog.
        if (id == R.id.tv_refresh) {
            String string = tv_refresh.getText().toString();
            if (!TextUtils.isEmpty(string) && string.equals("重新加载")) {
                getDriverNoBeginActivity("content");
            } else if (!TextUtils.isEmpty(string) && string.equals("重新登录")) {
                startActivity(LoginActivity.class);
            }
        }
    }

    /**
     * Overload taking a class so onClick can open a screen by type; it wraps the class in an
     * Intent.
     */
    private void startActivity(Class clz) {
        Intent intent = new Intent(mContext, clz);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, e.g. when coming back from the detail screen.
        getDriverNoBeginActivity("");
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
     * 司机端  活动  未开始的活动
     */
    private void getDriverNoBeginActivity(String loading) {
        // A non-empty argument shows the application's loading dialog; refresh and resume pass ""
        // so none appears.
        if (!TextUtils.isEmpty(loading)) {
            MainAppApplication.loadingDefault(mContext);
        }
        // The base URL comes from the stored host IP; callbacks can arrive after the views were
        // unbound and nulled, hence the null checks on bound views.
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()))
                .getDriverNoBeginActivity()
                .enqueue(new Callback<NormalBody>() {
                    @Override
                    public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                        // Indicators are stopped before any branch so the early return below also
                        // ends them.
                        ViewUtil.hideLoading();
                        if (loading_layout != null) {
                            loading_layout.setVisibility(View.GONE);
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        }
                        // A non-200 HTTP status only shows a toast; the list and placeholder are
                        // left as they were.
                        if (response.code() != 200) {
                            ToastUtil.TextToast(mContext, response.message());
                            return;
                        }
                        NormalBody body = response.body();
                        // Envelope code 200 is success, 401 means the login is no longer valid,
                        // and any other code is shown with body.message.
                        if (body.code == 200) {
                            Gson gson = new Gson();
                            // The TypeToken keeps the element type, so Gson builds NoBeginAcPro
                            // objects rather than generic maps.
                            Type type = new TypeToken<ArrayList<NoBeginAcPro>>() {
                            }.getType();
                            List<NoBeginAcPro> list = gson.fromJson(body.data, type);
                            // Replaces rather than appends, since each response holds the full
                            // list.
                            mList.clear();
                            mList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                            // An empty list shows "暂无数据" (no data) with the button hidden;
                            // otherwise the placeholder is hidden.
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
                                // The cached login entry is removed only inside this bound-view
                                // check; the new label makes the next tap open LoginActivity.
                                mFileCache.remove("LOGIN_USER_DATA");
                                view_no_data.setVisibility(View.VISIBLE);
                                tv_refresh.setVisibility(View.VISIBLE);
                                tv_message.setText(body.message);
                                tv_refresh.setText("重新登录");
                            }

                        } else {
                            // Other server codes show body.message and a "重新加载" button that
                            // refetches with a loading dialog.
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
                        // Transport or conversion failure: toast and placeholder read "连接失败"
                        // (connection failed), and a reload button is offered.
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
