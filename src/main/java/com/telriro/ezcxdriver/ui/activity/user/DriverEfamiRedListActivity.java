/*
 * Shows a paged list of e-family activity records fetched through Retrofit, and opens the detail
 * screen for a tapped record. onResume, pull-to-refresh and the reload button reset the page
 * counter to 1 and fetch; load-more fetches whatever page the counter points at. getList's
 * callback clears or appends to the one list the adapter shares, then toggles the empty/error
 * panel. The label on that panel's button decides whether a tap reloads or opens login. The
 * activity registers with EventBus in initData and unregisters in onDestroy, and it closes itself
 * when a logout event arrives.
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
import com.telriro.ezcxdriver.model.entity.event.SateMsg;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.EfamListPro;
import com.telriro.ezcxdriver.model.entity.user.EfamiRedPro;
import com.telriro.ezcxdriver.model.entity.user.HisAcModel;
import com.telriro.ezcxdriver.model.entity.user.PaginationPro;
import com.telriro.ezcxdriver.ui.activity.adapter.base.OnItemClickListener;
import com.telriro.ezcxdriver.ui.activity.adapter.user.EFamiAcItemListAdapter;
import com.telriro.ezcxdriver.update.UpdateHelper;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverEfamiRedListActivity extends BaseFragmentActivity{

    /**
     * Assigned to this in initData; used as the context for intents, the layout manager, toasts
     * and the loading dialog.
     */
    private FragmentActivity mContext;

    /**
     * Next page to request, counted from 1. It is reset to 1 before each full reload and advanced
     * only after a page comes back with records. For example, page 1 returns 10 records, so the
     * counter becomes 2 and load-more asks for page 2; if page 2 returns nothing, it stays 2.
     */
    private int pageNum = 1;

    /**
     * Sent as the page size on every request.
     */
    private int pageSize = 10;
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

    private EFamiAcItemListAdapter mAdapter;
    /**
     * The same instance is handed to the adapter, so getList mutates it in place and calls
     * notifyDataSetChanged. Replacing the reference would detach it from the adapter.
     */
    private List<EfamiRedPro> mList;

    @Override
    protected int initView(Bundle mSavedInstanceState) {
        return R.layout.activity_driver_efami_list_red_reward;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Needed for helloEventBus to receive events; it is paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
        //设置沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_main_title)
                .init();

        tv_pagetitle.setText("e家人活动");
        mList = new ArrayList<>();
        mAdapter = new EFamiAcItemListAdapter();
        mAdapter.setList(mList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, DriverEFamiDetailsActivity.class);
                // position indexes mList, the list the adapter displays. The cast needs the record
                // to be Serializable, otherwise it throws at runtime.
                intent.putExtra("efami", (Serializable)mList.get(position));
                startActivity(intent);
            }

            @Override
            public void onItemClick(int position) {

            }
        });
    }

    /**
     * POSTING delivers on the posting thread; a logout event simply closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType message) {
        if (message.getMsgType() == SateMsg.UserLoginOut){
            finish();
        }
    }

    @Override
    protected void setListener() {
        this.tv_refresh.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
                // A pull-down refresh starts again at page 1, so the response clears the list
                // instead of appending to it.
                pageNum = 1;
                getList("");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {//加载更多
                // Keeps the current pageNum, so this requests the page after the last non-empty
                // one. The empty argument means no loading dialog, since the refresh layout shows
                // its own footer.
                getList("");
            }
        });
    }

    @Override
    protected void onClick(int viewId) {
        if (viewId == R.id.tv_refresh) {
            // The label is set by getList's error branches: the 401 branch sets the login label,
            // and other errors and connection failures set the reload label. A reload shows the
            // loading dialog because it passes non-empty content.
            String text = tv_refresh.getText().toString();
            if (!TextUtils.isEmpty(text) && text.equals("重新加载")) {
                pageNum = 1;
                getList("content");
            } else if (!TextUtils.isEmpty(text) && text.equals("重新登录")) {
                startActivity(LoginActivity.class);
            }
        }
    }

    private void startActivity(Class mClass) {
        Intent mIntent = new Intent(mContext, mClass);
        startActivity(mIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return to the screen, so the initial load and the
        // refresh after coming back from the detail screen both happen here, starting from page 1.
        pageNum = 1;
        getList("");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 版本更新检查
     */
    private void checkForUpdate() {
        new UpdateHelper(this, new UpdateHelper.OnNextListener() {
            @Override
            public void onNext() {
            }

            @Override
            public void onNoVersion() {

            }
        });
    }

    private void getList(String content) {
        // Only the reload button passes non-empty content; the other callers rely on the refresh
        // layout or loading_layout for feedback.
        if (!TextUtils.isEmpty(content)) {
            MainAppApplication.loadingDefault(mContext);
        }

        // Request body: a HisAcModel whose pagination carries the current page number and page
        // size.
        HisAcModel mHisAcModel = new HisAcModel();

        PaginationPro mPaginationPro = new PaginationPro();
        mPaginationPro.pageSize = pageSize;
        mPaginationPro.pageNumber = pageNum;
        mHisAcModel.pagination = mPaginationPro;

        // The base URL is read from stored user data on each request, so a changed host applies to
        // the next fetch.
        String baseUrl = UserDataUtil.getHostIp(MainAppApplication.getContext());
        RetrofitUtils.createApi(HttpApi.class, baseUrl).getDrivereFamilyList(mHisAcModel).enqueue(new Callback<NormalBody>() {
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                // This cleanup runs before any status check, so the loading dialog, loading_layout
                // and both refresh animations stop on every response. The null checks cover fields
                // that the view binding's unbind sets to null.
                ViewUtil.hideLoading();
                if (loading_layout != null) {
                    loading_layout.setVisibility(View.GONE);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                // On a non-200 HTTP status the user only sees a toast. The list, pageNum and the
                // empty panel stay as they were.
                if (response.code() != 200) {
                    ToastUtil.TextToast(mContext, response.message());
                    return;
                }
                NormalBody body = response.body();
                // body.code is the server's own status inside a successful HTTP response. A value
                // of 200 means data holds JSON for EfamListPro.
                if (body.code == 200) {

                    Gson gson = new Gson();
                    EfamListPro mEfamListPro = gson.fromJson(body.data, EfamListPro.class);
                    List<EfamiRedPro> mList2 = mEfamListPro.records;
                    // The list is cleared only for page 1, so later pages append. Clearing happens
                    // before the empty check, so an empty first page empties the list.
                    if (pageNum == 1) {
                        mList.clear();
                    }
                    // A null or empty records list neither appends nor advances pageNum, so a
                    // later load-more asks for the same page again.
                    if (mList2!=null && mList2.size() > 0){
                        pageNum++;
                        mList.addAll(mList2);
                    }
                    mAdapter.notifyDataSetChanged();

                    // The empty panel appears without a retry button. Any other state hides the
                    // panel, even if an earlier error had shown it.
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
                } else {
                    // 401 drops the cached login data and turns the button into a login action.
                    // The list keeps its old contents.
                    if (body.code == 401) {
                        if (view_no_data != null) {
                            mFileCache.remove("LOGIN_USER_DATA");
                            view_no_data.setVisibility(View.VISIBLE);
                            tv_refresh.setVisibility(View.VISIBLE);
                            tv_message.setText(body.message);
                            tv_refresh.setText("重新登录");
                        }
                    } else {
                        // Any other server code shows the server's message with a reload button,
                        // which restarts from page 1.
                        if (view_no_data != null) {
                            view_no_data.setVisibility(View.VISIBLE);
                            tv_message.setText(body.message);
                            tv_refresh.setVisibility(View.VISIBLE);
                            tv_refresh.setText("重新加载");
                        }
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
