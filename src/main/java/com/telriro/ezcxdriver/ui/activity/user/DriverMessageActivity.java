/*
 * Message screen that sets its title, shows the no-data panel and hides the refresh layout, so the
 * recycler view never appears. Like the statement screen, it listens on EventBus and closes itself
 * when a UserLoginOut event arrives.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.model.entity.event.SateMsg;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.update.UpdateHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverMessageActivity extends BaseFragmentActivity {
    private FragmentActivity mContext;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.view_no_data)
    LinearLayout view_no_data;

    @Override
    protected int initView(Bundle savedInstanceState) {

        return R.layout.activity_driver_message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Paired with unregister in onDestroy; helloEventBus receives events only between these
        // two calls.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();

        tv_pagetitle.setText("消息");


        // The no-data panel is made visible and the whole refresh layout is set to GONE, so
        // nothing else on the screen shows.
        view_no_data.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);

    }

    /**
     * Runs on the posting thread and finishes the screen only for UserLoginOut; any other message
     * type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        if (stateType.getMsgType()==SateMsg.UserLoginOut) {
            finish();
        }
    }

    @Override
    protected void setListener() {


    }

    @Override
    protected void onClick(int viewId) {

    }
    private void startActivity(Class<?> classes) {
        startActivity(new Intent(mContext,classes));
    }

    /**
     * Unregisters after super.onDestroy, matching the registration in initData so that no more
     * events are delivered to this screen.
     */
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
            public void onNext() {

            }

            @Override
            public void onNoVersion() {

            }
        });
    }
}
