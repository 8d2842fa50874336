/*
 * Shows the 关于我们 title and the app version read from App.me(). initView returns the layout id to
 * BaseFragmentActivity, and initData fills the views. The screen reacts to no clicks.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.application.App;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;

/**
 * About screen, opened from DriverSettingActivity: the app's name and version.
 */
public class DriverAboutUsActivity extends BaseFragmentActivity {

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_about_us;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Light status-bar text on the main title colour, the same setup used by the other two
        // screens here.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_main_title).init();
        ((TextView) findViewById(R.id.tv_pagetitle)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + App.me().getAppVersion());
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onClick(int viewId) {
    }
}
