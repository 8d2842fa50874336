/*
 * Shows the driver's current phone number in masked form and leads on to changing it. initData
 * styles the status bar, sets the title, registers with EventBus and reads a "phone" extra.
 * onResume reads the stored user again each time the screen comes to the foreground, so a number
 * stored while another screen was on top appears on return. Tapping tv_update opens
 * DriverUpdatePhoneTwoActivity. A UserLoginOut StateType event finishes the screen, and onDestroy
 * unregisters it from the bus.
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
import com.telriro.ezcxdriver.model.entity.user.UserPro;
import com.telriro.ezcxdriver.update.UpdateHelper;
import com.telriro.ezcxdriver.utils.StringUtils;
import com.telriro.ezcxdriver.utils.UserDataUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverUpdatePhoneActivity extends BaseFragmentActivity {

  @BindView(R.id.tv_pagetitle)
  TextView tv_pagetitle;
  @BindView(R.id.tv_phone)
  TextView tv_phone;
  @BindView(R.id.tv_update)
  TextView tv_update;

  private FragmentActivity mContext;
  /**
   * Holds the "phone" extra; it stays null when there is no intent or the extra is absent.
   */
  private String phone;

  @Override
  protected int initView(Bundle savedInstanceState) {
    return R.layout.activity_driver_update_phone;
  }



  @Override
  protected void initData(Bundle savedInstanceState) {
    mContext = this;
    EventBus.getDefault().register(this);

    ImmersionBar.with(this)
        .statusBarDarkFont(false)
        .statusBarColor(R.color.color_main_title)
        .init();
    if(getIntent()!=null){
      phone= getIntent().getStringExtra("phone");
    }


    tv_pagetitle.setText("接单手机号");

  }


  @Subscribe(threadMode = ThreadMode.POSTING)
  public void helloEventBus(StateType message) {

    if (message.getMsgType()==SateMsg.UserLoginOut){
        finish();
    }
  }

  @Override
  protected void setListener() {
    // tv_update is the only view given a click listener here, so its id is the only one onClick
    // handles.
    tv_update.setOnClickListener(this);

  }


  @Override
  protected void onClick(int viewId) {
    // Any other id reaches default and does nothing.
    switch (viewId) {
      case R.id.tv_update:
        //修改接单手机号
        startActivity(DriverUpdatePhoneTwoActivity.class);
        break;

      default:
    }


  }


  private void startActivity(Class c) {
    Intent intent = new Intent(mContext, c);
    startActivity(intent);
  }






  @Override protected void onDestroy() {
      super.onDestroy();
      EventBus.getDefault().unregister(this);
  }

  @Override protected void onResume() {
      super.onResume();

      // If no stored user is found, tv_phone keeps its previous text; otherwise the stored phone
      // goes through getStarMobile and is shown after the fixed prefix.
      UserPro userPro = UserDataUtil.getUser(mContext);
      if(userPro!=null){
        //当前手机号
        tv_phone.setText("您的当前手机号为"+ StringUtils.getStarMobile(userPro.phone));
      }

  }

  @Override protected void onPause() {
      super.onPause();
  }



  private void checkForUpdate() {

    new UpdateHelper(this, new UpdateHelper.OnNextListener() {
      @Override public void onNext() {

      }

      @Override public void onNoVersion() {

      }
    });
  }


  @Override
  public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {

  }

}
