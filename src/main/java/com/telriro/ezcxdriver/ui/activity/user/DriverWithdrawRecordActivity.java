/*
 * Shows the driver's withdrawal records in a vertical list, using a pull-to-refresh container, an
 * empty-data view, a loading layout and a refresh button bound from its layout. initData registers
 * the activity on the default EventBus, styles the status bar, sets the title, and connects a
 * RecyclerView to a record adapter backed by mList; onDestroy unregisters from the bus. A
 * StateType event with message type 2291 closes the screen, and setListener routes taps on the
 * refresh text to this activity.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.model.entity.user.WithdrawRecordPro;
import com.telriro.ezcxdriver.ui.activity.adapter.user.DriverWithdrawRecordListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 司机端提现记录
 */
public class DriverWithdrawRecordActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_no_data)
    LinearLayout view_no_data;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.loading_layout)
    FrameLayout loading_layout;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;

    private FragmentActivity mContext;

    private DriverWithdrawRecordListAdapter mAdapter;
    /**
     * Created empty in initData and handed to the adapter as its list, so the list starts with no
     * records.
     */
    private List<WithdrawRecordPro> mList;

    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {

    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_withdraw_record_list;
    }

    /**
     * @param savedInstanceState
     * @return: void
     * @Title: initData
     * @Description: 给界面控件设置数据
     */
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.color_main_title).init();

        tv_pagetitle.setText("提现记录");

        mAdapter = new DriverWithdrawRecordListAdapter();
        mList = new ArrayList<>();
        mAdapter.setList(mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Vertical orientation stacks the records top to bottom in one column.
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(mAdapter);


    }

    /**
     * Runs on the posting thread; any message type other than 2291 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        switch (stateType.getMsgType()) {
        case 2291:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void setListener() {
        // Registers this activity as the tap handler, so the activity type must act as a view
        // click listener, and the base class is relied on to provide that.
        tv_refresh.setOnClickListener(this);

    }

    private void startActivity(Class c) {
        // Builds the Intent from mContext, which is set only in initData.
        startActivity(new Intent(mContext, c));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void onClick(int v) {
        switch (v) {
            case R.id.tv_refresh:

                break;
        }
    }


}
