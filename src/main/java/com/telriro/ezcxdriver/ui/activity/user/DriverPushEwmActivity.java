/*
 * Shows one image, fetched from the URL passed in the launching Intent's "imgurl" extra, under a
 * top bar restyled to white with dark title text. initData does all setup and uses the four
 * @BindView fields directly, so they must be bound before it runs. The screen listens on EventBus
 * from initData until onDestroy and closes itself when a StateType event of type 2291 arrives.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.utils.ImageUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverPushEwmActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.img_ewm)
    ImageView img_ewm;
    @BindView(R.id.llyt_topbar)
    LinearLayout llyt_topbar;
    private FragmentActivity mContext;
    private String imgurl;

    /**
     * Left empty; setup for this screen happens in initView and initData instead.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_push_ewm;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.mContext = this;
        // Paired with unregister in onDestroy; without that, EventBus would keep holding this
        // activity and delivering events to it after it is finished.
        EventBus.getDefault().register(this);

        llyt_topbar.setBackgroundResource(R.color.white);
        tv_pagetitle.setTextColor(getResources().getColor(R.color.black_33));
        ib_back.setImageResource(R.mipmap.back_normal);

        tv_pagetitle.setText("下单二维码");
        // With no extra, imgurl stays null and the check below skips loading, leaving the image
        // view as the layout defines it.
        if (getIntent() != null) {
            imgurl = getIntent().getStringExtra("imgurl");
        }

        if (!TextUtils.isEmpty(imgurl)) {
            ImageUtil.loadPicture(mContext, img_ewm, imgurl, 0);
        }
    }

    @Override
    protected void setListener() {

    }

    /**
     * Only message type 2291 is acted on, by finishing this screen; every other type falls through
     * the switch. POSTING runs this on whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType msg) {
        switch (msg.getMsgType()) {
            case 2291:
                finish();
                break;
        }
    }

    @Override
    protected void onClick(int v) {

    }

    private void startActivity(Class c) {
        startActivity(new Intent(this.mContext, c));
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

}
