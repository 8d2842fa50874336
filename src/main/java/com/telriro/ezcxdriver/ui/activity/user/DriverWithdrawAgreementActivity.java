/*
 * Shows the withdrawal agreement screen: it supplies its layout id, sets the status bar and page
 * title when data is initialised, and closes itself on a bus message. It subscribes to the default
 * EventBus in initData and unsubscribes in onDestroy, so the two calls must stay paired for each
 * instance. A StateType event with message type 2291 makes it finish.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.update.UpdateHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverWithdrawAgreementActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;

    /**
     * Set to this activity in initData; startActivity(Class) uses it as the Intent context, so
     * that helper depends on initData having run.
     */
    private FragmentActivity mContext;


    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_withdraw_agreement_txt;
    }

    /**
     * @Title: initData
     * @Description: 给界面控件设置数据
     * @param savedInstanceState
     * @return: void
     */
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        EventBus.getDefault().register(this);
        // Light status bar icons drawn over the main title colour.
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();

        tv_pagetitle.setText("提现协议");

    }


    /**
     * POSTING delivers the event on whatever thread posted it, with no thread switch before
     * finish() is called.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        switch (stateType.getMsgType()) {
        case 2291:
            finish();
            break;
        // Any other message type is ignored and the screen stays open.
        default:
            break;
        }
    }

    @Override
    protected void setListener() {

    }

    private void startActivity(Class c) {
        startActivity(new Intent(mContext, c));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void onClick(int v) {
        switch (v) {

        }
    }


    /**
     * @Title: checkForUpdate
     * @Description: 检测APP新版本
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




}
