/*
 * Settings screen for the driver, where each row either opens another activity or runs an action,
 * chosen in onClick by view id. initData registers the screen on the EventBus and onDestroy
 * unregisters it, so helloEventBus can close the screen whenever a UserLoginOut message is posted.
 * Logging out calls the logout API through Retrofit; a body code of 200 clears the cached login
 * data, posts LOGIN_OUT, opens LoginActivity, deletes stored LocationInfo and finishes, while a
 * 401 clears the cache and opens login without finishing. The update row builds an UpdateHelper
 * and the ll_xfc row checks the draw-over-other-apps permission.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.common.library.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.application.MainAppApplication;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.http.HttpApi;
import com.telriro.ezcxdriver.http.NoResult;
import com.telriro.ezcxdriver.http.RetrofitUtils;
import com.telriro.ezcxdriver.model.entity.event.SateMsg;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.LocationInfo;
import com.telriro.ezcxdriver.update.UpdateHelper;
import com.telriro.ezcxdriver.utils.UserDataUtil;
import com.telriro.ezcxdriver.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverSettingActivity extends BaseFragmentActivity {

    /**
     * Set to this activity in initData and used as the Context for intents, toasts and the loading
     * indicator, so it is null until initData has run.
     */
    private FragmentActivity mContext;
    /**
     * These view fields are assigned by DriverSettingActivity_ViewBinding through id lookups and
     * set back to null by its unbind.
     */
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.ll_dh)
    LinearLayout ll_dh;
    @BindView(R.id.ll_safe)
    LinearLayout ll_safe;
    @BindView(R.id.ll_agreement)
    LinearLayout ll_agreement;
    @BindView(R.id.ll_about)
    LinearLayout ll_about;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
    @BindView(R.id.ll_xfc)
    LinearLayout ll_xfc;
    @BindView(R.id.ll_update)
    LinearLayout ll_update;
    @BindView(R.id.ll_xc_audio)
    LinearLayout ll_xc_audio;
    @BindView(R.id.ll_update_withdraw)
    LinearLayout ll_update_withdraw;
    @Override
    public void onCreate( @Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {

    }

    @Override
    protected void initData( Bundle savedInstanceState) {
        mContext = this;
        // Must stay paired with the unregister in onDestroy, otherwise EventBus keeps a reference
        // to the finished activity and keeps delivering events to it.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();
        tv_pagetitle.setText("设置");
    }

    /**
     * POSTING mode runs this on whatever thread posted the event. Only UserLoginOut closes the
     * screen, and every other message type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType<Integer> message) {
        if (message.getMsgType()==SateMsg.UserLoginOut) {
            finish();
        }
    }
    /**
     * Every clickable row shares this activity as its listener, and onClick(int) tells them apart
     * by view id. A view added here needs a matching case there, or its click does nothing.
     */
    @Override
    protected void setListener() {
        ll_dh.setOnClickListener(this);
        ll_safe.setOnClickListener(this);
        ll_agreement.setOnClickListener(this);
        ll_about.setOnClickListener(this);
        tv_logout.setOnClickListener(this);
        ll_xfc.setOnClickListener(this);
        ll_update.setOnClickListener(this);
        ll_xc_audio.setOnClickListener(this);
        ll_update_withdraw.setOnClickListener(this);
    }
    /**
     * Overlay permission is only checked from API 23 upward, and below that the method does
     * nothing. If the permission is missing, it opens the system overlay settings page for this
     * package; otherwise it shows a toast. The outcome of the settings page is not read back.
     */
    private void checkXfc(){
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(mContext)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,Uri.parse("package:" + mContext.getPackageName()));
                mContext.startActivity(intent);
            }else{
                ToastUtil.TextToast(mContext,"已开启悬浮窗");
            }
        }

    }
    /**
     * Five rows open other screens, tv_logout starts the logout request, ll_xc_audio only shows a
     * toast, ll_update runs the version check and ll_xfc the overlay check. Any other id falls
     * through the switch with no effect.
     */
    @Override
    protected void onClick(int viewid) {
        switch (viewid) {
            case R.id.ll_dh:
                startActivity(DriverDhSettingActivity.class);
                break;
            case R.id.ll_safe:
                startActivity(DriverAccountSafeActivity.class);
                break;
            case R.id.ll_agreement:
                startActivity(DriverAgreementActivity.class);
                break;

            case R.id.ll_about:
                startActivity(DriverAboutUsActivity.class);
                break;
            case R.id.ll_update_withdraw:
                startActivity(DriverUpdateWithdrawActivity.class);
                break;
            case R.id.tv_logout:
                userLogout();
                break;
            case R.id.ll_xc_audio:
                ToastUtil.TextToast(mContext,"正在录音保护中");
                break;
            case R.id.ll_update:
                checkForUpdate();
                break;
            case R.id.ll_xfc:
                checkXfc();
                break;

        }
    }

    /**
     * Private overload that takes a class, builds an explicit intent from mContext and hands it to
     * the framework startActivity(Intent).
     */
    private void startActivity(Class mclss) {
        Intent intent = new Intent(mContext, mclss);
        startActivity(intent);
    }

    @Override
    protected int initView( Bundle savedInstanceState) {
        return R.layout.activity_driver_setting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initData, after super.onDestroy has run.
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
     * Only the UpdateHelper constructor is called, and the instance is not kept, so any check is
     * driven by UpdateHelper itself. onNext has an empty body, and onNoVersion shows a toast.
     */
    private void checkForUpdate() {
        UpdateHelper updateHelper=new UpdateHelper(DriverSettingActivity.this, new UpdateHelper.OnNextListener() {
            @Override
            public void onNext() {

            }

            @Override
            public void onNoVersion() {
                ToastUtil.TextToast(mContext,"暂无新版本");
            }
        });
    }
    /**
     * Shows the loading indicator, then calls logout on an API built for the host returned by
     * UserDataUtil.getHostIp. Both callbacks hide the indicator first. An HTTP status other than
     * 200 shows the status message; otherwise the code inside the body picks the branch.
     */
    private void userLogout(){
        MainAppApplication.loadingDefault(mContext);
        String msystemurl= UserDataUtil.getHostIp(MainAppApplication.getContext());
        HttpApi api=RetrofitUtils.createApi(HttpApi.class,msystemurl);
        api.logout().enqueue(new Callback<NoResult>() {
            @Override
            public void onResponse(Call<NoResult> call, Response<NoResult> response) {
                ViewUtil.hideLoading();
                if (response.code()!=200){
                    ToastUtil.TextToast(mContext,response.message());
                    return;
                }
                NoResult body=response.body();
                // Success clears the cached login entry, posts LOGIN_OUT to other subscribers,
                // opens LoginActivity, deletes all stored LocationInfo rows and finally finishes
                // this screen.
                if (body.code==200){
                    ToastUtil.TextToast(mContext,"退出登录成功");
                    mFileCache.remove("LOGIN_USER_DATA");
                    StateType<Integer>type=new StateType<Integer>(SateMsg.LOGIN_OUT);
                    EventBus.getDefault().post(type);
                    Intent intent=new Intent(mContext,LoginActivity.class);
                    startActivity(intent);
                    LocationInfo.deleteAll();
                    finish();
                }else if (body.code==401){
                    ToastUtil.TextToast(mContext,body.message);
                    mFileCache.remove("LOGIN_USER_DATA");
                    Intent intent=new Intent(mContext,LoginActivity.class);
                    startActivity(intent);
                }else {
                    ToastUtil.TextToast(mContext,body.message);
                }
            }

            @Override
            public void onFailure(Call<NoResult> call, Throwable t) {
                ViewUtil.hideLoading();
                ToastUtil.TextToast(mContext,"连接失败");
            }
        });
    }
}
