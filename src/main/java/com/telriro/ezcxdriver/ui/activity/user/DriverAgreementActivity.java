/*
 * Menu of platform agreements, where each of three rows opens its own agreement screen.
 * setListener passes this activity as the click listener for the rows, and onClick maps the
 * clicked view id to the screen to launch through the startActivity helper. A logout event posted
 * on EventBus closes the menu; it is registered in initData and unregistered in onDestroy.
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

public class DriverAgreementActivity extends BaseFragmentActivity {

    private FragmentActivity mContext;

    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;

    @BindView(R.id.ll_user_agreement)
    LinearLayout ll_user_agreement;
    @BindView(R.id.ll_ys_agreement)
    LinearLayout ll_ys_agreement;
    @BindView(R.id.ll_without_agreement)
    LinearLayout ll_without_agreement;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_agreement;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Needed so helloEventBus can close this menu on logout.
        EventBus.getDefault().register(this);

        //狀態欄顏色
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_main_title).init();

        tv_pagetitle.setText("平台协议");
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        if (stateType.getMsgType() == SateMsg.UserLoginOut) {
            this.finish();
        }


    }

    @Override
    protected void setListener() {
        // All three rows share this activity as listener, so onClick must handle each of their
        // ids.
        ll_without_agreement.setOnClickListener(this);
        ll_user_agreement.setOnClickListener(this);
        ll_ys_agreement.setOnClickListener(this);
    }

    @Override
    protected void onClick(int viewId) {
        // Any id other than the three rows is ignored.
        if (viewId == R.id.ll_without_agreement) {
            startActivity(DriverWithdrawAgreementActivity.class);

        } else if(viewId == R.id.ll_user_agreement) {
            startActivity(DriverUserAgreementActivity.class);

        } else if(viewId == R.id.ll_ys_agreement) {
            startActivity(DriverYsAgreementActivity.class);
        }
    }

    /**
     * Builds an explicit intent from mContext for the given agreement screen.
     */
    private void startActivity(Class cls) {
        startActivity(new Intent(mContext, cls));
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

    //检测更新
    private void checkForUpdate() {
        UpdateHelper.OnNextListener LoginOnNext = new UpdateHelper.OnNextListener() {
            @Override
            public void onNext() {

            }

            @Override
            public void onNoVersion() {

            }
        };
        new UpdateHelper(this, LoginOnNext);
    }

}
