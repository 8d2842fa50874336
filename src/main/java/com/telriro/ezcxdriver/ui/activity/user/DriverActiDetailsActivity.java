/*
 * Shows the details of one driver reward activity. initData reads activityId and createTime from
 * the launching intent and sets up the award-rule list. Each onResume posts those two values to
 * the server through getDriverDetail, and the callback fills the header, the rule labels and the
 * list from the parsed response. On an error the no-data panel appears, and the text of its
 * refresh button decides what a tap on it does in onClick: retry the request or open the login
 * screen. A UserLoginOut event on EventBus finishes the screen.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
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
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.NormalBody;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.event.SateMsg;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.ActivityDetailsPro;
import com.telriro.ezcxdriver.model.entity.user.ActivityIdPro;
import com.telriro.ezcxdriver.model.entity.user.AwardRuleVoPro;
import com.telriro.ezcxdriver.ui.activity.adapter.user.AcProItemListAdapter;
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

public class DriverActiDetailsActivity extends BaseFragmentActivity {

    /**
     * Set to this in initData; used as the context for intents, toasts, text spans and the loading
     * dialog.
     */
    private FragmentActivity mContext;


    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.tv_busstype)
    TextView tv_busstype;//接单类型
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_cycle)
    TextView tv_cycle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Handed to mAdapter once in initData; the response callback clears and refills this same
     * instance in place rather than assigning a new list.
     */
    private List<AwardRuleVoPro> mList;
    private AcProItemListAdapter mAdapter;

    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.loading_layout)
    FrameLayout loading_layout;

    @BindView(R.id.view_no_data) //显示无数据或者列表为空
            LinearLayout view_no_data;
    @BindView(R.id.tv_message) //无数据原因
            TextView tv_message;
    @BindView(R.id.tv_refresh) //刷新
            TextView tv_refresh;

    @BindView(R.id.tv_driverClass)
    TextView tv_driverClass;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_starttime)
    TextView tv_starttime;
    @BindView(R.id.tv_endtime)
    TextView tv_endtime;
    @BindView(R.id.tv_awardTime)
    TextView tv_awardTime;
    /**
     * Taken from the "activityId" intent extra; it is null when the extra is absent, which the
     * tv_order click checks before opening the order list.
     */
    private String activityId;
    /**
     * Taken from the "createTime" intent extra; it is sent as the request's recordDay and
     * forwarded unchanged to the order list screen.
     */
    private String createTime;

    /**
     * Runs on the posting thread; any event type other than UserLoginOut is ignored. It receives
     * events only between the register call in initData and the unregister call in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType event) {
        if (event.getMsgType() == SateMsg.UserLoginOut) {
            finish();
        }
    }

    /**
     * This two-argument overload is empty and does not call super, so nothing runs in it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }

    /**
     * Returns the layout resource id used for this screen.
     */
    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_acti_details;
    }

    /**
     * mList and mAdapter are built here, before any fetch result can be written into them by the
     * getDriverDetail callback.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        //注册EventBus
        EventBus.getDefault().register(this);
        //透明状态栏
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();

        tv_pagetitle.setText("活动详情");

        // If an extra is missing, its field stays null; a null activityId is checked on the order
        // tap but is still sent in the request.
        if (getIntent()!=null){
            activityId = getIntent().getStringExtra("activityId");
            createTime = getIntent().getStringExtra("createTime");
        }

        mList = new ArrayList<>();
        mAdapter = new AcProItemListAdapter();
        mAdapter.setList(mList);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(mAdapter);
    }

    /**
     * Both views report to this activity; onClick receives the clicked view's id.
     */
    @Override
    protected void setListener() {
        tv_order.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.tv_order:
                // With no activity id, a toast is shown instead of opening
                // DriverActiOrderListActivity.
                if (activityId!=null){
                    Intent intent = new Intent(mContext, DriverActiOrderListActivity.class);
                    intent.putExtra("activityId",activityId);
                    intent.putExtra("createTime",createTime);
                    startActivity(intent);
                }else {
                    ToastUtil.TextToast(mContext, "该活动未存在");
                }


                break;
            case R.id.tv_refresh:
                // The button text acts as the retry state. The callbacks set it to "重新加载" after a
                // business error or a connection failure, and to "重新登录" after a 401. Any other
                // text does nothing. The non-empty argument passed to getDriverDetail makes it
                // show the loading dialog.
                String textRef = tv_refresh.getText().toString();
                if (!TextUtils.isEmpty(textRef) && textRef.equals("重新加载")) {
                    getDriverDetail("重新加载");
                } else if (!TextUtils.isEmpty(textRef) && textRef.equals("重新登录")) {
                    startActivity(LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the given activity class with no extras.
     */
    private void startActivity(Class activity) {
        Intent intent = new Intent(mContext, activity);
        startActivity(intent);
    }

    /**
     * Unregisters to pair with the register call in initData, so the finished activity no longer
     * receives events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Refetches every time the screen returns to the foreground. The empty argument skips the
     * loading dialog, so this refresh runs without one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDriverDetail("");

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * 版本升级
     */
    private void checkForUpdate() {
        // Both callbacks are empty, so nothing follows whichever result the helper reports.
        new UpdateHelper(this, new UpdateHelper.OnNextListener() {
            @Override
            public void onNext() {
            }

            @Override
            public void onNoVersion() {
            }
        });
    }

    /**
     * Starts an asynchronous request for the activity details. A non-empty from shows the loading
     * dialog first; its text is not used otherwise. The request carries activityId and createTime
     * (as recordDay). The API is built on each call with the host currently stored by
     * UserDataUtil. Results arrive in the callback below, which updates the views, mList and the
     * no-data panel.
     */
    private void getDriverDetail(String from) {
        if (!TextUtils.isEmpty(from)) {
            MainAppApplication.loadingDefault(mContext);
        }
        ActivityIdPro pro = new ActivityIdPro();
        pro.activityId=activityId;
        pro.recordDay=createTime;

        HttpApi mApi = RetrofitUtils.createApi(HttpApi.class, UserDataUtil.getHostIp(MainAppApplication.getContext()));
        Call<NormalBody> call = mApi.getDriverActivityDetails(pro);

        call.enqueue(new Callback<NormalBody>() {
            // Both loading indicators are hidden before any branch runs, so they close whatever
            // the outcome. Views are null-checked before most uses.
            @Override
            public void onResponse(Call<NormalBody> call, Response<NormalBody> response) {
                //关闭加载
                ViewUtil.hideLoading();
                //关闭加载
                if (loading_layout != null) {
                    loading_layout.setVisibility(View.GONE);
                }

                // Checks two levels of status. The HTTP status must be 200; if it is not, only a
                // toast with the HTTP message is shown and the panel is left as it was. With HTTP
                // 200, the body's own code selects the branch: 200 means success, 401 means a
                // login problem, and any other code is a business error.
                if (response.code() == 200) {
                    NormalBody resultObjBody = response.body();
                    if (resultObjBody.code == 200) {

                        // The response data is parsed with Gson into ActivityDetailsPro. A null
                        // result skips all view updates, but the no-data panel is still hidden
                        // below.
                        ActivityDetailsPro tra = new Gson().fromJson(resultObjBody.data, ActivityDetailsPro.class);
                        if (tra!=null){
                            String bstatus =  tra.status;
                            // The status picks one of five prefixes, each exactly 9 characters
                            // long. Style One covers characters 0 to 9, and style Two covers the
                            // amount up to, but not including, the final "元". Example: awardMoney
                            // 12.5 gives "活动未开始，共获得12.5元", which is 14 characters long; Two covers
                            // indices 9 to 13 ("12.5") and "元" is left unstyled. An unknown status
                            // or a null driverTaskProcess leaves tv_title unchanged.
                            if (!TextUtils.isEmpty(bstatus)&& bstatus.equals("NOT_SHOWED")&& tra.driverTaskProcess!=null){
                                String money = "活动未开始，共获得" + (tra.driverTaskProcess.awardMoney) + "元";
                                SpannableString spannableString = new SpannableString(money);
                                spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.Activity_Title_One), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.Activity_Title_Two), 9, spannableString.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                if (tv_title!=null){
                                    tv_title.setText(spannableString);
                                }
                            }else if (!TextUtils.isEmpty(bstatus)&& bstatus.equals("SHOWED")&& tra.driverTaskProcess!=null){
                                String money = "活动已开启，共获得" + (tra.driverTaskProcess.awardMoney) + "元";
                                SpannableString spannableString = new SpannableString(money);
                                spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.Activity_Title_One), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.Activity_Title_Two), 9, spannableString.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_title.setText(spannableString);
                            }else if (!TextUtils.isEmpty(bstatus)&& bstatus.equals("IN_PROGRESS")&& tra.driverTaskProcess!=null){
                                String money = "活动进行中，共获得" + (tra.driverTaskProcess.awardMoney) + "元";
                                SpannableString spannableString = new SpannableString(money);
                                spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.Activity_Title_One), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.Activity_Title_Two), 9, spannableString.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                if (tv_title!=null){
                                    tv_title.setText(spannableString);
                                }
                            }else if (!TextUtils.isEmpty(bstatus)&& bstatus.equals("FINISHED")&& tra.driverTaskProcess!=null){
                                String money = "活动已结束，共获得" + (tra.driverTaskProcess.awardMoney) + "元";
                                SpannableString spannableString = new SpannableString(money);
                                spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.Activity_Title_One), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.Activity_Title_Two), 9, spannableString.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                if (tv_title!=null){
                                    tv_title.setText(spannableString);
                                }
                            }else if (!TextUtils.isEmpty(bstatus)&& bstatus.equals("CLOSED")&& tra.driverTaskProcess!=null){
                                String money = "活动已关闭，共获得" + (tra.driverTaskProcess.awardMoney) + "元";
                                SpannableString spannableString = new SpannableString(money);
                                spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.Activity_Title_One), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.Activity_Title_Two),9, spannableString.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                if (tv_title!=null){
                                    tv_title.setText(spannableString);
                                }
                            }
                            // Only "EXPRESS" shows 快车; any other value, including empty or null,
                            // shows 拼车.
                            if (tv_busstype!=null){
                                if (!TextUtils.isEmpty( tra.businessType)&& tra.businessType.equals("EXPRESS")){
                                    tv_busstype.setText("1.司机业务类型：快车");
                                }else {
                                    tv_busstype.setText("1.司机业务类型：拼车");
                                }
                            }
                                // Only "WEEK" shows 周任务; "DAY", an empty value or any other value
                                // shows 日任务.
                                if (tv_cycle!=null){
                                    if (!TextUtils.isEmpty( tra.taskCycle)&& tra.taskCycle.equals("DAY")){
                                        tv_cycle.setText("日任务");
                                    }else if (!TextUtils.isEmpty( tra.taskCycle)&& tra.taskCycle.equals("WEEK")){
                                        tv_cycle.setText("周任务");
                                    }else {
                                        tv_cycle.setText("日任务");
                                    }
                                }

                            // The server's display strings are appended as they are, with no null
                            // or empty check.
                            if (tv_driverClass!=null){
                                tv_driverClass.setText("2.司机类型："+tra.driverClassStr);
                            }

                            if (tv_city!=null){
                                tv_city.setText("活动地点："+tra.activeAreaNameStr);
                            }
                            if (tv_starttime!=null){
                                tv_starttime.setText("活动日期起："+tra.startTime);
                            }
                            if (tv_endtime!=null){
                                tv_endtime.setText("活动日期止："+tra.endTime);
                            }
                            if (tv_type!=null){
                                tv_type.setText("3.订单类型："+tra.orderPayTypeStr);
                            }
                            if (tv_name!=null){
                                tv_name.setText(tra.name);
                            }
                            // Only the two known settleCycle values set text; any other value
                            // leaves the previous text in place.
                            if (tv_awardTime!=null){
                                if (!TextUtils.isEmpty( tra.settleCycle)&& tra.settleCycle.equals("AFTER_ACTIVITY")){
                                    tv_awardTime.setText("活动结束后(次日凌晨到账钱包)");
                                }else  if (!TextUtils.isEmpty( tra.settleCycle)&& tra.settleCycle.equals("AFTER_TASK")){
                                    tv_awardTime.setText("任务完成后(次日凌晨到账钱包)");
                                }
                            }


                            List<AwardRuleVoPro> mycarbean = tra.awardRuleVoList;

                            // Refills the adapter's list and redraws it. A null awardRuleVoList
                            // leaves the list empty.
                            mList.clear();
                            if (mycarbean != null) {
                                mList.addAll(mycarbean);
                            }
                            mAdapter.notifyDataSetChanged();
                        }

                        // The panel and the retry button are hidden after any body code of 200,
                        // whether or not the data parsed.
                        if (view_no_data != null) {
                            view_no_data.setVisibility(View.GONE);
                            tv_refresh.setVisibility(View.GONE);
                        }
                    } else if (resultObjBody.code == 401) {
                        if (view_no_data != null) {
                            // The cached login data is removed, and the retry text is set to
                            // "重新登录", which onClick maps to opening LoginActivity.
                            mFileCache.remove("LOGIN_USER_DATA");
                            view_no_data.setVisibility(View.VISIBLE);
                            tv_refresh.setVisibility(View.VISIBLE);
                            tv_message.setText(resultObjBody.message);
                            tv_refresh.setText("重新登录");
                        }
                    } else {
                        //请求成功，处理业务错误
                        if (view_no_data != null) {
                            // The retry text "重新加载" makes a tap re-request with the loading dialog
                            // shown.
                            view_no_data.setVisibility(View.VISIBLE);
                            tv_message.setText(resultObjBody.message);
                            tv_refresh.setVisibility(View.VISIBLE);
                            tv_refresh.setText("重新加载");
                        }
                    }
                } else {
                    //请求失败，各种网络错误
                    ToastUtil.TextToast(mContext, response.message());
                }
            }

            // Called when the request could not complete, for example on a network error. It shows
            // a toast and the no-data panel with "连接失败", and sets "重新加载" so the user can retry.
            @Override
            public void onFailure(Call<NormalBody> call, Throwable t) {
                //关闭加载
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext, "连接失败");

                //关闭加载
                if (loading_layout != null) {
                    loading_layout.setVisibility(View.GONE);
                }

                //请求失败，各种网络错误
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
}
