/*
 * Read-only details screen for one activity record, passed in the "efami" Intent extra as a
 * serialized EfamiRedPro. initData maps the record's codes to display text and lists its
 * companyRate entries in a vertical RecyclerView through CompanyListAdapter. Everything comes from
 * the extra; no network call is made. The screen closes when event type 2291 is posted, and it
 * unregisters from the bus in onDestroy.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.CompanyPro;
import com.telriro.ezcxdriver.model.entity.user.EfamiRedPro;
import com.telriro.ezcxdriver.ui.activity.adapter.user.CompanyListAdapter;
import com.telriro.ezcxdriver.update.UpdateHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动详情页面
 */

public class DriverEFamiDetailsActivity extends BaseFragmentActivity  {


    private FragmentActivity mContext;

    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_activi_type)
    TextView tv_activi_type;
    @BindView(R.id.tv_activi_busi)
    TextView tv_activi_busi;
    @BindView(R.id.tv_isappoint)
    TextView tv_isappoint;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.tv_endtime)
    TextView tv_endtime;
    @BindView(R.id.tv_starttime)
    TextView tv_starttime;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;



    /**
     * Stays null when the extra is absent; every text view then keeps its layout text and the list
     * stays empty.
     */
    private EfamiRedPro efamiRedPro;
    /**
     * Handed to the adapter; it is filled only when companyRate has at least one entry.
     */
    private List<CompanyPro> mList;
    private CompanyListAdapter mAdapter;

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_efami_acti_details;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        //注册
        EventBus.getDefault().register(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_main_title)
                .init();

        tv_pagetitle.setText("活动详情");


        mList = new ArrayList<>();
        mAdapter = new CompanyListAdapter();

        if (getIntent() != null) {
            efamiRedPro = (EfamiRedPro) getIntent().getSerializableExtra("efami");
        }

        if (efamiRedPro != null) {

            tv_name.setText(efamiRedPro.name);

            // Only "REBATE" and "RECOMMOND" are recognised; any other or empty type leaves both
            // the type and rule texts unchanged. For example, a REBATE record with rewardRatio 5
            // shows the ratio as "5%".
            if (!TextUtils.isEmpty(efamiRedPro.type) && efamiRedPro.type.equals("REBATE")) {

                tv_activi_type.setText("活动类型：推荐提成");

                tv_rule.setText("推荐乘客消费奖励比例(平台返佣比例)：" + efamiRedPro.rewardRatio+"%");

            } else if (!TextUtils.isEmpty(efamiRedPro.type) && efamiRedPro.type.equals("RECOMMOND")) {

                tv_activi_type.setText("活动类型：推荐红包");

                tv_rule.setText("推荐金额(冻结状态)："+efamiRedPro.freezeAwardMoney+"(元)");

            }

            // Maps the three known business codes to labels; any other value leaves the text as
            // laid out.
            if (!TextUtils.isEmpty(efamiRedPro.businessType) && efamiRedPro.businessType.equals("UNLIMITED")) {

                tv_activi_busi.setText("业务类型：不限");

            } else if (!TextUtils.isEmpty(efamiRedPro.businessType) && efamiRedPro.businessType.equals("CITY")) {

                tv_activi_busi.setText("业务类型：拼车");

            } else if (!TextUtils.isEmpty(efamiRedPro.businessType) && efamiRedPro.businessType.equals("EXPRESS")) {

                tv_activi_busi.setText("业务类型：快车");
            }

            // given is shown as a plain yes or no.
            if (efamiRedPro.given) {
                tv_isappoint.setText("是");
            } else {
                tv_isappoint.setText("否");
            }

            // Both dates are concatenated as they arrive, with no parsing or formatting.
            tv_endtime.setText("活动日期止："+ efamiRedPro.endTime);
            tv_starttime.setText("活动日期起："+ efamiRedPro.startTime);

            // A null or empty companyRate keeps mList empty, so the list renders no rows.
            if (efamiRedPro.companyRate!=null&&efamiRedPro.companyRate.size()>0){

                mList.clear();
                mList.addAll(efamiRedPro.companyRate);
            }




        }


        // The adapter receives the list before the RecyclerView is configured and attached.
        mAdapter.setList(mList);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(mAdapter);



    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType msg) {
        switch (msg.getMsgType()) {
            // Only type 2291 is handled; every other event type is ignored.
            case 2291:// 关闭页面

                finish();
                break;
        }

    }

    /**
     * This screen registers no click listeners, so onClick below is never reached from its own
     * views.
     */
    @Override
    protected void setListener() {


    }

    @Override
    protected void onClick(int id) {
    }

    /**
     * 使用Activity的类名进行页面的跳转
     */
    private void startActivity(Class clz) {
        startActivity(new Intent(mContext, clz));
    }


    /**
     * Empty override of the persistable-state onCreate; setup still runs through initView and
     * initData.
     */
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
    }

    @Override
    protected void onPause() {
        super.onPause();
    }




    /**
     * 检测新版本
     */
    private void checkForUpdate() {
        UpdateHelper helper = new UpdateHelper(this, new UpdateHelper.OnNextListener() {

            @Override
            public void onNoVersion() {
            }

            @Override
            public void onNext() {
            }

        });
    }


}
