/*
 * Shows the driver's history activity list in a RecyclerView with pull-to-refresh and load-more
 * paging, fetching each page from the server through getDriverHistoryActivity. Refresh and
 * onResume reset pageNum to 1 before fetching, while load-more reuses the current pageNum. The
 * response callback clears mList only when the requested page was 1, and advances pageNum only
 * when a page returns records. mList is shared by the adapter and the item click handler, so a tap
 * opens DriverActiDetailsActivity for the record at that position. The tv_refresh label set by the
 * callback decides what a tap on it does: reload the list or go to login.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.base.BaseFragment;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.NormalBody;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.user.HisAcDetailsPro;
import com.telriro.ezcxdriver.model.entity.user.HisAcModel;
import com.telriro.ezcxdriver.model.entity.user.HisAcPro;
import com.telriro.ezcxdriver.model.entity.user.PaginationPro;
import com.telriro.ezcxdriver.ui.activity.adapter.base.OnItemClickListener;
import com.telriro.ezcxdriver.ui.activity.adapter.user.AcHistoryItemListAdapter;
import com.telriro.ezcxdriver.ui.activity.user.DriverActiDetailsActivity;
import com.telriro.ezcxdriver.ui.activity.user.LoginActivity;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @describe： 司机端   消息 活动
 */
public class ActivityListFragment extends BaseFragment {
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
     * Backing list handed to the adapter in initData; it is changed in place and the adapter is
     * notified, so the adapter and the click handler read the same records.
     */
    private List<HisAcPro> mList;
    private AcHistoryItemListAdapter mAdapter;
    private FragmentActivity mContext;

    /**
     * Next page to request, starting at 1. It is reset to 1 on refresh and resume, and set to the
     * requested page + 1 after a non-empty page; e.g. once page 1 returns 10 records it becomes 2,
     * so the next load-more asks for page 2.
     */
    private int pageNum = 1;
    /**
     * Records requested per page, sent as pagination.pageSize.
     */
    private int pageSize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_list, container, false);
        // Binds the @BindView fields to views in this layout; the returned Unbinder is kept in the
        // base class field unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setListener() {
        tv_refresh.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over at page 1, so the callback clears mList before
                // adding the new records.
                pageNum = 1;
                getDriverHistoryActivity("");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more keeps pageNum, which the last non-empty response already moved past
                // the page it loaded; the empty argument means no loading dialog.
                getDriverHistoryActivity("");
            }
        });
    }

    @Override
    protected void initData() {
        // The network callbacks and item clicks read mContext, so this must run before any fetch
        // or tap.
        mContext = getActivity();
        mList = new ArrayList<>();
        mAdapter = new AcHistoryItemListAdapter();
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

                // position indexes mList directly, matching the order the adapter shows; the
                // detail screen gets both the activity id and its creation time.
                intent.putExtra("activityId", mList.get(position).activityId);
                intent.putExtra("createTime", mList.get(position).createTime);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onClick(int id) {
        // The button text, set by the last response, picks the action: "重新加载" (reload) refetches
        // with a loading dialog, "重新登录" (log in again) opens LoginActivity, and any other text
        // does nothing.
        if (id == R.id.tv_refresh) {
            String string = tv_refresh.getText().toString();
            if (!TextUtils.isEmpty(string) && string.equals("重新加载")) {
                getDriverHistoryActivity("重新加载");
            } else if (!TextUtils.isEmpty(string) && string.equals("重新登录")) {
                startActivity(LoginActivity.class);
            }
        }
    }

    /**
     * Overload taking a class so onClick can open a screen by type; it wraps the class in an
     * Intent and calls Fragment.startActivity.
     */
    private void startActivity(Class clz) {
        Intent intent = new Intent(mContext, clz);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen reloads from page 1, replacing any pages loaded before.
        pageNum = 1;
        getDriverHistoryActivity("");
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
     * 司机端  活动  消息  活动中心  历史邀约
     */
    private void getDriverHistoryActivity(String loading) {
        // A non-empty argument shows the application's loading dialog; refresh, load-more and
        // resume pass "" so none appears.
        if (!TextUtils.isEmpty(loading)) {
            MainAppApplication.loadingDefault(mContext);
        }
        // The request body carries only the pagination block with the current pageNum and
        // pageSize.
        HisAcModel model = new HisAcModel();
        PaginationPro paginationPro = new PaginationPro();
        paginationPro.pageNumber = pageNum;
        paginationPro.pageSize = pageSize;
        model.pagination = paginationPro;//设置分页参数
        // The base URL comes from the stored host IP. The call runs asynchronously, so the
        // callbacks can run after the views were unbound and set to null, which is why each bound
        // view is null-checked.
        RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()))
                .getDriverHistoryActivity(model)
                .enqueue(new Callback<NormalBody>() {
                    @Override
                    public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                        // Spinners, the loading layout and the refresh header and footer are
                        // stopped first, so every path below, including the early return, ends
                        // them.
                        ViewUtil.hideLoading();
                        if (loading_layout != null) {
                            loading_layout.setVisibility(View.GONE);
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        }
                        // A non-200 HTTP status only shows a toast with the status message; the
                        // list and placeholder stay as they were.
                        if (response.code() != 200) {
                            ToastUtil.TextToast(mContext, response.message());
                            return;
                        }
                        NormalBody body = response.body();
                        // The envelope's own code decides the outcome: 200 is success, 401 means
                        // the login is no longer valid, and any other code is shown with
                        // body.message.
                        if (body.code == 200) {
                            // body.data is parsed into HisAcDetailsPro, whose records field holds
                            // this page's items.
                            HisAcDetailsPro entity = new Gson().fromJson(body.data, HisAcDetailsPro.class);
                            List<HisAcPro> list = entity.records;
                            // Compares the page number captured for this request, not the field,
                            // so a page-1 response clears the list even if pageNum changed
                            // meanwhile.
                            if (paginationPro.pageNumber == 1) {
                                mList.clear();
                            }
                            // A null or empty page leaves pageNum unchanged, so the next load-more
                            // asks for the same page again.
                            if (list != null && list.size() > 0) {
                                pageNum = paginationPro.pageNumber + 1;
                                mList.addAll(list);
                            }
                            mAdapter.notifyDataSetChanged();
                            // An empty list after success shows "暂无数据" (no data) with the button
                            // hidden; otherwise the placeholder is hidden.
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
                                // check; relabeling the button makes the next tap open
                                // LoginActivity through onClick.
                                mFileCache.remove("LOGIN_USER_DATA");
                                view_no_data.setVisibility(View.VISIBLE);
                                tv_refresh.setVisibility(View.VISIBLE);
                                tv_message.setText(body.message);
                                tv_refresh.setText("重新登录");
                            }

                        } else {
                            // Other server codes show body.message and label the button "重新加载", so
                            // a tap refetches with a loading dialog.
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
                        // (connection failed), the reload button is shown, and the refresh header
                        // and footer are stopped.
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
