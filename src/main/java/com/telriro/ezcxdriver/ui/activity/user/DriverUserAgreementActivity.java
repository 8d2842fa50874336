/*
 * Shows the user agreement page from a fixed layout, with only a page title and a colored status
 * bar set in code. It registers with EventBus in initData and unregisters in onDestroy, so it
 * closes itself on a logout event. It handles no clicks.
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

public class DriverUserAgreementActivity extends BaseFragmentActivity {

    private FragmentActivity mContext;

    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Required for helloEventBus to receive events. It is paired with the unregister in
        // onDestroy, so initData and onDestroy must stay in step.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_main_title)
                .init();
        // tv_pagetitle is bound by the time initData runs, which the base class has to guarantee
        // since this line writes to it directly.
        tv_pagetitle.setText("用户协议");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClick(int viewId) {

    }

    /**
     * POSTING runs the handler on the posting thread. Any StateType other than UserLoginOut is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        if (stateType.getMsgType() == SateMsg.UserLoginOut) {
            finish();
        }
    }

    private void startActivity(Class mClass) {
        Intent intent = new Intent(mContext, mClass);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy(), which ends the subscription begun in initData.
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
        UpdateHelper.OnNextListener nextListener = new UpdateHelper.OnNextListener() {
            @Override
            public void onNext() {
            }

            @Override
            public void onNoVersion() {
            }
        };
        new UpdateHelper(this, nextListener);
    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        // The agreement layout. It must contain R.id.tv_pagetitle for the binding class to find.
        return R.layout.activity_driver_user_agreement_txt;
    }
}
