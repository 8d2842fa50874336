/*
 * Driver reward menu screen: it inflates activity_driver_reward, sets the page title and
 * status-bar style, and sends each of its three rows to its own activity. The rows get this
 * activity as their click listener in setListener, and onClick dispatches on the view id. It
 * registers with the default EventBus in initData and unregisters in onDestroy. While registered,
 * it closes itself when a StateType carrying SateMsg.UserLoginOut arrives.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.model.entity.event.SateMsg;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.update.UpdateHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 司机奖励
 */
public class DriverRewardActivity extends BaseFragmentActivity {

    /**
     * Row that opens DriverActivityActivity; like the other bound views it stays null until the
     * view binding assigns it.
     */
    @BindView(R.id.ll_driver_reward)
    LinearLayout ll_driver_reward;

    /**
     * Set to this activity in initData and used as the Intent context by startActivity(Class).
     */
    private FragmentActivity mContext;
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.ll_rec_red)
    LinearLayout ll_rec_red;
    @BindView(R.id.ll_rec_commission)
    LinearLayout ll_rec_commission;

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_reward;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Must be matched by the unregister in onDestroy, otherwise the bus keeps a reference to
        // the finished activity and keeps delivering events to it.
        EventBus.getDefault().register(this);//订阅
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_main_title)
                .init();
        tv_pagetitle.setText("司机奖励");
    }


    /**
     * 接受事件=订阅方法
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType obj) {
        // Runs on whichever thread posted the event (POSTING); every other message type is
        // ignored.
        if (obj.getMsgType() == SateMsg.UserLoginOut) {//退出直接return
           finish();
            return;
        }

    }
    @Override
    protected void setListener() {
        ll_rec_red.setOnClickListener(this);
        ll_rec_commission.setOnClickListener(this);
        ll_driver_reward.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        // Ids not listed here fall through the switch and do nothing.
        switch (id) {
            case R.id.ll_rec_red:
                startActivity(DriverEfamiRedListActivity.class);
                break;
            case R.id.ll_rec_commission:
                startActivity(DriverCommissionRewardActivity.class);
                break;
            case R.id.ll_driver_reward:
                startActivity(DriverActivityActivity.class);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }

    /**
     * Builds an explicit Intent for the given class, so it relies on mContext having been set in
     * initData.
     */
    private void startActivity(Class c) {
        startActivity(new Intent(mContext, c));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);// 反注册
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    private void checkForUpdate() {
        UpdateHelper updateHelper = new UpdateHelper(this, new UpdateHelper.OnNextListener() {
            @Override
            public void onNext() {

            }

            @Override
            public void onNoVersion() {
            }
        });
    }
}
