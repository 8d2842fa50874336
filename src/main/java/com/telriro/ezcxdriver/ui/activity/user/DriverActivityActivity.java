/*
 * Hosts the activity-reward screen: a three-tab bar kept in step with a ViewPager holding the
 * today, not-started and history fragments. A tab tap moves the pager. A page change moves the tab
 * back and calls onResume on the fragment for that page. The tab labels, fragmentList and the
 * index checks in onPageSelected all share the order 0, 1, 2, so reordering one requires
 * reordering all three. A logout event posted on EventBus closes the screen.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.telriro.ezcxdriver.R;
import com.telriro.ezcxdriver.base.BaseFragmentActivity;
import com.telriro.ezcxdriver.model.entity.TabBean;
import com.telriro.ezcxdriver.model.entity.event.SateMsg;
import com.telriro.ezcxdriver.model.entity.event.StateType;
import com.telriro.ezcxdriver.ui.activity.adapter.user.ViewPagerAdapter;
import com.telriro.ezcxdriver.ui.activity.fragment.ActivityListFragment;
import com.telriro.ezcxdriver.ui.activity.fragment.NoBeginFragment;
import com.telriro.ezcxdriver.ui.activity.fragment.TodayFragment;
import com.telriro.ezcxdriver.update.UpdateHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverActivityActivity extends BaseFragmentActivity {
    private FragmentActivity mContext;
    @BindView(R.id.tv_pagetitle)
    TextView tv_pagetitle;

    @BindView(R.id.title_tab)
    CommonTabLayout title_tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private ArrayList<CustomTabEntity> tabList;
    private ArrayList<Fragment> fragmentList;
    private TodayFragment todayFragment;
    private NoBeginFragment noBeginFragment;
    private ActivityListFragment activityListFragment;
    private ViewPagerAdapter viewPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_driver_act;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Registered here so helloEventBus receives logout events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        //狀態欄顏色
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_main_title).init();

        tv_pagetitle.setText("活动奖励");

        tabList=new ArrayList<>();
        fragmentList=new ArrayList<>();
        // Label order must match the order in which fragments are added to fragmentList below,
        // since tab position and page index are used interchangeably.
        String[] stringArray = {"今日活动", "未开始", "历史记录"};

        for (int i = 0; i < stringArray.length; i++) {
            tabList.add(new TabBean(stringArray[i]));
        }
        title_tab.setTabData(tabList);

        title_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab position is used directly as the page index.
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        todayFragment = new TodayFragment();
        noBeginFragment = new NoBeginFragment();
        activityListFragment = new ActivityListFragment();
        fragmentList.add(todayFragment);
        fragmentList.add(noBeginFragment);
        fragmentList.add(activityListFragment);
        // The adapter gets the support fragment manager and the list in its final three-page
        // order.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(viewPagerAdapter);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void helloEventBus(StateType stateType) {
        if (stateType.getMsgType() == SateMsg.UserLoginOut) {
            // Any UserLoginOut state closes this screen.
            this.finish();
        }


    }

    @Override
    protected void setListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab bar in step when the user swipes instead of tapping.
                title_tab.setCurrentTab(i);
                // Pages 0, 1 and 2 map to today, not-started and history in turn; any other index
                // calls nothing. The onResume call is a plain method call from this listener, not
                // a lifecycle event sent by the FragmentManager.
                if (i == 0) {
                    if (todayFragment != null) {
                        todayFragment.onResume();
                    }
                } else if (i == 1) {
                    if (noBeginFragment != null) {
                        noBeginFragment.onResume();
                    }
                } else if (i == 2) {
                    if (activityListFragment != null) {
                        activityListFragment.onResume();
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected void onClick(int viewId) {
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
