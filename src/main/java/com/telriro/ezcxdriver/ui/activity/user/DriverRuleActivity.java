/*
 * Rule explanation screen: it inflates activity_driver_rule_txt, sets the page title and
 * status-bar style, and has no clickable controls of its own. It registers with the default
 * EventBus in initData and unregisters in onDestroy. It finishes itself when a StateType carrying
 * SateMsg.UserLoginOut is posted.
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
import com.telriro.ezcxdriver.model.entity.event.SateMsg;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.update.UpdateHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 规则说明
 */
public class DriverRuleActivity extends BaseFragmentActivity {


    /**
     * Assigned in initData; startActivity(Class) uses it as the Intent context.
     */
    private FragmentActivity mContext;
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_rule_txt;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Paired with the unregister in onDestroy; registering the same subscriber a second time
        // would make EventBus throw.
        EventBus.getDefault().register(this);//订阅
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_main_title)
                .init();
        tv_pagetitle.setText("规则说明");
    }

    /**
     * 接受事件=订阅方法
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType obj) {
        // Handled on the posting thread; other message types are ignored.
        if (obj.getMsgType() == SateMsg.UserLoginOut) {//退出直接return
            finish();
            return;
        }

    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onClick(int id) {
        // The switch has no cases, so every click id is ignored.
        switch (id) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }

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
