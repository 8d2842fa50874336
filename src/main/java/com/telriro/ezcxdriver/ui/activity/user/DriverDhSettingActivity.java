/*
 * Shows the navigation settings page: it sets the status bar style and the title, and finishes
 * itself when a logout event arrives on EventBus. It registers for events in initData and
 * unregisters in onDestroy, so those two calls must stay paired. No click handling or data loading
 * is wired up.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.os.Bundle;
import android.os.PersistableBundle;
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
 * 导航设置
 */
public class DriverDhSettingActivity extends BaseFragmentActivity {

    private FragmentActivity mContext;

    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;


    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Registration must happen before a logout event can be received, and EventBus throws if
        // this subscriber is registered a second time without unregistering.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();
        tv_pagetitle.setText("导航设置");

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_dh_setting;
    }


    @Override
    protected void onClick(int id) {

    }

    /**
     * POSTING delivers on the poster's thread; only the UserLoginOut type finishes the screen.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        if (stateType.getMsgType() == SateMsg.UserLoginOut) {
            finish();
        }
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

    private void checkForUpdate() {
        // Creates an UpdateHelper whose no-version and next callbacks both do nothing.
        new UpdateHelper(this, new UpdateHelper.OnNextListener() {
            @Override
            public void onNoVersion() {

            }

            @Override
            public void onNext() {
            }
        });
    }

    /**
     * Empty override of the persistable-state onCreate variant.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }

}
