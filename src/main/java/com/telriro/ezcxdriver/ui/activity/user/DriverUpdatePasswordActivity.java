/*
 * Shows a screen with old, new and repeated password fields and a confirm button whose state
 * follows those fields. initData styles the status bar, sets the title, registers with EventBus
 * and starts tv_sure disabled. setListener then attaches one TextWatcher per field, and each
 * watcher enables tv_sure only while all three fields hold text. The activity finishes itself when
 * a StateType event carries UserLoginOut. The EventBus registration made in initData is paired
 * with unregister in onDestroy.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.common.library.view.ClearEditText;
import com.gyf.immersionbar.ImmersionBar;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.model.entity.event.SateMsg;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.update.UpdateHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverUpdatePasswordActivity extends BaseFragmentActivity {

  @BindView(R.id.tv_pagetitle)
  TextView tv_pagetitle;
  //old_password
  @BindView(R.id.et_old_password)
  ClearEditText et_old_password;
  //password
  @BindView(R.id.et_password)
  ClearEditText et_password;
  //again_password
  @BindView(R.id.et_again_password)
  ClearEditText et_again_password;
  @BindView(R.id.tv_sure)
  TextView tv_sure;

  /**
   * Set to this activity in initData; startActivity uses it as the Intent's context.
   */
  private FragmentActivity mContext;

  /**
   * Only supplies the layout resource id; no views are touched here.
   */
  @Override
  protected int initView(Bundle savedInstanceState) {
    return R.layout.activity_driver_update_password;
  }



  @Override
  protected void initData(Bundle savedInstanceState) {
    mContext = this;
    // Paired with the unregister in onDestroy; EventBus throws if the same object registers twice
    // without unregistering.
    EventBus.getDefault().register(this);

    ImmersionBar.with(this)
        .statusBarDarkFont(false)
        .statusBarColor(R.color.color_main_title)
        .init();


    tv_pagetitle.setText("修改密码");


    // Disabled at start; only the three watchers set up in setListener switch it back on.
    tv_sure.setEnabled(false);

  }


  /**
   * Any StateType whose type is not UserLoginOut is ignored.
   */
  @Subscribe(threadMode = ThreadMode.POSTING)
  public void helloEventBus(StateType message) {

    if (message.getMsgType()==SateMsg.UserLoginOut){
        finish();
    }
  }


  @Override
  protected void setListener() {

    // Each watcher tests the changed field through charSequence, which in onTextChanged is already
    // the full new text, and reads the other two fields directly. Example: old is "a", new is "b"
    // and repeat is empty, so tv_sure is off; typing "c" into repeat sees all three non-empty and
    // turns it on.
    et_old_password.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String newpass = et_password.getText().toString();
        String againnewpass = et_again_password.getText().toString();

        if (TextUtils.isEmpty(newpass)||TextUtils.isEmpty(againnewpass)||TextUtils.isEmpty(charSequence)||charSequence.length() <= 0){
          // The background and the enabled flag are always changed together, so the button's look
          // matches whether it can be tapped.
          tv_sure.setBackgroundResource(R.drawable.white_back_updat_phone_black_8dp_shape);
          tv_sure.setEnabled(false);
        }else{
          tv_sure.setEnabled(true);
          tv_sure.setBackgroundResource(R.drawable.white_back_updat_phone_blue_8dp_shape);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });


    // Same test as the old-password watcher with the roles swapped; only emptiness is checked
    // here.
    et_password.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String old_pass = et_old_password.getText().toString();
        String againnewpass = et_again_password.getText().toString();

        if (TextUtils.isEmpty(old_pass)||TextUtils.isEmpty(againnewpass)||TextUtils.isEmpty(charSequence)||charSequence.length() <= 0){
          tv_sure.setBackgroundResource(R.drawable.white_back_updat_phone_black_8dp_shape);
          tv_sure.setEnabled(false);
        }else{
          tv_sure.setEnabled(true);
          tv_sure.setBackgroundResource(R.drawable.white_back_updat_phone_blue_8dp_shape);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });


    // All three watchers apply the same test, so whichever field changed last leaves tv_sure
    // enabled exactly when none of the three fields is empty.
    et_again_password.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String old_pass = et_old_password.getText().toString();
        String newpass = et_password.getText().toString();

        if (TextUtils.isEmpty(old_pass)||TextUtils.isEmpty(newpass)||TextUtils.isEmpty(charSequence)||charSequence.length() <= 0){
          tv_sure.setBackgroundResource(R.drawable.white_back_updat_phone_black_8dp_shape);
          tv_sure.setEnabled(false);
        }else{
          tv_sure.setEnabled(true);
          tv_sure.setBackgroundResource(R.drawable.white_back_updat_phone_blue_8dp_shape);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });

  }


  @Override
  protected void onClick(int viewId) {

  }


  /**
   * Builds an explicit Intent from mContext, so this must not run before initData has set it.
   */
  private void startActivity(Class c) {
    Intent intent = new Intent(mContext, c);
    startActivity(intent);
  }






  /**
   * Removes this activity from the bus so that later events no longer reach a destroyed screen.
   */
  @Override protected void onDestroy() {
      super.onDestroy();
      EventBus.getDefault().unregister(this);
  }

  @Override protected void onResume() {
      super.onResume();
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
