/*
 * Sets up the account-and-security screen. initData colours the status bar and titles the page,
 * and setListener registers the activity on the phone row. onClick then compares the id it is
 * given with ll_update_phone and opens DriverUpdatePhoneActivity on a match.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;

/**
 * Account and security menu, opened from DriverSettingActivity: one row to change the
 * order-taking phone number.
 */
public class DriverAccountSafeActivity extends BaseFragmentActivity {

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_account_safe;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_main_title).init();
        ((TextView) findViewById(R.id.tv_pagetitle)).setText("账号与安全");
    }

    @Override
    protected void setListener() {
        // Passing the activity itself as listener requires it to be a View.OnClickListener. It can
        // only be one through BaseFragmentActivity, since it declares no such interface here.
        findViewById(R.id.ll_update_phone).setOnClickListener(this);
    }

    @Override
    protected void onClick(int viewId) {
        // Any other id is ignored.
        if (viewId == R.id.ll_update_phone) {
            startActivity(new Intent(this, DriverUpdatePhoneActivity.class));
        }
    }
}
