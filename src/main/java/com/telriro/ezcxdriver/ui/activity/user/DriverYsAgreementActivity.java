/*
 * Shows the privacy agreement screen: the layout supplies the content, and initData only sets the
 * page title and hooks into EventBus. A logout event closes the screen; the EventBus registration
 * made in initData is removed in onDestroy. The click, listener, resume and pause hooks add no
 * behaviour of their own.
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
 * 描述 : 隐私协议界面
 */
public class DriverYsAgreementActivity extends BaseFragmentActivity {
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;  //页面标题


    private FragmentActivity mContext;

    @Override
    protected int initView(Bundle savedInstanceState) {
        // The agreement content comes from this layout; the code itself only sets the title text.
        return R.layout.activity_driver_ys_agreement_txt;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Must be paired with the unregister in onDestroy so the bus does not keep a reference to
        // a closed screen.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();

        tv_pagetitle.setText("隐私协议");

    }

    /**全局EventBus事件监听*/
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        if (stateType.getMsgType()==SateMsg.UserLoginOut) {
            finish();
        }
    }


    @Override
    protected void onClick(int v) {

    }


    private void startActivity(Class<?> c) {
        startActivity(new Intent(mContext, c));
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
        new UpdateHelper(this, new UpdateHelper.OnNextListener() {

            @Override
            public void onNoVersion() {

            }

            @Override
            public void onNext() {

            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }

    @Override
    protected void setListener() {

    }
}
